/*
 * Runnable that hides the activity's brightness text by setting it GONE, so it no longer takes
 * layout space.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideBrightnessTextRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HideBrightnessTextRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.brightnessText.setVisibility(View.GONE);
    }
}
