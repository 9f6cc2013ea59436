/*
 * Click listener for the music controls that keeps the activity, but its onClick takes no action.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class MusicControlsClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     MusicControlsClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
