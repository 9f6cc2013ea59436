/*
 * Puts the video into "100%" mode when the size button is clicked. It flashes a label for 2 s and
 * shows the crop button next. It then widens the video view by editing its layout params in place.
 */
package com.MelsaNo.FullHdVideoPlayer.activities;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

 class HundredPercentClickListener implements View.OnClickListener {
    final VideoViewActivity_G activity;

     HundredPercentClickListener(VideoViewActivity_G activity) {
        this.activity = activity;
    }

    /**
     * "100%" mode: width is 1000 dp converted to pixels, with 150 px side margins and height
     * unchanged. At density 2 the width is 2000 px. The crop button is shown next.
     */
    @Override
    public void onClick(View view) {
        activity.screenSizesText.setVisibility(View.VISIBLE);
        activity.screenSizesText.setText("100%");
        activity.screenSizesText.postDelayed(new HideHundredPercentLabelRunnable(this),
                2000);
        activity.sizeScreenBackButton.setVisibility(View.GONE);
        activity.hundredScreenSizeButton.setVisibility(View.GONE);
        // Showing only the crop button closes the cycle: crop, then fit, then 100%, then crop
        // again.
        activity.sizeScreenButton.setVisibility(View.VISIBLE);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)activity.videoView.getLayoutParams();
        // Height is not set here, so it keeps whatever the previous mode left, such as the full
        // display height after fit.
        params.width=(int) (1000 * metrics.density);
        params.leftMargin=150;
        params.rightMargin=150;
        // Top and bottom margins are cleared because crop mode set them to 150 px on the same
        // params object.
        params.topMargin=0;
        params.bottomMargin=0;
        activity.videoView.setLayoutParams(params);

    }
}
