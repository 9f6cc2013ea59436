/*
 * Listens to the activity's banner ad: a successful load sets adLoaded, and closing the ad
 * requests a new one.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

 class BannerAdListener extends AdListener {
    private VideoViewActivity_G activity;

     BannerAdListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A fresh empty request reloads adView as soon as the ad is closed.
        activity.adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        activity.adLoaded = true;
        super.onAdLoaded();
    }
}
