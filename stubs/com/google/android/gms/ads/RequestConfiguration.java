// Stand-in for Google Mobile Ads' RequestConfiguration: the settings the code sets, kept as given.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the SDK's toBuilder and its TAG and MAX_AD_CONTENT_RATING constants.
 */
public final class RequestConfiguration {
    private final int childDirected;
    private final int underAge;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    private RequestConfiguration(Builder b) {
        childDirected = b.childDirected;
        underAge = b.underAge;
        maxAdContentRating = b.rating;
        testDeviceIds = b.testIds;
    }

    public int getTagForChildDirectedTreatment() { return childDirected; }
    public int getTagForUnderAgeOfConsent() { return underAge; }
    public String getMaxAdContentRating() { return maxAdContentRating; }
    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public static final class Builder {
        private int childDirected = -1;
        private int underAge = -1;
        private String rating = "";
        private List<String> testIds = Collections.emptyList();

        public Builder setTagForChildDirectedTreatment(int value) { childDirected = value; return this; }
        public Builder setTagForUnderAgeOfConsent(int value) { underAge = value; return this; }
        public Builder setMaxAdContentRating(String value) { rating = value != null ? value : ""; return this; }
        public Builder setTestDeviceIds(List<String> ids) { testIds = ids != null ? ids : Collections.emptyList(); return this; }
        public RequestConfiguration build() { return new RequestConfiguration(this); }
    }
}
