/*
 * Switches the player to landscape when clicked, and swaps which orientation button is shown.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.content.pm.ActivityInfo;
import android.view.View;

 class SwitchToLandscapeClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     SwitchToLandscapeClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    /**
     * Locks to landscape. onCreate clicks this so the player starts in landscape.
     */
    @Override
    public void onClick(View view) {
        // Only one orientation button is visible at a time, so this button and the portrait button
        // act as a toggle.
        activity.switchToLandscapeButton.setVisibility(View.GONE);
        activity.switchToPortraitButton.setVisibility(View.VISIBLE);

        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
