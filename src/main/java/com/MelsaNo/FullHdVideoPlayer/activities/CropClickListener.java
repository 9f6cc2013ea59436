/*
 * Puts the video into crop mode when the size button is clicked. It shows a "CROP" label that a
 * posted runnable hides after 2 s, and swaps which size button is visible. It then edits the video
 * view's existing layout params in place and applies them again.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

 class CropClickListener implements View.OnClickListener {
    final VideoViewActivity_G activity;

     CropClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    /**
     * Crop mode: a box of 400 by 300 dp with 150 px margins on every side. At density 3 that is
     * 1200 by 900 px. The fit button is shown next.
     */
    @Override
    public void onClick(View view) {
        activity.screenSizesText.setVisibility(View.VISIBLE);
        activity.screenSizesText.setText("CROP");
        activity.screenSizesText.postDelayed(new HideCropLabelRunnable(this),2000);
        activity.sizeScreenBackButton.setVisibility(View.VISIBLE);
        activity.sizeScreenButton.setVisibility(View.GONE);
        activity.hundredScreenSizeButton.setVisibility(View.GONE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read on every click, so the density always matches the current display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The cast only works while the video view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)activity.videoView.getLayoutParams();
        params.width=(int) (400 * metrics.density);
        params.height=(int) (300 * metrics.density);
        params.leftMargin=150;
        params.rightMargin=150;
        params.topMargin=150;
        params.bottomMargin=150;
        // Setting the edited params again is what makes the view lay out at the new size.
        activity.videoView.setLayoutParams(params);
    }

}
