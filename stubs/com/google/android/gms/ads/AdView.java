// Stand-in for the ad SDK's banner view, which no registry here serves. It is an empty view that
// the layouts inflate; loading does nothing and the listener never hears of a loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
