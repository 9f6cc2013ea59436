/*
 * Runnable that hides the activity's volume text by setting it GONE, so it no longer takes layout
 * space.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideVolumeTextRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HideVolumeTextRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.volumeText.setVisibility(View.GONE);
    }
}
