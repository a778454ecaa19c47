/*
 * An enum of failure kinds, plus one mapping that turns a raw billing response code into one of
 * them.
 */
package com.obbetor.iap.billing.model

import com.android.billingclient.api.BillingClient.BillingResponseCode

/** Billing failures as ObbeTorBillingHelper reports them. */
enum class ErrorType {
    /**
     * Only eight constants come out of fromResponseCode. The rest, such as this one and the
     * acknowledge and consume errors, are never produced by it.
     */
    CLIENT_NOT_READY,
    CLIENT_DISCONNECTED,
    PRODUCT_NOT_EXIST,
    OFFER_NOT_EXIST,
    BILLING_ERROR,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED,
    SERVICE_DISCONNECTED,
    ACKNOWLEDGE_ERROR,
    ACKNOWLEDGE_WARNING,
    OLD_PURCHASE_TOKEN_NOT_FOUND,
    INVALID_PRODUCT_TYPE_SET,
    CONSUME_ERROR;

    companion object {
        /** The error for a billing client response code that is not OK. */
        fun fromResponseCode(code: Int): ErrorType = when (code) {
            // Each listed code maps to the constant of the same name. Any other code, OK included,
            // falls to ERROR, so callers must check for OK first.
            BillingResponseCode.USER_CANCELED -> USER_CANCELED
            BillingResponseCode.SERVICE_UNAVAILABLE -> SERVICE_UNAVAILABLE
            BillingResponseCode.BILLING_UNAVAILABLE -> BILLING_UNAVAILABLE
            BillingResponseCode.ITEM_UNAVAILABLE -> ITEM_UNAVAILABLE
            BillingResponseCode.DEVELOPER_ERROR -> DEVELOPER_ERROR
            BillingResponseCode.ITEM_ALREADY_OWNED -> ITEM_ALREADY_OWNED
            BillingResponseCode.ITEM_NOT_OWNED -> ITEM_NOT_OWNED
            BillingResponseCode.SERVICE_DISCONNECTED -> SERVICE_DISCONNECTED
            else -> ERROR
        }
    }
}
