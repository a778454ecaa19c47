// Stand-in for Google's User Messaging Platform ConsentRequestParameters: the settings, kept as given.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;
    private final boolean underAge;

    private ConsentRequestParameters(Builder b) {
        debugSettings = b.debugSettings;
        underAge = b.underAge;
    }

    public ConsentDebugSettings getConsentDebugSettings() { return debugSettings; }
    public boolean isTagForUnderAgeOfConsent() { return underAge; }

    public static final class Builder {
        private ConsentDebugSettings debugSettings;
        private boolean underAge;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) { debugSettings = settings; return this; }
        public Builder setTagForUnderAgeOfConsent(boolean value) { underAge = value; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
