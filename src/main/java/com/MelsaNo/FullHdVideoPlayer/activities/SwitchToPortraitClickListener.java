/*
 * Switches the player to portrait and swaps the buttons, showing the landscape switch and hiding
 * the portrait one.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.content.pm.ActivityInfo;
import android.view.View;

 class SwitchToPortraitClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     SwitchToPortraitClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.switchToLandscapeButton.setVisibility(View.VISIBLE);
        activity.switchToPortraitButton.setVisibility(View.GONE);
        // Requesting portrait pins the orientation, so rotating the device no longer changes it.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
