/*
 * Declares the suspend read-all and insert operations for stored purchases.
 */
package com.obbetor.iap.billing.helper.billingPrefernces

interface PurchaseDao {
    suspend fun getAllPurchasedProducts(): List<PurchasedProduct>

    suspend fun insertPurchasedProduct(purchase: PurchasedProduct)
}
