/*
 * Starts playback again from the play icon and swaps the icon back to pause.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 /**
  * Play. Restarts playback, hides the banner and schedules the controls to hide after 1 s.
  */
 class PlayImageButtonClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     PlayImageButtonClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playImageButton.setVisibility(View.INVISIBLE);
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        // The 1 s delay is shorter than the 5 s used after a tap, so the controls clear soon after
        // playback resumes.
        activity.controllsVisibilityHandler.postDelayed(activity.hideScreenControllsRunnable, 1000);
        // Undoes the showAd call made by the pause listener.
        activity.hideAd();
        activity.videoView.start();
    }
}
