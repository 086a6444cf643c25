// Stand-in for the ad library com.ads.control, which no registry here serves. An ad service is not
// rebuilt: this loads nothing and shows no ad.
package com.ads.control;

import android.app.Activity;

public class AdmobHelp {
    private static final AdmobHelp INSTANCE = new AdmobHelp();

    public static AdmobHelp getInstance() {
        return INSTANCE;
    }

    /** Shows no ad. */
    public void loadNative(Activity activity) {
    }
}
