/*
 * Seeks the video when the user drags the playback seek bar. The start and stop tracking callbacks
 * do nothing.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.widget.SeekBar;

 class VideoSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private VideoViewActivity_G activity;

     VideoSeekBarChangeListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Progress set by code, such as the periodic refresh, is ignored, so updating the bar does
        // not cause a seek.
        if (activity.videoView != null && fromUser) {
            activity.videoView.seekTo(progressValue);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
