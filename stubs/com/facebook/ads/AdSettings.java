// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): with no ads served, the error mode changes nothing.
package com.facebook.ads;

public final class AdSettings {

    private AdSettings() {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }

    /** How integration errors are reported. */
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }
}
