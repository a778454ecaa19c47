/*
 * Receives the Google Mobile Ads initialization-complete callback and takes no action on the
 * reported status.
 */
package app.callbacks2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad initialization listener
 */
public final class AdInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
