package com.dorteria.desafiotr;

public class AppResources {
	public static class Styleables {
		public static final int[] BounceImageButton = R.styleable.BounceImageButton;
	}
}
