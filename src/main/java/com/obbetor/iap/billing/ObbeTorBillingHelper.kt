/*
 * Wraps a Play Billing client. initialize connects it and, once setup succeeds, starts loading
 * product details and the user's existing purchases; subscribe and buyInApp then start purchase
 * flows from those loaded details. Restored and new purchases both pass through handlePurchase,
 * which marks purchased ones as owned and acknowledges them, and only new ones are stored in
 * PurchaseDatabase. Each result arrives in a billing callback, so the maps and the price list fill
 * in after the calls that start them, and every outcome is reported to the optional
 * BillingListener.
 */
package com.obbetor.iap.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.obbetor.iap.billing.helper.billingPrefernces.PurchaseDatabase
import com.obbetor.iap.billing.helper.billingPrefernces.PurchasedProduct
import com.obbetor.iap.billing.listeners.BillingListener
import com.obbetor.iap.billing.model.ErrorType
import com.obbetor.iap.billing.model.ObbetorPurchase
import com.obbetor.iap.billing.model.ProductPriceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs Google Play Billing for the app: connects the client, reads the prices of the configured
 * subscriptions and in-app products, starts purchases and records them in PurchaseDatabase. A
 * user is premium only while the client reports an owned, purchased product; with no client
 * connection (as on a machine without the Play Store) nothing is owned and the user stays unpaid.
 */
class ObbeTorBillingHelper(private val activity: Activity) {

    private var subProductIds: List<String> = emptyList()
    private var inAppProductIds: List<String> = emptyList()
    private var logging = false
    private var listener: BillingListener? = null
    private var client: BillingClient? = null
    /**
     * Details are kept by product id in query order. subscribe, buyInApp and findOffer can only
     * find products that are here.
     */
    private val productDetails = LinkedHashMap<String, ProductDetails>()
    /**
     * Owned purchases are kept by product id; a purchase that covers several products is stored
     * under each of them.
     */
    private val ownedPurchases = LinkedHashMap<String, Purchase>()

    /** Every known price, subscriptions by base plan (and offer), in-app products by id. */
    val allProductPrices: MutableList<ProductPriceInfo> = ArrayList()

    /**
     * The id lists are read only when setup finishes, so set them before initialize. A later
     * change is not queried while the client stays ready.
     */
    fun setSubProductIds(ids: MutableList<String>): ObbeTorBillingHelper = apply { subProductIds = ids }

    fun setInAppProductIds(ids: MutableList<String>): ObbeTorBillingHelper = apply { inAppProductIds = ids }

    fun enableLogging(enabled: Boolean): ObbeTorBillingHelper = apply { logging = enabled }

    fun setBillingListener(listener: BillingListener): ObbeTorBillingHelper = apply { this.listener = listener }

    fun initialize() {
        // A client that exists but is not ready is replaced by a new one below.
        client?.let {
            if (it.isReady) {
                listener?.onClientAlreadyConnected()
                return
            }
        }
        val billingClient = BillingClient.newBuilder(activity.applicationContext)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client = billingClient
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingResponseCode.OK) {
                    log("setup failed: ${result.debugMessage}")
                    listener?.onClientInitError()
                    return
                }
                // These four calls only start async queries. onClientReady fires before their
                // results arrive, so prices and ownership may still be empty at that point.
                queryProducts(ProductType.SUBS, subProductIds)
                queryProducts(ProductType.INAPP, inAppProductIds)
                queryOwned(ProductType.SUBS)
                queryOwned(ProductType.INAPP)
                listener?.onClientReady()
            }

            override fun onBillingServiceDisconnected() {
                listener?.onBillingError(ErrorType.SERVICE_DISCONNECTED)
            }
        })
    }

    /**
     * This is true once any PURCHASED purchase has been seen, restored or new; pending purchases
     * never count.
     */
    fun isPremiumUser(): Boolean = ownedPurchases.isNotEmpty()

    /** The price of the subscription base plan basePlanId without an offer, or null. */
    fun getSubscriptionProductPriceById(basePlanId: String): ProductPriceInfo? =
        allProductPrices.firstOrNull { it.type == ProductType.SUBS && it.basePlanId == basePlanId && it.offerId == null }

    /**
     * This matches the one-time price entry, which has no base plan or offer.
     */
    fun getInAppProductPriceById(productId: String): ProductPriceInfo? =
        allProductPrices.firstOrNull { it.type == ProductType.INAPP && it.productId == productId }

    /**
     * Here offerId is non-null, so this checks for a real offer and never for the bare base plan.
     */
    fun isSubscriptionOfferAvailable(basePlanId: String, offerId: String): Boolean =
        findOffer(basePlanId, offerId) != null

    fun subscribe(activity: Activity, basePlanId: String, offerId: String? = null) {
        val found = findOffer(basePlanId, offerId)
        if (found == null) {
            // With a ready client, no match means the id is not among the loaded products.
            // Otherwise the details may simply not have loaded yet.
            listener?.onBillingError(if (client?.isReady == true) ErrorType.PRODUCT_NOT_EXIST else ErrorType.CLIENT_NOT_READY)
            return
        }
        launch(activity, BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(found.first).setOfferToken(found.second.offerToken).build())
    }

    fun buyInApp(activity: Activity, productId: String) {
        val details = productDetails[productId]
        if (details == null || details.productType != ProductType.INAPP) {
            listener?.onBillingError(if (client?.isReady == true) ErrorType.PRODUCT_NOT_EXIST else ErrorType.CLIENT_NOT_READY)
            return
        }
        launch(activity, BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
    }

    private fun launch(activity: Activity, params: BillingFlowParams.ProductDetailsParams) {
        // With no client, the error is reported and nothing is launched. The elvis to Unit keeps
        // the return typed when no listener is set.
        val billingClient = client ?: return listener?.onBillingError(ErrorType.CLIENT_NOT_READY) ?: Unit
        val result = billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
        )
        // Only the launch's own result is checked here; the purchase's outcome arrives later in
        // onPurchasesUpdated.
        if (result.responseCode != BillingResponseCode.OK) {
            listener?.onBillingError(ErrorType.fromResponseCode(result.responseCode))
        }
    }

    /** The subscription and its offer (the base plan itself when offerId is null). */
    private fun findOffer(basePlanId: String, offerId: String?): Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? {
        for (details in productDetails.values) {
            // A null offerId matches the base plan entry, and the first product in query order
            // that has a match wins.
            val offer = details.subscriptionOfferDetails?.firstOrNull { it.basePlanId == basePlanId && it.offerId == offerId }
            if (offer != null) return details to offer
        }
        return null
    }

    private fun queryProducts(type: String, ids: List<String>) {
        // With no ids, no request is made, so an empty product list never reaches the builder.
        if (ids.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }).build()
        client?.queryProductDetailsAsync(params) { result, list ->
            if (result.responseCode != BillingResponseCode.OK) {
                listener?.onBillingError(ErrorType.fromResponseCode(result.responseCode))
                return@queryProductDetailsAsync
            }
            for (details in list) {
                // A product that is returned again replaces its stored details, while its prices
                // are appended to the list.
                productDetails[details.productId] = details
                details.oneTimePurchaseOfferDetails?.let {
                    allProductPrices.add(ProductPriceInfo(details.productId, null, null, details.title, type, null,
                        it.formattedPrice, it.priceAmountMicros, it.priceCurrencyCode))
                }
                details.subscriptionOfferDetails?.forEach { offer ->
                    val phase = offer.pricingPhases.pricingPhaseList.lastOrNull() ?: return@forEach
                    allProductPrices.add(ProductPriceInfo(details.productId, offer.basePlanId, offer.offerId, details.title,
                        type, phase.billingPeriod, phase.formattedPrice, phase.priceAmountMicros, phase.priceCurrencyCode))
                }
            }
        }
    }

    private fun queryOwned(type: String) {
        client?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                purchases.forEach { handlePurchase(it, false) }
            }
        }
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Cancellations, other failures, and an OK answer with no list all become onBillingError.
        if (result.responseCode != BillingResponseCode.OK || purchases == null) {
            listener?.onBillingError(ErrorType.fromResponseCode(result.responseCode))
            return
        }
        purchases.forEach { handlePurchase(it, true) }
        // The listener gets every purchase in the update, pending ones included, though only
        // PURCHASED ones were made owned.
        listener?.onProductsPurchased(purchases.map { it.toObbetor() })
    }

    private fun handlePurchase(purchase: Purchase, isNew: Boolean) {
        // Pending and unspecified purchases are neither owned nor acknowledged here.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        purchase.products.forEach { ownedPurchases[it] = purchase }
        // Only purchases that arrive through onPurchasesUpdated are written to the database.
        if (isNew) record(purchase)
        if (!purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Acknowledgement also runs for restored purchases, so one left unacknowledged before
            // is tried again on the next setup.
            client?.acknowledgePurchase(params) { ack ->
                if (ack.responseCode == BillingResponseCode.OK) {
                    listener?.onPurchaseAcknowledged(purchase.toObbetor())
                } else {
                    listener?.onBillingError(ErrorType.ACKNOWLEDGE_ERROR)
                }
            }
        }
    }

    /** Stores the purchase with the price it was bought at. */
    private fun record(purchase: Purchase) {
        // Only the first product of the purchase is recorded.
        val productId = purchase.products.firstOrNull()
        // The price is the first entry with that product id. For a subscription with several base
        // plans or offers, that is the first one listed; with no loaded price, the row's price
        // fields stay null.
        val price = allProductPrices.firstOrNull { it.productId == productId }
        // An id of 0 leaves the key for Room to generate.
        val row = PurchasedProduct(0, purchase.orderId, productId, price?.basePlanId, price?.offerId, price?.title,
            price?.type, price?.duration, price?.price, price?.priceMicro, price?.currencyCode, purchase.purchaseTime)
        val dao = PurchaseDatabase.getDatabase(activity).purchaseDao()
        // The insert runs on the IO dispatcher in a scope of its own, not bound to the activity's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch { dao.insertPurchasedProduct(row) }
    }

    private fun Purchase.toObbetor() =
        ObbetorPurchase(orderId, products, purchaseToken, purchaseTime, isAcknowledged)

    private fun log(message: String) {
        // Nothing is logged unless enableLogging(true) was called.
        if (logging) Log.i("ObbeTorBillingHelper", message)
    }

    companion object {
        /** Logs the answer of an in-app message request (such as a payment-declined notice). */
        @JvmStatic
        fun a(result: InAppMessageResult) {
            // This always logs, since the static method cannot see an instance's logging flag.
            Log.i("ObbeTorBillingHelper", "in-app message response: ${result.responseCode}")
        }
    }
}
