// Stand-in for the ads SDK's full-screen ad, which is not served: there is no ad service here, so
// no ad ever loads, isLoaded() answers false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * show does nothing here, while the SDK displays a loaded ad full screen over the app.
     */
    public void show() {
    }
}
