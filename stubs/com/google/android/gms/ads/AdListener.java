// Stand-in for the ad SDK's AdListener, which no registry here serves. No ad is ever served, so
// nothing calls these methods; subclasses may still call them through super.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
