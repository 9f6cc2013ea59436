/*
 * Runs when playback ends and stores the full duration as the file's resume point. If this was the
 * last file, it shows the play state and hides the controls. Otherwise it clicks the forward
 * button to continue.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.media.MediaPlayer;
import android.view.View;

import com.MelsaNo.FullHdVideoPlayer.utils.AppPreferences;

 class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoViewActivity_G activity;

     VideoCompletionListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Saving the duration rather than 0 records the file as played to its end.
        activity.currentMediaFile.setResumePosition(activity.currentMediaFile.getDuration());
        AppPreferences.setResumePositionByPath(activity, activity.currentMediaFile);

        // The list does not wrap after the last item. For earlier items, performClick runs the
        // forward button's listener just as a tap would.
        if ((activity.currentItemIndex + 1) == activity.mediaFiles.size()) {
            activity.playImageButton.setVisibility(View.VISIBLE);
            activity.pauseButton.setVisibility(View.GONE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.controllsVisibilityHandler.post(activity.hideScreenControllsRunnable);
        } else {
            activity.forwardButton.performClick();
        }
    }
}
