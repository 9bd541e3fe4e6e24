/* Stand-in for the IronSource offer-wall SDK's factory: the app only reports that it started. */
package com.ironsource.sdk;

import android.content.Context;

public class SSAFactory {
    private static final SSAFactory advertiser = new SSAFactory();

    public static SSAFactory getAdvertiserInstance() {
        return advertiser;
    }

    public void reportAppStarted(Context context) {
    }
}
