// Stand-in for Google Mobile Ads' MediationAdConfiguration: what a mediation adapter is handed.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Holds only context, bundles and consent values; the SDK's also carries a bid response, watermark
 * and more.
 */
public class MediationAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;

    public MediationAdConfiguration(Context context, Bundle serverParameters, Bundle mediationExtras,
                                    int childDirected, int underAge, String maxAdContentRating) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.childDirected = childDirected;
        this.underAge = underAge;
        this.maxAdContentRating = maxAdContentRating;
    }

    public Context getContext() { return context; }
    public Bundle getServerParameters() { return serverParameters; }
    public Bundle getMediationExtras() { return mediationExtras; }
    public int taggedForChildDirectedTreatment() { return childDirected; }
    public int taggedForUnderAgeTreatment() { return underAge; }
    public String getMaxAdContentRating() { return maxAdContentRating; }
}
