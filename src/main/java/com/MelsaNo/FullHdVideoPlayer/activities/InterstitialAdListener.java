/*
 * Listens for events on the activity's interstitial ad. Only the loaded event is handled; all
 * other events use the AdListener defaults.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    private VideoViewActivity_G activity;

    InterstitialAdListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Shows the interstitial as soon as it finishes loading.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
