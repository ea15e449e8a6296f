// Stand-in for the ads SDK's listener, which is not served: no ad loads here, so it is never
// called.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK's AdListener also has other callbacks, which are absent here.
     */
    public void onAdLoaded() {
    }
}
