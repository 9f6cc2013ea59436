/*
 * Resumes the activity when the audio track dialog closes, for any reason, by calling the
 * activity's onResume directly instead of waiting for the lifecycle.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.content.DialogInterface;

 class AudioTrackDialogDismissListener implements DialogInterface.OnDismissListener {
    private VideoViewActivity_G activity;

    AudioTrackDialogDismissListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Restarts playback that enlistAudioTracks paused by calling onPause directly.
        activity.onResume();
    }
}
