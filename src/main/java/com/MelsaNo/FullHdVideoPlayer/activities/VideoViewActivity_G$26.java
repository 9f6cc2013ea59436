package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class VideoViewActivity_G$26 implements Runnable {
    private VideoViewActivity_G activity;

     VideoViewActivity_G$26(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the volume bar 3 s after the finger lifts.
        activity.volumebar.setVisibility(View.GONE);
    }
}
