// Stand-in for Google Mobile Ads (no reachable registry serves it): only the members this app calls; it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This does nothing here; the real AdView requests and displays an ad.
	 */
	public void loadAd(final AdRequest request) {
	}
}
