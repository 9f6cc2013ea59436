/*
 * Runnable that hides the screen-size label of the activity it reaches through the owning
 * FitToScreenClickListener's activity field.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideFitToScreenLabelRunnable implements Runnable{
    private FitToScreenClickListener owner;

     HideFitToScreenLabelRunnable(FitToScreenClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.screenSizesText.setVisibility(View.GONE);
    }
}
