package com.obbetor.iap.billing.model

/**
 * The price of one product: for a subscription one base plan (and offer), keyed by the base plan
 * id; for an in-app product, keyed by the product id.
 */
data class ProductPriceInfo(
    val productId: String,
    val basePlanId: String?,
    val offerId: String?,
    val title: String,
    val type: String,
    val duration: String?,
    val price: String,
    val priceMicro: Long,
    val currencyCode: String,
)
