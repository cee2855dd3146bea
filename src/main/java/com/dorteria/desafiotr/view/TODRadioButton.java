/*
 * Radio button subclass that only passes the layout-inflation constructor through to RadioButton.
 */
package com.dorteria.desafiotr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TODRadioButton extends RadioButton {
	public TODRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
