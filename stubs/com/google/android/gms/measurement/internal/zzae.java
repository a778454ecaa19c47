// Stand-in for a component of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves; model.BillingState hands it out.
package com.google.android.gms.measurement.internal;

public class zzae {
}
