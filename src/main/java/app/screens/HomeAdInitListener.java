/*
 * Ad SDK initialization callback used by the home screen; its body is empty, so the status it
 * receives is ignored.
 */
package app.screens;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HomeAdInitListener implements OnInitializationCompleteListener {
	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
	}
}
