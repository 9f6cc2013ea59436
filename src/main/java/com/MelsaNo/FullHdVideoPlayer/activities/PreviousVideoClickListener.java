/*
 * Steps back to the previous video in mediaFiles and reloads it. Gestures are switched off before
 * loadVideo runs.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class PreviousVideoClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     PreviousVideoClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gesturesEnabled = false;
        // At index 0 it wraps to the last file: with 5 files, index 0 goes to 4.
        if (activity.currentItemIndex == 0) {
            activity.currentItemIndex = activity.mediaFiles.size() - 1;
        } else {
            activity.currentItemIndex -= 1;
        }
        activity.loadVideo();
    }
}
