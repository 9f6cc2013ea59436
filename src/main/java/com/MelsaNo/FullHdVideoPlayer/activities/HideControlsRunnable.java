/*
 * Hides the music controls and the video header, clears controlsVisible, and switches the window
 * to full screen.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;
import android.view.WindowManager;

 class HideControlsRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HideControlsRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlsVisible = false;
        activity.musicControls.setVisibility(View.GONE);
        activity.videoHeader.setVisibility(View.GONE);
        // The force-not-fullscreen flag is cleared first, since it would override the
        // FLAG_FULLSCREEN that is added next.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cancels any pending post of hideScreenControllsRunnable, so a hide queued earlier does
        // not run again later.
        activity.controllsVisibilityHandler.removeCallbacks(activity.hideScreenControllsRunnable);
    }
}
