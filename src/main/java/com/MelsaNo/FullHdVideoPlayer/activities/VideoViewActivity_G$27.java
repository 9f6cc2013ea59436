package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class VideoViewActivity_G$27 implements Runnable {
    private VideoViewActivity_G activity;

     VideoViewActivity_G$27(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the volume label 3 s after the finger lifts.
        activity.volumeText.setVisibility(View.GONE);
    }
}
