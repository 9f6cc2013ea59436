/*
 * Pauses playback. It shows the controls and the play button, hides the pause button, and asks the
 * activity to show an ad.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class PauseButtonClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     PauseButtonClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controlsContainer.setVisibility(View.VISIBLE);
        activity.playImageButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        // Cancels the pending auto-hide, so the controls stay on screen while paused.
        activity.controllsVisibilityHandler.removeCallbacks(activity.hideScreenControllsRunnable);
        activity.showAd();
        activity.videoView.pause();
    }
}
