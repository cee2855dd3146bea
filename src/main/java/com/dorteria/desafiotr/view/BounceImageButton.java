/*
 * Image button that bounces on each click. The animation's interpolator is a
 * DampedCosineInterpolator built from bounceFactor and bounceDuration, which can be set in XML
 * layout attributes.
 */
package com.dorteria.desafiotr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.dorteria.desafiotr.R;
import com.dorteria.desafiotr.util.DampedCosineInterpolator;

public class BounceImageButton extends ImageButton {
	private float bounceFactor = 0.2f;
	private int bounceDuration = 20;

	//  Constructors

	public BounceImageButton(Context context) {
		super(context);
	}

	public BounceImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public BounceImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attributes) {
		TypedArray array = context.obtainStyledAttributes(attributes, R.styleable.BounceImageButton);
		// Only attributes actually present in the layout are indexed, so any attribute that is
		// absent keeps its field default.
		final int N = array.getIndexCount();

		for (int i = 0; i < N; ++i) {
			final int attr = array.getIndex(i);
			switch (attr) {
				// bounce factor attribute
				case R.styleable.BounceImageButton_bounceFactor : {
					bounceFactor = array.getFloat(attr, 0.2f);
					break;
				}

				// bounce duration attribute
				case R.styleable.BounceImageButton_bounceDuration : {
					bounceDuration = array.getInt(attr, 20);
					break;
				}
			}
		}

		// The styled array must be recycled after reading.
		array.recycle();
	}

	@Override
	public boolean performClick() {
		// The animation is loaded again on each click and given its own interpolator.
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
		DampedCosineInterpolator interpolator = new DampedCosineInterpolator(bounceFactor, bounceDuration);
		animation.setInterpolator(interpolator);
		startAnimation(animation);

		// The click is still passed on, so listeners run and the result is returned unchanged.
		return super.performClick();
	}
}
