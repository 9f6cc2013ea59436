/*
 * Runnable that hides the activity's volume bar by setting it GONE, so it no longer takes layout
 * space.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideVolumeBarRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HideVolumeBarRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.volumebar.setVisibility(View.GONE);
    }
}
