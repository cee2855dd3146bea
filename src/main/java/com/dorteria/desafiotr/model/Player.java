/*
 * Player with a position index and a display label, keyed by PLAYER_KEY_PREFIX plus the index.
 */
package com.dorteria.desafiotr.model;

import com.dorteria.desafiotr.util.GameHelper;

public class Player {
	public int index;
	public String label;

	public Player(final int index, final String label) {
		this(label);
		this.index = index;
	}

	/**
	 * With this constructor, index stays 0, so getKey yields the prefix followed by 0.
	 */
	public Player(final String label) {
		this.label = label;
	}

	public String getKey() {
		return GameHelper.PLAYER_KEY_PREFIX + index;
	}

	@Override
	public String toString() {
		return label;
	}
}
