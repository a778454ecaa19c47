/*
 * Adds no overrides, so every callback keeps AdListener's default behaviour.
 */
package com.fenberia.penorama.liveearthmap.admob_ads

import com.google.android.gms.ads.AdListener

class BannerPreLoadAdListener :AdListener() {
}
