/*
 * Handles a choice in the audio-track radio dialog. It maps the checked button to a media-player
 * track number, marks that button as checked, switches the player to the track where the API
 * allows, and closes the dialog.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.app.Dialog;
import android.os.Build;
import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

 class AudioTrackCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private VideoViewActivity_G activity;
    private RadioGroup radioGroup;
    private Dialog dialog;

    AudioTrackCheckedListener(VideoViewActivity_G activity, RadioGroup radioGroup, Dialog myDialog) {
        this.activity = activity;
        this.radioGroup = radioGroup;
        this.dialog = myDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        RadioButton rg_rb = radioGroup.findViewById(checkedId);
        int rg_rb_position = radioGroup.indexOfChild(rg_rb);
        // The button's position among the group's children is used as an index into
        // audioTrackIndices, which holds player track numbers. The buttons must therefore be in
        // the same order as that list.
        activity.selectedAudioTrack = (int) activity.audioTrackIndices.get(rg_rb_position);
        rg_rb.setButtonDrawable(R.drawable.ic_radio_button_checked);
        // MediaPlayer.selectTrack needs API 16. On older devices only selectedAudioTrack is
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.mediaPlayer.selectTrack(activity.selectedAudioTrack);
        }
        dialog.dismiss();
    }
}
