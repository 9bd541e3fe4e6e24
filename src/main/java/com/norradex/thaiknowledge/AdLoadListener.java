package com.norradex.thaiknowledge;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the detail screen's interstitial: once it has loaded, it is shown on every
 * ADS_EVERY-th detail view, at most once per screen.
 */
public class AdLoadListener extends AdListener {
	/**
	 * With 5, the interstitial can show only when the stored AdsCounter is 5, 10, 15 and so on.
	 */
	static final int ADS_EVERY = 5;
	private ItemDetailActivity detail;

	public AdLoadListener(ItemDetailActivity detail) {
		this.detail = detail;
	}

	@Override
	public void onAdLoaded() {
		// adShown stays 1 for the life of this screen instance, so a later load on the same screen
		// shows nothing.
		if (detail.adShown == 0 && detail.adsCounter % ADS_EVERY == 0) {
			detail.adShown = 1;
			detail.interstitialAd.show();
		}
	}
}
