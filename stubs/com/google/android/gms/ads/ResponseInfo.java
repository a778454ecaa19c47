// Stand-in for Google Mobile Ads' ResponseInfo: which adapter answered a request.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.Collections;
import java.util.List;

/**
 * Adapter responses are always empty here and extras an empty bundle; the SDK fills both.
 */
public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;
    private final Bundle responseExtras = new Bundle();

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() { return responseId; }
    public String getMediationAdapterClassName() { return mediationAdapterClassName; }
    public Bundle getResponseExtras() { return responseExtras; }
    public List<AdapterResponseInfo> getAdapterResponses() { return Collections.emptyList(); }

    @Override
    public String toString() {
        return "{ ResponseId: " + responseId + ", Adapter: " + mediationAdapterClassName + " }";
    }
}
