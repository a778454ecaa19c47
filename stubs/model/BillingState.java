// Stand-in for the component interface of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves, as app.media.ShimmerHolder implements it.
package model;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;

public interface BillingState {
    zzgu getMeasurement();

    zzhz getEventLogger();

    zzae getAppMeasurement();

    Context getContext();

    Clock getClock();
}
