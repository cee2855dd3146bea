// Stand-in for Google Mobile Ads (no reachable registry serves it): only the members this app calls; it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(final Context context) {
	}

	public void setAdListener(final AdListener listener) {
	}

	public void loadAd(final AdRequest request) {
	}

	/**
	 * This is always false here, unlike the real class, which returns true once an ad has loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
