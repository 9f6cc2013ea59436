/*
 * Self-repeating task that refreshes the seek bar and time labels about every 100 ms and saves the
 * current position as the file's resume point.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.annotation.SuppressLint;

import com.MelsaNo.FullHdVideoPlayer.helperClasses.FileDataHelper;
import com.MelsaNo.FullHdVideoPlayer.utils.AppPreferences;

 class UpdateSeekBarTimeRunnable implements Runnable {
    private VideoViewActivity_G activity;

     UpdateSeekBarTimeRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Clearing pending posts of updateSeekBarTime first avoids stacking a second loop if it
        // was queued again.
        activity.durationHandler.removeCallbacks(activity.updateSeekBarTime);
        // At position 0 the seek bar and the save are skipped, so a video that has not started
        // does not overwrite its saved resume point with 0.
        if (activity.videoView.getCurrentPosition() > 0) {
            activity.videoSeekBar.setMax(activity.videoView.getDuration());
            activity.videoSeekBar.setProgress(activity.videoView.getCurrentPosition());

            activity.currentMediaFile.setResumePosition(activity.videoView.getCurrentPosition());
            AppPreferences.setResumePositionByPath(activity, activity.currentMediaFile);
        }
        activity.currentPositionText.setText(FileDataHelper.getFileDurationFormated(activity.videoView.getCurrentPosition()));
        activity.scrollPositionText.setText(activity.currentPositionText.getText());
        // Reposts itself every time, so the loop ends only when a caller removes it from
        // durationHandler.
        activity.durationHandler.postDelayed(this, 100);
    }
}
