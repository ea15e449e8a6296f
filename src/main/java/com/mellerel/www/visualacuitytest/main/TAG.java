package com.mellerel.www.visualacuitytest.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class TAG {

    /**
     * Opens this app's page in the store.
     */
    public void goToPlayStore(Activity activity) {
        // With no app to handle market: links, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
