/*
 * Fixed set of three game modes, KIDS, TEEN and ADULT, each a Choice with code, description and
 * label plus an enabled flag and an icon drawable. parse looks a mode up by code through
 * findByCode over the VALUES array, and values() returns that same array.
 */
package com.dorteria.desafiotr.types;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.util.Choice;

public class GameModeType extends Choice {
	public static final GameModeType KIDS = new GameModeType("KIDS", "KIDS", "Kids", true, R.drawable.childmode);
	public static final GameModeType TEEN = new GameModeType("TEEN", "TEEN", "Teen", true, R.drawable.teenmode);
	public static final GameModeType ADULT = new GameModeType("ADULT", "ADULT", "Adult", true, R.drawable.adultmode);

	/**
	 * The order here is the order values() hands out and parse searches.
	 */
	private static final GameModeType[] VALUES = new GameModeType[] { KIDS, TEEN, ADULT };

	private boolean enabled = true;

	public int icon;

	private GameModeType(final String code, final String description, final String label, final boolean enabled, final int icon) {
		super(code, description, label);
		this.enabled = enabled;
		this.icon = icon;
	}

	public static GameModeType parse(final String s) {
		return findByCode(values(), s);
	}

	public static GameModeType[] values() {
		return VALUES;
	}
}
