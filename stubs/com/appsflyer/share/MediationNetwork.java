// Stand-in for AppsFlyer's MediationNetwork: the mediation platform an ad came through.
package com.appsflyer.share;

/**
 * Only GOOGLE_ADMOB here; the SDK's enum lists many networks.
 */
public enum MediationNetwork {
    GOOGLE_ADMOB
}
