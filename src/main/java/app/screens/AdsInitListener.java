/*
 * Empty completion callback that the settings screen passes to MobileAds.initialize, so the
 * initialization status it receives is never read.
 */
package app.screens;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

    }
}
