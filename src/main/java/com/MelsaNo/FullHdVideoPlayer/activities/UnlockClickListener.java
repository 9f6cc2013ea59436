/*
 * Undoes the screen lock. It re-enables gestures, the seek bars, buttons and controls, hides the
 * lock button, and shows the seek bar, skip buttons, controls and header. Play or pause is shown
 * to match the playback state.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class UnlockClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     UnlockClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gesturesEnabled = true;
        activity.screenLocked = false;
        // With screenLocked false, PlayerGestureListener's single tap can toggle the controls
        // again.
        activity.lockLayout.setEnabled(true);
        activity.lockButton.setVisibility(View.GONE);
        activity.leftPressSeekBar.setEnabled(true);
        activity.rightPressSeekBar.setEnabled(true);
        activity.volumebar.setEnabled(true);
        activity.brightbar.setEnabled(true);
        activity.musicControls.setEnabled(true);
        activity.videoSeekBar.setEnabled(true);
        activity.rewindButton.setEnabled(true);
        activity.playImageButton.setEnabled(true);
        activity.forwardButton.setEnabled(true);
        activity.lockButton.setTag("b");
        activity.videoSeekBar.setVisibility(View.VISIBLE);
        activity.rewindButton.setVisibility(View.VISIBLE);
        activity.forwardButton.setVisibility(View.VISIBLE);
        activity.musicControls.setVisibility(View.VISIBLE);
        activity.videoHeader.setVisibility(View.VISIBLE);
        // Only one of pause and play is visible: pause while playing, play while paused.
        if (activity.videoView.isPlaying()) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.playImageButton.setVisibility(View.INVISIBLE);
        } else {
            activity.pauseButton.setVisibility(View.GONE);
            activity.playImageButton.setVisibility(View.VISIBLE);
        }
    }
}
