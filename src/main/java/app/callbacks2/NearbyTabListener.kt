package app.callbacks2

import app.ads.core.logAnalyticsEvent

import com.fenberia.penorama.liveearthmap.ui.NearbyPlacesActivity

public class NearbyTabListener(
    val activity: NearbyPlacesActivity,
    val tabTitles: List<String>
) : qe.d_2 {

    override fun a(tab: qe.g_2) {
        // tab.d must be a valid index into tabTitles, else this throws IndexOutOfBoundsException.
        val title = tabTitles[tab.d]
        // A title of "Food" logs the event "Food_tab_click".
        activity.logAnalyticsEvent("${title}_tab_click")
    }

    override fun c(tab: qe.g_2) {
        val title = tabTitles[tab.d]
    }

    override fun b(tab: qe.g_2) {}
}
