// Stand-in for AppsFlyer's purchase connector (not served). It would observe Play billing and
// validate purchases; no store is reached here, so it observes no purchase and reports nothing.
package com.appsflyer.api;

import android.content.Context;
import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;
import java.util.List;
import java.util.Map;

public interface PurchaseClient {
    void startObservingTransactions();

    void stopObservingTransactions();

    interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<Object> purchaseEvents);
    }

    interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, SubscriptionValidationResult> result);

        void onFailure(String result, Throwable error);
    }

    interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, InAppPurchaseValidationResult> result);

        void onFailure(String result, Throwable error);
    }

    final class Builder {
        private final Context context;
        private final Store store;
        private boolean logSubscriptions, autoLogInApps, sandbox;

        public Builder(Context context, Store store) {
            this.context = context;
            this.store = store;
        }

        public Builder logSubscriptions(boolean value) { logSubscriptions = value; return this; }
        public Builder autoLogInApps(boolean value) { autoLogInApps = value; return this; }
        public Builder setSandbox(boolean value) { sandbox = value; return this; }
        /**
         * The data sources and validation listeners passed here are ignored, so no purchase event
         * or validation result ever reaches them. AppsFlyer's connector calls them for the
         * purchases it observes.
         */
        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource source) { return this; }
        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource source) { return this; }
        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) { return this; }
        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) { return this; }

        /**
         * The built client gets none of the flags set above, and its start and stop only toggle a
         * private flag.
         */
        public PurchaseClient build() {
            return new PurchaseClient() {
                private boolean observing;
                @Override public void startObservingTransactions() { observing = true; }
                @Override public void stopObservingTransactions() { observing = false; }
            };
        }
    }
}
