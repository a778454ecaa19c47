// Stand-in for the database of the Google Analytics for Firebase measurement service
// (play-services-measurement), which no registry serves: the service never runs here, so it holds
// no stored config record.
package com.google.android.gms.measurement.internal;

import android.util.Pair;

public class MeasurementDatabase {
    /** The stored config of the app and its bytes, or null when none is stored. */
    public Pair<String, byte[]> loadConfigRecord(String appId) {
        return null;
    }
}
