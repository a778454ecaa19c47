@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import android.app.Activity
import androidx.room.RoomDatabase
import androidx.room.Transactor.SQLiteTransactionType as m1_2
import androidx.room.Transactor as n1_2
import androidx.room.coroutines.RawConnectionAccessor as e0_2
import qp.h0_2
import qp.n0_2
import vp.q_2
import ads.InterstitialShowListener
import ads.ShowInterstitialAction

/**
 * Suspend block for Room connections and for a delayed interstitial launch.
 *
 * Variants 0 and 1 run [block] on the connection. When [useTransaction] is set, the block
 * runs inside a DEFERRED ([deferred]) or IMMEDIATE transaction; for IMMEDIATE transactions
 * the database's invalidation tracker is updated before and after when [n1_2.c] returns false.
 *
 * Variant 2 waits 1000 ms ([useTransaction] set) or 100 ms, then shows the interstitial
 * on the main dispatcher.
 */
class RoomTransactionLambda(
    private val variant: Int,
    private val useTransaction: Boolean,
    private val deferred: Boolean,
    private val database: RoomDatabase?,   // database
    private val block: ((Any?) -> Any?)?,  // block lambda
    private val activity: Activity?,       // activity (for variant 2)
    private val listener: InterstitialShowListener?,   // listener (for variant 2)
    private val adId: String?,             // adUnitId (for variant 2)
    private val screenName: String?        // screenName (for variant 2)
) : suspend (Any?) -> Any? {

    override suspend fun invoke(connection: Any?): Any? = when (variant) {
        2->{
            n0_2.a(if (useTransaction) 1000L else 100L)
            // Runs on q_2.a; activity, listener, adId and screenName must all be non-null here or
            // this throws.
            h0_2.p(
                q_2.a,
                ShowInterstitialAction(activity!!, listener!!, adId!!, deferred, screenName!!)
            )
            Unit
        }

        else -> {
            // Every variant except 2 requires the connection to be an n1_2.
            val handler = connection as n1_2
            if (!useTransaction) {
                // Without a transaction, the block gets the raw connection from e0_2.d(), so the
                // handler must also be an e0_2.
                block!!((handler as e0_2).rawConnection)
            } else {
                val txType = if (deferred) m1_2.DEFERRED else m1_2.IMMEDIATE
                // The tracker is refreshed only for IMMEDIATE transactions and only when
                // handler.c() is false; DEFERRED skips both refreshes.
                if (!deferred && !handler.inTransaction()) {
                    database!!.invalidationTracker.sync()
                }
                // The callback keeps the same variant, so it unwraps the connection again before
                // calling the block.
                val result = handler.withTransaction(txType, ConnectionCallbackLambda(variant, block!!))
                if (deferred) {
                    result
                } else {
                    // handler.c() is called again after the transaction instead of reusing the
                    // earlier result.
                    if (!handler.inTransaction()) {
                        val tracker = database!!.invalidationTracker
                        tracker.refreshAsync()
                    }
                    result
                }
            }
        }
    }
}
