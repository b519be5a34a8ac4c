// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the state of each ad adapter after MobileAds.initialize.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    /** Adapter class name to its status. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
