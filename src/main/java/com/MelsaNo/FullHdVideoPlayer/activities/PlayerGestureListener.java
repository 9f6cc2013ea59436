/*
 * Turns touches on the video into player actions. A double tap hides visible controls during
 * playback. A single tap toggles the controls unless the screen is locked, and shown controls hide
 * themselves after five seconds. Scrolls are split by their larger axis: horizontal drags seek,
 * and vertical drags call onVerticalScroll with mode 1 on the left half and mode 2 on the right.
 * The two last-scroll timestamps keep one kind of scroll from starting within a second of the
 * other.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

 class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private VideoViewActivity_G activity;

     PlayerGestureListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    /**
     * Masks the window flags down to the FLAG_FULLSCREEN bit and reports whether it is set.
     */
    public boolean isFullScreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // A double tap only hides. It does nothing when paused or when the controls are already
        // hidden.
        if (activity.videoView.isPlaying()) {
            if (activity.controlsVisible) {
                activity.controllsVisibilityHandler.post(activity.hideScreenControllsRunnable);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Distances are measured from the gesture's first touch in raw screen coordinates, so they
        // cover the whole drag, unlike the per-event distanceX and distanceY.
        final float DIFF_X = e1.getRawX() - e2.getRawX();
        final float DIFF_Y = e1.getRawY() - e2.getRawY();
        // Horizontal drags must exceed 20 px. Vertical drags must exceed 60 px (3 × MIN_DIFF).
        final float MIN_DIFF = 20f;

        Long currentScrollTime = System.currentTimeMillis();
        activity.updateMaxVolume();
        if (Math.abs(DIFF_X) > Math.abs(DIFF_Y)) {
            if (Math.abs(DIFF_X) > MIN_DIFF) {
                int scrollDelay = 1000;

                // Example: a vertical scroll at t=2000 blocks horizontal seeking until t=3000.
                if(currentScrollTime >= activity.lastVerticalScrollTime + scrollDelay) {
                    activity.lastHorizontalScrollTime = currentScrollTime;
                    // DIFF_X < 0 means the finger moved right, because the end x is larger than
                    // the start x.
                    activity.onHorizontalScroll(DIFF_X < 0);
                }
            }
        } else if (Math.abs(DIFF_Y) > 3 * MIN_DIFF) {
            int scrollDelay = 1000;

            if(currentScrollTime >= activity.lastHorizontalScrollTime + scrollDelay) {
                // The side is taken from where the drag began. A start exactly at mid-width
                // matches neither branch and does nothing.
                if(e1.getX() < VideoViewActivity_G.getDeviceWidth(activity.context) * 0.5) {
                    activity.lastVerticalScrollTime = currentScrollTime;
                    // DIFF_Y is positive for an upward drag and is scaled by screen height.
                    // Dragging up half the screen passes 0.5.
                    activity.onVerticalScroll(DIFF_Y/ VideoViewActivity_G.getDeviceHeight(activity.context), 1);
                }
                else if(e1.getX() > VideoViewActivity_G.getDeviceWidth(activity.context) * 0.5) {
                    activity.lastVerticalScrollTime = currentScrollTime;
                    activity.onVerticalScroll(DIFF_Y/ VideoViewActivity_G.getDeviceHeight(activity.context), 2);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // show or hide video header & music controls
        activity.controllsVisibilityHandler.removeCallbacks(activity.hideScreenControllsRunnable);
        // While screenLocked is true, taps leave the controls as they are, apart from cancelling
        // the pending hide above.
        if (!activity.screenLocked) {
            if (!activity.controlsVisible) {
                activity.controlsVisible = true;
                activity.musicControls.setVisibility(View.VISIBLE);
                activity. videoHeader.setVisibility(View.VISIBLE);
                // Shown controls hide after 5000 ms unless another tap cancels this post first.
                activity.controllsVisibilityHandler.postDelayed(activity.hideScreenControllsRunnable, 5000);
            }
            else {
                activity.controllsVisibilityHandler.post(activity.hideScreenControllsRunnable);
            }
        }
        return super.onSingleTapConfirmed(e);
    }

}
