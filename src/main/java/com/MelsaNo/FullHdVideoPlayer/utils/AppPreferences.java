package com.MelsaNo.FullHdVideoPlayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;

/**
 * Resume positions in milliseconds, stored under each video's path.
 */
public class AppPreferences {
    private static final String RESUME_POSITIONS = "resume_positions";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(RESUME_POSITIONS, Context.MODE_PRIVATE);
    }

    public static void setResumePositionByPath(Context context, MediaFile mediaFile) {
        getPreferences(context).edit().putInt(mediaFile.getPath(), mediaFile.getResumePosition()).apply();
    }

    /**
     * The stored position when it lies before the duration, else 0: a video that played to its
     * end, where the full duration is stored, starts over.
     */
    public static int getResumePositionByPathFormated(Context context, String path, int duration) {
        int position = getPreferences(context).getInt(path, 0);
        return position < duration ? position : 0;
    }
}
