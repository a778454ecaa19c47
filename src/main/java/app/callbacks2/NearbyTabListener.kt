/*
 * Logs an analytics event named after a tab's title whenever a tab in NearbyPlacesActivity's
 * TabLayout is selected. A tab's position is used as its index into tabTitles.
 */
package app.callbacks2

import app.ads.core.logAnalyticsEvent
import com.google.android.material.tabs.TabLayout

import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

public class NearbyTabListener(
    val activity: NearbyPlacesActivity,
    val tabTitles: List<String>
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // tab.position must be a valid index into tabTitles, else this throws IndexOutOfBoundsException.
        val title = tabTitles[tab.position]
        // A tab titled "Map" logs the event "Map_tab_click".
        activity.logAnalyticsEvent("${title}_tab_click")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val title = tabTitles[tab.position]
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
