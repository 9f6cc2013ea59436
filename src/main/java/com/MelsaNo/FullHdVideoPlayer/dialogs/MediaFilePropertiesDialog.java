package com.MelsaNo.FullHdVideoPlayer.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.MelsaNo.FullHdVideoPlayer.data.PropertiesModel;

/**
 * Shows the properties of one video as soon as it is made. OK closes it.
 */
public class MediaFilePropertiesDialog {

    public MediaFilePropertiesDialog(Context context, PropertiesModel properties) {
        new AlertDialog.Builder(context).setTitle("Properties").setMessage("Name: " + properties.getFileName()
                + "\nLocation: " + properties.getLocation()
                + "\nDuration: " + properties.getDuration()
                + "\nSize: " + properties.getSize()
                + "\nResolution: " + properties.getResolution()).setPositiveButton("OK", null).show();
    }
}
