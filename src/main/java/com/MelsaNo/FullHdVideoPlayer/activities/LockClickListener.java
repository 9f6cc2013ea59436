/*
 * Locks the player screen on click. It turns gestures off and sets screenLocked, which the tap
 * handler checks. It hides the controls and header and disables each bar and button so none reacts
 * to touches.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;

 class LockClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     LockClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.gesturesEnabled = false;
        activity.screenLocked = true;
        activity.musicControls.setVisibility(View.GONE);
        activity.videoHeader.setVisibility(View.GONE);
        // The lock button stays visible so the user can unlock; the unlock listener hides it
        // again.
        activity.lockButton.setVisibility(View.VISIBLE);
        // Disabling a view stops its clicks and drags, but it stays visible until it is hidden
        // separately.
        activity.lockLayout.setEnabled(false);
        activity.sizeScreenBackButton.setEnabled(false);
        activity.hundredScreenSizeButton.setEnabled(false);
        activity.screenSizesText.setEnabled(false);
        activity.leftPressSeekBar.setEnabled(false);
        activity.rightPressSeekBar.setEnabled(false);
        activity.volumebar.setEnabled(false);
        activity.brightbar.setEnabled(false);
        activity.videoSeekBar.setEnabled(false);
        activity.rewindButton.setEnabled(false);
        activity.playImageButton.setEnabled(false);
        activity.forwardButton.setEnabled(false);
        activity.lockedButton.setTag("a");
        activity.musicControls.setEnabled(false);
    }
}
