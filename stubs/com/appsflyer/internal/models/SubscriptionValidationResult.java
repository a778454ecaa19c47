// Stand-in for AppsFlyer purchase connector's SubscriptionValidationResult.
package com.appsflyer.internal.models;

public final class SubscriptionValidationResult {
    private final boolean success;
    private final Object subscriptionPurchase;
    private final Object failureData;

    public SubscriptionValidationResult(boolean success, Object subscriptionPurchase, Object failureData) {
        this.success = success;
        this.subscriptionPurchase = subscriptionPurchase;
        this.failureData = failureData;
    }

    public boolean getSuccess() { return success; }
    public Object getSubscriptionPurchase() { return subscriptionPurchase; }
    public Object getFailureData() { return failureData; }
}
