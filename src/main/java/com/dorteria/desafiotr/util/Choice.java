/*
 * Holds a code, description and label; findByCode looks a value up by its code, and toString shows
 * the label.
 */
package com.dorteria.desafiotr.util;

import java.io.Serializable;

public class Choice implements Serializable {
	private String code;
	private String description;
	private String label;

	public Choice(String code, String description, String label) {
		this.code = code;
		this.description = description;
		this.label = label;
	}

	/**
	 * Returns the first element whose code equals the argument, or null when none matches or the
	 * array is empty.
	 */
	public final static <T extends Choice> T findByCode(T[] choices, String code) {
		T foundChoice = null;
		for (T choice : choices) {
			if (choice.getCode().equals(code)) {
				foundChoice = choice;
				break;
			}
		}

		return foundChoice;
	}

	public String getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
