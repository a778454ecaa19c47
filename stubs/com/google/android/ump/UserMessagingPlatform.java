// Stand-in for Google's User Messaging Platform entry point: one consent state for the process,
// which needs no form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new NoFormConsentInformation();
        return information;
    }

    /** No form is required, so the listener hears at once that the (absent) form was dismissed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ch.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(null));
    }

    private static final class NoFormConsentInformation implements ConsentInformation {
        private int status = CONSENT_STATUS_UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The request parameters, debug geography included, are ignored here, while the
                // UMP SDK sends them to its server and can report that consent is required.
                status = CONSENT_STATUS_NOT_REQUIRED;
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override public int getConsentStatus() { return status; }
        @Override public boolean canRequestAds() { return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED; }
        @Override public boolean isConsentFormAvailable() { return false; }
        @Override public void reset() { status = CONSENT_STATUS_UNKNOWN; }
    }
}
