/*
 * Toggles playback from the play button. If the video is playing, it stops playback and puts the
 * view's surface on top. Otherwise it sets the seek-bar range, enters full screen, swaps the play
 * and pause buttons, and starts the video. It then seeks to a start point and schedules the
 * periodic seek-bar updates.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.View;
import android.view.WindowManager;

 class PlayButtonClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     PlayButtonClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.stopPlayback();
            activity.videoView.setZOrderOnTop(true);
        } else {
            // The seek-bar maximum is the file's duration, so progress values are playback
            // positions in the same units.
            activity.videoSeekBar.setMax(activity.currentMediaFile.getDuration());
            activity.playButton.setVisibility(View.GONE);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.playImageButton.setVisibility(View.INVISIBLE);
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.videoSeekBar.setVisibility(View.VISIBLE);
            activity.videoView.setZOrderOnTop(false);
            activity.videoView.start();
            // An explicit START_FROM extra takes priority over the saved resume point. It is
            // removed after use, so a later press does not jump back to it.
            if (activity.getIntent().hasExtra("START_FROM")) {
                activity.videoView.seekTo(activity.extras.getInt("START_FROM"));
                activity.getIntent().removeExtra("START_FROM");
            } else if (activity.currentMediaFile.getResumePosition() > 0 && !activity.resumePositionApplied) {
                activity.videoView.seekTo(activity.currentMediaFile.getResumePosition());
                activity.resumePositionApplied = true;
            }

            activity.videoSeekBar.setProgress(activity.videoView.getCurrentPosition());
            // Starts the seek-bar and time-label refresh 10 ms after playback begins.
            activity.durationHandler.postDelayed(activity.updateSeekBarTime, 10);

            activity.controlsContainer.setVisibility(View.VISIBLE);
            activity.videoHeader.setVisibility(View.VISIBLE);

            // oneTimeOnly is static and shared by every instance, so this block runs at most once
            // per process.
            if(VideoViewActivity_G.oneTimeOnly == 0){
                //flag is 0 when program run first time.
                activity.videoSeekBar.setMax(activity.currentMediaFile.getDuration());
                //set the flag so this block never runs again
                VideoViewActivity_G.oneTimeOnly = 1;
            }
        }
    }
}
