/*
 * Click routing for the onboarding permission screen. Target 0 logs a go click and shows an
 * interstitial through InterstitialAds, handing it a TaggedDelegate that is tagged with this
 * screen. Any other target logs that the location dialog is shown and requests fine-location
 * permission through the screen's launcher.
 */
package app.callbacks2;

import android.Manifest;
import android.view.View;

import app.ads.core.AdConfig;
import app.bridge.TaggedDelegate;
import com.fenberia.penorama.liveearthmap.ui.BaseActivity;
import com.fenberia.penorama.liveearthmap.ui.PermissionScreen;

import ads.InterstitialAds;

/**
 * Click routing for permission screen controls.
 */
public final class PermissionScreenClickListener implements View.OnClickListener {
    public final PermissionScreen screen;
    public final int target;

    public PermissionScreenClickListener(PermissionScreen screen, int target) {
        this.screen = screen;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (target) {
            case 0: {
                int state = PermissionScreen.INITIAL_STATE;
                // The screen is held as a BaseActivity because this is the type used for the event
                // log and the interstitial call below.
                final BaseActivity permissionScreen = screen;
                permissionScreen.logCustomEvent("permission_screen_go_click");

                // Passes the interstitial id and two AdConfig switches read at click time, the
                // permission_screen placement name, a TaggedDelegate tagged 9 that is bound to
                // this screen, and the value 12.
                InterstitialAds.showAndLoadInterstitial(permissionScreen,
                        AdConfig.interstitialAppId,
                        AdConfig.appOpenEnabled,
                        AdConfig.bannerEnabled,
                        "permission_screen",
                        new TaggedDelegate(permissionScreen, 9),
                        12);

                return;
            }
            default: {
                int state = PermissionScreen.INITIAL_STATE;
                final PermissionScreen screenLocation = screen;
                // The dialog-displayed event is logged just before the launch, so it is recorded
                // even if the system then shows no prompt.
                screenLocation.logCustomEvent("ob_location_dialog_displayed");
                // Only ACCESS_FINE_LOCATION is requested, with no launch options; the result goes
                // back through the launcher the screen registered earlier.
                screenLocation.getPermissionLauncher().launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, null);

                return;
            }
        }
    }
}
