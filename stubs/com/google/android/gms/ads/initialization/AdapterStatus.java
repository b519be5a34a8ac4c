// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the status of one ad adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    String getDescription();

    /** Milliseconds the adapter took to start. */
    int getLatency();
}
