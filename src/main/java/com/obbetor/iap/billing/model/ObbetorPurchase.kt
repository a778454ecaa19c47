package com.obbetor.iap.billing.model

/** A purchase as the billing client reported it. */
data class ObbetorPurchase(
    val orderId: String?,
    val products: List<String>,
    val purchaseToken: String,
    val purchaseTime: Long,
    val isAcknowledged: Boolean,
)
