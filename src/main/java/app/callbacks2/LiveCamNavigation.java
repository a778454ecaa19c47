/*
 * Navigates from the live-cam listing to one of eight camera categories, as a Kotlin no-argument
 * function. The target index fixed at construction selects the category. Each click is logged, and
 * then the network check decides between starting the category activity and showing a no-internet
 * toast.
 */
package app.callbacks2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.widget.Toast;

import com.fenberia.penorama.liveearthmap.R;
import com.fenberia.penorama.liveearthmap.liveCam.airports.AirportsActivity;
import com.fenberia.penorama.liveearthmap.liveCam.animals.AnimalsActivity;
import com.fenberia.penorama.liveearthmap.liveCam.beaches.BeachesActivity;
import com.fenberia.penorama.liveearthmap.liveCam.cafes.CafesActivity;
import com.fenberia.penorama.liveearthmap.liveCam.cities.CitiesActivity;
import com.fenberia.penorama.liveearthmap.liveCam.earth.MireZoActivity;
import com.fenberia.penorama.liveearthmap.liveCam.news.NewsActivity;
import com.fenberia.penorama.liveearthmap.liveCam.railways.RailwaysActivity;
import com.fenberia.penorama.liveearthmap.ui.LiveCamActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigates from the live-cam listing to the selected category, or shows a no-internet toast.
 */
public final class LiveCamNavigation implements Function0 {
    public final LiveCamActivity activity;
    public final int target;

    /**
     * The target comes before the activity here, which is the reverse of the other actions in this
     * package, so callers must pass the index first.
     */
    public LiveCamNavigation(int target, LiveCamActivity activity) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int flag = LiveCamActivity.initialIndex;
        LiveCamActivity acc = activity;
        // Indexes 0 to 7 map to news, cities, beaches, animals, earth view, cafes, railways and
        // airports; any other index matches no case and only returns Unit, with nothing logged.
        switch (target) {
            case 0:
                // The event is logged before the network check, so clicks are counted even when
                // the device is offline and no screen opens.
                acc.logSimpleEvent("live_cam_live_news_click");
                if (acc.isNetworkAvailable()) {
                    // makeSceneTransitionAnimation builds the options bundle that lets
                    // shared-element transitions animate from this activity into the started
                    // screen.
                    acc.startActivity(new Intent(acc, NewsActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    // The message comes from the no_internet string resource and is shown as a
                    // short toast; the user stays on the listing.
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Index 1 logs live_cam_cities_click and opens CitiesActivity when the network is
                // available, or shows the same no-internet toast when it is not.
                acc.logSimpleEvent("live_cam_cities_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, CitiesActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Index 2 logs live_cam_beaches_click, then opens BeachesActivity with a scene
                // transition or shows the toast.
                acc.logSimpleEvent("live_cam_beaches_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, BeachesActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Index 3 logs live_cam_animals_click, then follows the same network gate to open
                // AnimalsActivity.
                acc.logSimpleEvent("live_cam_animals_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, AnimalsActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                // Index 4 logs live_cam_earth_view_click but opens MireZoActivity, so the event
                // name and the target class differ here.
                acc.logSimpleEvent("live_cam_earth_view_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, MireZoActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // Index 5 logs live_cam_cafes_click and opens CafesActivity when the network check
                // passes.
                acc.logSimpleEvent("live_cam_cafes_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, CafesActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // Index 6 logs live_cam_railways_click, then opens RailwaysActivity or shows the
                // no-internet toast.
                acc.logSimpleEvent("live_cam_railways_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, RailwaysActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 7:
                // Index 7 logs live_cam_airports_click, then opens AirportsActivity or shows the
                // no-internet toast.
                acc.logSimpleEvent("live_cam_airports_click");
                if (acc.isNetworkAvailable()) {
                    acc.startActivity(new Intent(acc, AirportsActivity.class),
                            ActivityOptions.makeSceneTransitionAnimation(acc).toBundle());
                } else {
                    Toast.makeText(acc, acc.getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Every path ends here with Unit, including offline clicks and out-of-range indexes, so
        // callers never get a failure value.
        return Unit.INSTANCE;
    }
}
