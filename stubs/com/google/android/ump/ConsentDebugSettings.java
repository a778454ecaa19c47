// Stand-in for Google's User Messaging Platform ConsentDebugSettings: the settings, kept as given.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder b) {
        debugGeography = b.geography;
        testDeviceHashedIds = b.ids;
    }

    public int getDebugGeography() { return debugGeography; }
    public List<String> getTestDeviceHashedIds() { return testDeviceHashedIds; }

    public static final class Builder {
        private int geography;
        private final List<String> ids = new ArrayList<>();

        /**
         * Ignores the context, unlike the UMP SDK, whose builder uses it to match this device
         * against test ids.
         */
        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) { this.geography = geography; return this; }
        public Builder addTestDeviceHashedId(String id) { ids.add(id); return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(this); }
    }
}
