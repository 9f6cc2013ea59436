/*
 * Runnable that hides the activity's brightness bar by setting it GONE, so it no longer takes
 * layout space.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideBrightnessBarRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HideBrightnessBarRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.brightbar.setVisibility(View.GONE);
    }
}
