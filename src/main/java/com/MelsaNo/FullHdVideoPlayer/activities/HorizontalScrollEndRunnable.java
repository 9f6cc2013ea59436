/*
 * Polls for the end of a horizontal seek gesture. While the last horizontal scroll was less than a
 * second ago, it reschedules itself one second later. Otherwise it unmutes the music stream, hides
 * the scroll position label and, during playback, the controls, then stops polling.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.media.AudioManager;
import android.util.Log;
import android.view.View;

 class HorizontalScrollEndRunnable implements Runnable {
    private VideoViewActivity_G activity;

     HorizontalScrollEndRunnable(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example: the last scroll is at t=5000 and this runs at t=5600. Since 5600 < 6000, it
        // checks again at t=6600.
        if (System.currentTimeMillis() < activity.lastHorizontalScrollTime + 1000) {
            activity.videoView.postDelayed(activity.horizontalScrollRunnable, 1000);
        }
        else {
            Log.e("Scroll","Stopped");
            // The music stream is unmuted here, once the gesture has ended.
            activity.mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC , false);
            activity.scrollPositionText.setVisibility(View.GONE);
            if (activity.videoView.isPlaying()) {
                activity.musicControls.setVisibility(View.GONE);
            }
            activity.videoView.removeCallbacks(activity.horizontalScrollRunnable);
        }

    }
}
