/*
 * Checkbox subclass that only passes the layout-inflation constructor through to CheckBox.
 */
package com.dorteria.desafiotr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class TODCheckbox extends CheckBox {
	public TODCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
