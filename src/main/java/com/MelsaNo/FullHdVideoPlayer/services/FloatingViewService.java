/*
 * Each start command first tears down any existing pop-up, then either stops or builds a new
 * window from the intent's extras and starts playback at once. The click handlers and onDestroy
 * share the fields floatingView, videoView and windowManager. A null floatingView means no window
 * is attached, so removeFloatingView can be called any number of times. Both buttons end the same
 * way: they remove the window, then call stopSelf, which leads to onDestroy and a second removal
 * that does nothing.
 */
package com.MelsaNo.FullHdVideoPlayer.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;

import com.MelsaNo.FullHdVideoPlayer.activities.VideoViewActivity_G;
import com.MelsaNo.FullHdVideoPlayer.data.MediaFile;
import com.ghori.HdVideoPlayer.xvideo.player.hdvideos.videoplayer.audioplayer.R;

import java.util.ArrayList;

/**
 * The pop-up player: a small window over other apps that plays item ITEM_POSITION of FOLDER_ITEMS
 * from START_FROM. Started without FOLDER_ITEMS, as the full-screen player does on start, it
 * removes any floating window and stops, so two players never play at once.
 */
public class FloatingViewService extends Service {
    private WindowManager windowManager;
    private View floatingView;
    private VideoView videoView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the extras are read, so a new start replaces the current pop-up instead of
        // stacking a second window.
        removeFloatingView();
        if (intent == null || !intent.hasExtra("FOLDER_ITEMS")) {
            stopSelf();
            return START_NOT_STICKY;
        }
        final ArrayList<MediaFile> mediaFiles = (ArrayList<MediaFile>) intent.getSerializableExtra("FOLDER_ITEMS");
        // Must index into FOLDER_ITEMS; it is 0 when absent.
        final int itemPosition = intent.getIntExtra("ITEM_POSITION", 0);
        floatingView = LayoutInflater.from(this).inflate(R.layout.floating_view, null);
        videoView = (VideoView) floatingView.findViewById(R.id.floating_video);
        videoView.setVideoPath(mediaFiles.get(itemPosition).getPath());
        // START_FROM is in milliseconds and is 0 when absent. It uses the same unit that
        // getCurrentPosition returns below.
        videoView.seekTo(intent.getIntExtra("START_FROM", 0));
        videoView.start();
        floatingView.findViewById(R.id.close_floating).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                removeFloatingView();
                stopSelf();
            }
        });
        // Back to the full-screen player with the extras it reads, at the pop-up's position.
        floatingView.findViewById(R.id.open_full_screen).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(FloatingViewService.this, VideoViewActivity_G.class);
                intent.putExtra("START_FROM", videoView.getCurrentPosition());
                intent.putExtra("ITEM_POSITION", itemPosition);
                intent.putExtra("FOLDER_ITEMS", mediaFiles);
                // Needed because this starts an activity from a service context, not from an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                removeFloatingView();
                stopSelf();
            }
        });
        // From API 26 on, apps must use TYPE_APPLICATION_OVERLAY for windows drawn over other
        // apps.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input, such as back, to the app underneath. The window
        // sizes itself to its layout.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatingView, params);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removeFloatingView();
        super.onDestroy();
    }

    private void removeFloatingView() {
        if (floatingView != null) {
            videoView.stopPlayback();
            windowManager.removeView(floatingView);
            // Cleared so that later calls skip the stop and removeView.
            floatingView = null;
        }
    }
}
