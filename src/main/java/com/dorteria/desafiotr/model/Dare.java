/*
 * Plain data holder for one truth-or-dare prompt: its row id, text, question type, user flag and
 * game mode.
 */
package com.dorteria.desafiotr.model;

import com.dorteria.desafiotr.types.GameModeType;
import com.dorteria.desafiotr.types.QuestionType;

public class Dare {
	/**
	 * Column names follow the field order: rowId, question, questionType, addByUser, gameMode.
	 */
	public static final String[] COLUMNS = new String[] { "_id", "question", "question_type", "add_by_user", "_gameMode" };

	public int rowId;
	public String question;
	public QuestionType questionType;
	public Integer addByUser;
	public GameModeType gameMode;

	public Dare() {
	}

	/**
	 * Leaves rowId at 0.
	 */
	public Dare(final String question, final QuestionType questionType, final Integer addByUser, final GameModeType gameMode) {
		super();
		this.question = question;
		this.questionType = questionType;
		this.addByUser = addByUser;
		this.gameMode = gameMode;
	}
}
