package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class VideoViewActivity_G$29 implements Runnable {
    private VideoViewActivity_G activity;

     VideoViewActivity_G$29(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the brightness label 3 s after the finger lifts.
        activity.brightnessText.setVisibility(View.GONE);
    }
}
