/*
 * Moves to the next video in mediaFiles and reloads it. Gestures are switched off before loadVideo
 * runs.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class NextVideoClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     NextVideoClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gesturesEnabled = false;
        // Wraps around at the end: with 5 files, index 4 goes to 0.
        if ((activity.currentItemIndex + 1) == activity.mediaFiles.size()) {
            activity.currentItemIndex = 0;
        } else {
            activity.currentItemIndex += 1;
        }
        activity.loadVideo();
    }
}
