package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class VideoViewActivity_G$28 implements Runnable {
    private VideoViewActivity_G activity;

     VideoViewActivity_G$28(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the brightness bar 3 s after the finger lifts.
        activity.brightbar.setVisibility(View.GONE);
    }
}
