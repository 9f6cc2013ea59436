/*
 * Runnable that hides the screen-size label of the activity it reaches through the owning
 * HundredPercentClickListener's activity field.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

class HideHundredPercentLabelRunnable implements Runnable{
    private HundredPercentClickListener owner;

     HideHundredPercentLabelRunnable(HundredPercentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.screenSizesText.setVisibility(View.GONE);
    }
}
