/*
 * Text view subclass that only passes the layout-inflation constructor through to TextView.
 */
package com.dorteria.desafiotr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TODTextView extends TextView {
	public TODTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
