/*
 * Moves playback into a floating window service. On Android 6.0 and later without overlay
 * permission, it opens the system permission screen and stops. Otherwise it starts
 * FloatingViewService with the current position, item index and file list, sends the user to the
 * home screen, and finishes the activity.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.MelsaNo.FullHdVideoPlayer.services.FloatingViewService;

 class PopUpClickListener implements View.OnClickListener {
    private VideoViewActivity_G activity;

     PopUpClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            // request code of the draw-over-other-apps permission
            activity.startActivityForResult(myIntent, VideoViewActivity_G.CODE_DRAW_OVER_OTHER_APP_PERMISSION);
            // Nothing else happens in this call once the permission screen is requested.
            return;
        }
        // Stops the periodic seek-bar updates before the activity finishes.
        activity.durationHandler.removeCallbacks(activity.updateSeekBarTime);
        Intent i = new Intent(activity, FloatingViewService.class);
        i.putExtra("START_FROM", activity.videoView.getCurrentPosition());
        i.putExtra("ITEM_POSITION", activity.currentItemIndex);
        i.putExtra("FOLDER_ITEMS", activity.mediaFiles);
        i.addCategory(Intent.CATEGORY_HOME);
        activity.startService(i);
        // Brings the launcher to the front. FLAG_ACTIVITY_NEW_TASK is set because the home
        // activity runs in its own task.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(startMain);
        activity.finish();
    }
}
