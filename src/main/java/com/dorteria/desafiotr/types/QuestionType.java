/*
 * Two question kinds, TRUTH and DARE, each a Choice with code, description and label plus a string
 * resource id for its add-screen title, read through getLabelRes. parse finds a type by code via
 * findByCode over VALUES.
 */
package com.dorteria.desafiotr.types;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.util.Choice;

public class QuestionType extends Choice {
	public static final QuestionType DARE = new QuestionType("DARE", "DARE", "Dare", R.string.title_add_dares);
	public static final QuestionType TRUTH = new QuestionType("TRUTH", "TRUTH", "Truth", R.string.title_add_truths);

	/**
	 * TRUTH comes first here even though DARE is declared first; values() follows this array's
	 * order.
	 */
	private static final QuestionType[] VALUES = new QuestionType[] { TRUTH, DARE };

	private boolean enabled = true;

	private int labelRes;

	private QuestionType(final String code, final String description, final String label, final int labelRes) {
		super(code, description, label);
		this.labelRes = labelRes;
	}

	public static QuestionType parse(final String s) {
		return findByCode(values(), s);
	}

	public static QuestionType[] values() {
		return VALUES;
	}

	public int getLabelRes() {
		return labelRes;
	}
}
