// Stand-in for Google Mobile Ads' AdView (not served by any registry): a plain View that shows no
// ad; loading fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
		this.mAdSize = pAdSize;
	}

	public void setAdUnitId(final String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	/**
	 * Empty: the real AdView requests an ad here.
	 */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
