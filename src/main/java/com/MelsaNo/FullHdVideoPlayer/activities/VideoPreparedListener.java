/*
 * Runs once the player has prepared a video and makes the view background transparent. On API 16
 * and later it lists the audio tracks, naming each by its language or a numbered fallback, and
 * records their player track numbers. It then selects the first track and keeps the player so the
 * track can be switched later.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

import java.util.ArrayList;
import java.util.Locale;

    // when VideoView ready in preparing phase
 class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private VideoViewActivity_G activity;

     VideoPreparedListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // Remove thumbnail from VideoView Background
        activity.videoView.setBackgroundColor(Color.TRANSPARENT);
        activity.audioTrackNames = new ArrayList();
        activity.audioTrackIndices = new ArrayList();
        // -1 means no audio track is chosen. It stays -1 below API 16 or when the file has no
        // audio track.
        activity.selectedAudioTrack = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.findViewById(R.id.ic_audio_tracks).setVisibility(View.VISIBLE);

            MediaPlayer.TrackInfo[] trackInfo = mp.getTrackInfo();
            int tracksCounter = 0;
            for (int i = 0; i < trackInfo.length; i++) {
                // Only audio tracks are kept, but i is their index among all tracks. With video at
                // 0 and audio at 1 and 2, the stored indices are 1 and 2.
                if (trackInfo[i].getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    String language_name;
                    String language = trackInfo[i].getLanguage();
                    // Only unnamed tracks advance the counter. Tracks und, eng, und get the names
                    // Audio track #1, the English name, and Audio track #2.
                    if (language.equals("und") || language.isEmpty()) {
                        language_name = "Audio track #" + (tracksCounter + 1);
                        tracksCounter += 1;
                    } else {
                        Locale locale = new Locale(language);
                        // Each language is named in its own language, e.g. "fr" gives "français".
                        language_name = locale.getDisplayLanguage(locale);
                    }
                    activity.audioTrackNames.add(language_name);
                    // Names and indices are added together, so the same position in both lists
                    // refers to the same track.
                    activity.audioTrackIndices.add(i);
                    Log.d("AudioTrack", i + " : " + language_name);
                }
            }
            if(!activity.audioTrackIndices.isEmpty())
                activity.selectedAudioTrack = (int) activity.audioTrackIndices.get(0);
            // The player is stored only on API 16 and later, which is also the only case where
            // AudioTrackCheckedListener calls it.
            activity.mediaPlayer = mp;
        }
    }
}
