// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network, nothing to start.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
