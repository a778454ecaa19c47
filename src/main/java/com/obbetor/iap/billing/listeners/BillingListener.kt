/*
 * Each event arrives as its own method call; the interface holds no state and sets no order of
 * calls.
 */
package com.obbetor.iap.billing.listeners

import com.obbetor.iap.billing.model.ErrorType
import com.obbetor.iap.billing.model.ObbetorPurchase

/**
 * What ObbeTorBillingHelper reports to the app: the client's connection state, purchases and
 * errors.
 */
interface BillingListener {
    fun onClientReady()
    fun onClientAlreadyConnected()
    fun onClientInitError()
    /**
     * Takes a list, so one call can deliver several purchases.
     */
    fun onProductsPurchased(purchases: List<ObbetorPurchase>)
    fun onPurchaseAcknowledged(purchase: ObbetorPurchase)
    fun onPurchaseConsumed(purchase: ObbetorPurchase)
    fun onBillingError(error: ErrorType)
}
