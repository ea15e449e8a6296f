// Stand-in for the ads SDK's banner view, which is not served: there is no ad service here, so
// loadAd never loads an ad and the view shows only its own background.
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

    /**
     * pause and destroy do nothing here; the SDK pauses the ad and frees its resources.
     */
    public void pause() {
    }

    public void destroy() {
    }
}
