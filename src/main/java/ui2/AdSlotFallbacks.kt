/*
 * Gives every street sight screen the same two fallback names, mapped onto the hide and load
 * methods that screen already has. A shared ad callback can then call one name whatever the screen
 * is. MosqueActivity also gets a showNativeAd that takes an ad and forwards it to showAd.
 */
package ui2

import com.fenberia.penorama.liveearthmap.liveStreet.historical.HistoricalActivity
import com.fenberia.penorama.liveearthmap.liveStreet.mosque.MosqueActivity
import com.fenberia.penorama.liveearthmap.liveStreet.museums.MuseumsActivity
import com.fenberia.penorama.liveearthmap.liveStreet.nationalParks.NationalParksActivity
import com.fenberia.penorama.liveearthmap.liveStreet.pellaRo.PellaRoActivity
import com.fenberia.penorama.liveearthmap.liveStreet.temples.TemplesActivity
import com.google.android.gms.ads.nativead.NativeAd

// What ActivityAdCallback asks of the street sight screens: a slot that reports a load but holds
// no ad hides the ad area, as the other shared-ad callbacks do; when every fallback slot has failed
// the screen loads its own ad.

fun HistoricalActivity.onLoadedAdMissing() = hideAdLayout()
fun PellaRoActivity.onLoadedAdMissing() = hideAdLayout()
fun MosqueActivity.onLoadedAdMissing() = hideAdLayout()
/**
 * MuseumsActivity hides through hideNativeAd and reloads through loadNativeAd, where most of the
 * other screens use hideAdLayout and loadAd.
 */
fun MuseumsActivity.onLoadedAdMissing() = hideNativeAd()
fun NationalParksActivity.onLoadedAdMissing() = hideAdLayout()
fun TemplesActivity.onLoadedAdMissing() = hideAdLayout()

fun HistoricalActivity.onAllAdsFailed() = loadAd()
fun PellaRoActivity.onAllAdsFailed() = loadAd()
fun MosqueActivity.onAllAdsFailed() = loadAd()
fun MuseumsActivity.onAllAdsFailed() = loadNativeAd()
/**
 * NationalParksActivity reloads through requestAd.
 */
fun NationalParksActivity.onAllAdsFailed() = requestAd()
fun TemplesActivity.onAllAdsFailed() = loadAd()

/** MosqueActivity shows a given ad through showAd; its showNativeAd takes an ad priority. */
fun MosqueActivity.showNativeAd(nativeAd: NativeAd) = showAd(nativeAd)
