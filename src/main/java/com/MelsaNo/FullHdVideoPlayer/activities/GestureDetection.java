/*
 * Detects flings and reports each long, fast one to a listener as one of four direction codes.
 * Callers pass touch events to onTouchEvent, which hands them to a GestureDetector that calls back
 * into onFling here.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into a swipe for its listener: 1 up, 2 down, 3 left, 4 right.
 */
public class GestureDetection extends GestureDetector.SimpleOnGestureListener {
    /**
     * Distances are raw screen pixels; velocities are the pixels per second that the detector
     * reports.
     */
    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onStart(Boolean showBannerInd);
    }

    private final SimpleGestureListener listener;
    private final GestureDetector detector;

    public GestureDetection(SimpleGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(this);
    }

    /**
     * The detector only sees the events passed in here, so a fling is found only if the caller
     * forwards touches.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float diffX = e2.getRawX() - e1.getRawX();
        float diffY = e2.getRawY() - e1.getRawY();
        // The larger axis wins and a tie goes to vertical. Example: dx −150, dy 40 and velocityX
        // −500 pass both 100 limits, so the result is 3 (left).
        if (Math.abs(diffX) > Math.abs(diffY)) {
            if (Math.abs(diffX) > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                listener.onSwipe(diffX > 0 ? 4 : 3);
                return true;
            }
        } else if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
            listener.onSwipe(diffY > 0 ? 2 : 1);
            return true;
        }
        // Returning false for a short or slow fling lets it count as not handled.
        return false;
    }
}
