package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class VideoViewActivity_G$9$1 implements Runnable{
    private VideoViewActivity_G$9 owner;

     VideoViewActivity_G$9$1(VideoViewActivity_G$9 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Hides the "CROP" label 2 s after the size button was clicked.
        owner.activity.screenSizesText.setVisibility(View.GONE);
    }
}
