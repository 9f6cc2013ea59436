/*
 * Runnable that hides the screen-size label of the activity it reaches through the
 * CropClickListener's activity field.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideCropLabelRunnable implements Runnable{
    private CropClickListener owner;

     HideCropLabelRunnable(CropClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.screenSizesText.setVisibility(View.GONE);
    }
}
