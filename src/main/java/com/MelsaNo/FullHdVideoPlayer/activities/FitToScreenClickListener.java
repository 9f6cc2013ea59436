/*
 * Puts the video into fit-to-screen mode when the size button is clicked. It briefly shows a label
 * and swaps the visible size button. It then sizes the video view to the whole display by editing
 * its existing layout params.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

 class FitToScreenClickListener implements View.OnClickListener {
    final VideoViewActivity_G activity;

     FitToScreenClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    /**
     * Fit mode: the view takes the full display width and height in pixels with no margins. The
     * "100%" button is shown next, so the cycle is crop, fit, 100%.
     */
    @Override
    public void onClick(View view) {
        activity.screenSizesText.setVisibility(View.VISIBLE);
        activity.screenSizesText.setText("FIT TO SCREEN");
        // The posted runnable hides the label again after 2000 ms.
        activity.screenSizesText.postDelayed(new HideFitToScreenLabelRunnable(this),
                2000);
        activity.sizeScreenBackButton.setVisibility(View.GONE);
        activity.sizeScreenButton.setVisibility(View.GONE);
        activity.hundredScreenSizeButton.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = new DisplayMetrics();
        // widthPixels and heightPixels give the display size in its current orientation, so the
        // fit follows rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)activity.videoView.getLayoutParams();
        params.width= metrics.widthPixels;
        params.height= metrics.heightPixels;
        // The params object is shared with the crop and 100% modes, so their 150 px margins must
        // be cleared here or they would stay in place.
        params.leftMargin=0;
        params.rightMargin=0;
        params.topMargin=0;
        params.bottomMargin=0;
        activity.videoView.setLayoutParams(params);

    }
}
