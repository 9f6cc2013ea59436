/*
 * Applies volume-bar changes to the music stream and shows the level as a percentage of
 * mMaxVolume.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.media.AudioManager;
import android.widget.SeekBar;

 class VolumeBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private VideoViewActivity_G activity;

     VolumeBarChangeListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Flags 0 sets the volume without showing the system volume UI.
        activity.mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        int volume = 0;
        if (progress > 0) {
            // Integer math: progress 7 with a maximum of 15 gives 700 / 15 = 46 percent. At
            // progress 0 the division is skipped and the shown value stays 0.
            volume = progress * 100 / activity.mMaxVolume;
        }
        activity.volumeText.setText(("Volume: " + String.valueOf(volume)));
    }
}
