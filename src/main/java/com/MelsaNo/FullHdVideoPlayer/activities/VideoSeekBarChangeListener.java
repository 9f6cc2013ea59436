package com.MelsaNo.FullHdVideoPlayer.activities;

import android.widget.SeekBar;

 class VideoSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private VideoViewActivity_G activity;
    private int progress;

     VideoSeekBarChangeListener(VideoViewActivity_G activity) {
        this.activity = activity;
        progress = 0;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Only user drags seek. Progress set by the refresh loop arrives with fromUser false and
        // does not feed back. Progress is in milliseconds because the bar max is the duration.
        if (activity.videoView != null && fromUser) {
            progress = progressValue;
            activity.videoView.seekTo(progress);

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
