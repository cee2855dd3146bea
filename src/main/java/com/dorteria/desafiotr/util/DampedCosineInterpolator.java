/*
 * Animation interpolator producing a damped cosine curve that overshoots 1 and settles toward it.
 */
package com.dorteria.desafiotr.util;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
	private double damping = 1.0;
	private double frequency = 10.0;

	public DampedCosineInterpolator(final double damping, final double frequency) {
		super();
		this.damping = damping;
		this.frequency = frequency;
	}

	@Override
	public float getInterpolation(final float time) {
		// Computes 1 - e^(-t/damping)·cos(frequency·t); at t=0 this is 0, and with damping 1 and
		// frequency 10, t=1 gives 1 + 0.368·0.839 ≈ 1.31.
		return (float) (-1 * Math.pow(Math.E, -time / damping) * Math.cos(frequency * time) + 1);
	}
}
