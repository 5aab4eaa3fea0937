// Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry): fetches and shows
// nothing. An ad counts as loaded from loadAd until it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private final Context mContext;
	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
		this.mContext = pContext;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(final AdRequest pAdRequest) {
		// Loaded at once; the real ad loads asynchronously over the network.
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		this.mLoaded = false;
	}
}
