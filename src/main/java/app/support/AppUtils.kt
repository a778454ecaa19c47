/*
 * Gathers static helpers on AppUtils' companion for column lookup on SQLite statements, file and
 * preference access, decoding double bits, AppsFlyer ad revenue reporting, combining camera
 * callbacks, editor surrounding text, a dependency cycle check and DataStore creation. The column
 * helpers build on one another: getColumnIndexOrThrow calls findColumnIndex, which calls
 * indexOfColumn up to twice. toMantissaBits uses isNormalDouble as its precondition.
 * validateComponents builds one node per component keyed by provided interfaces, then links the
 * nodes through their dependencies. It then peels off nodes that have no dependents and throws
 * when the peeled count falls short of the component count.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.camera.core.impl.CameraCaptureCallback as CaptureCallback
import androidx.camera.core.impl.CameraCaptureCallbacks
import androidx.core.util.Preconditions
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.room.PooledConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import app.database.schema.QueryMapper
import app.ui.FlowHolder
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.AFAdRevenueData
import com.appsflyer.share.MediationNetwork
import components.CycleDetectedException
import components.DelayCoroutine
import components.DependencyKey
import components.FamousMountainsCallback
import kotlinx.coroutines.CoroutineScope
import app.ads.core.logMessage
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Abstract base that satisfies FlowHolder with empty start and stop, so subclasses need not
 * override either.
 */
abstract class AppUtils : FlowHolder {

    constructor()

    override fun start() {}

    override fun stop() {}

    /**
     * The Int argument is neither stored nor read.
     */
    constructor(i: Int)

    companion object {
        // Compares names exactly, case included, and returns the first matching position, or -1
        // when no column matches.
        fun indexOfColumn(c: SqlStatement, name: String): Int {
            val columnCount = c.getColumnCount()
            for (i in 0 until columnCount ) {
                if (name == c.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        // Tries the bare name first and then the same name wrapped in backticks, so a column
        // reported as `id` still matches a lookup for id.
        fun findColumnIndex(c: SqlStatement, name: String): Int {
            var index = indexOfColumn(c, name)
            if (index >= 0) {
                return index
            }
            index = indexOfColumn(c, "`$name`")
            if (index >= 0) {
                return index
            }
            return -1
        }
        suspend fun runSuspendTransaction(c0: PooledConnection, sql: String) {
            c0.usePrepared(sql, QueryMapper(1))
        }

        // Lists only regular files directly inside filesDir/images, without descending into
        // subfolders. A missing images folder, a plain file by that name or a null listFiles
        // result each give an empty list.
        fun listImageFiles(filesDir: File): List<File> {
            val imagesDir = File(filesDir, "images")
            if (!imagesDir.exists() || !imagesDir.isDirectory) {
                return emptyList()
            } else {
                return imagesDir.listFiles()?.toList()?.filter { it.isFile }
                    ?: emptyList()
            }
        }

        fun getColumnIndexOrThrow(stmt: SqlStatement, name: String): Int {
            val index = findColumnIndex(stmt, name)
            if (index >= 0) {
                return index
            }
            // The full list of column names is built only on failure, for the exception message.
            val columnNames = (0 until stmt.getColumnCount()).map(stmt::getColumnName)
            throw IllegalArgumentException(
                "Column '$name' does not exist. Available columns: $columnNames"
            )
        }

        fun getFirebaseMessagingPrefs(context: Context): SharedPreferences {
            // Falls back to the given context when applicationContext is null.
            val appContext = context.applicationContext ?: context
            return appContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }


        // Math.getExponent returns 1024 only for NaN and infinities, so this holds for every
        // finite value, zero and subnormals included.
        fun isNormalDouble(d: Double): Boolean {
            val exponent = Math.getExponent(d)
            return exponent <= 1023
        }

        fun toMantissaBits(d: Double): Long {
            Preconditions.checkArgument(isNormalDouble(d), "not a normal value")
            val exponent = Math.getExponent(d)
            // 4503599627370495L is 2^52 − 1, which keeps the 52 stored fraction bits of the raw
            // IEEE 754 pattern.
            val l = java.lang.Double.doubleToRawLongBits(d) and 4503599627370495L
            // Zero and subnormals (exponent -1023) get the fraction shifted left once, and other
            // values get 2^52 ORed in as the implicit leading bit. For example, 1.0 gives
            // 4503599627370496 and 1.5 gives 6755399441055744.
            return if (exponent == -1023) l shl 1 else 4503599627370496L or l
        }

        fun isMainThread(): Boolean {
            return Thread.currentThread() == Looper.getMainLooper().thread
        }

        fun logAdRevenue2(
            context: Context,
            adType: String,
            currency: String,
            revenue: Double,
            networkName: String,
            mediator: String,
            mediationNetwork: MediationNetwork,
            adID: String
        ) {
            // Any failure other than CancellationException is caught and passed to logMessage, so
            // a reporting error never reaches the caller, though a cancellation does.
            try {
                val eventValue = HashMap<String, Any>()
                // The revenue object carries the network, mediation network, currency and amount.
                // The map adds ad type, unit id and mediator, and repeats revenue and currency as
                // extra event values.
                val logRevenue = AFAdRevenueData(
                    networkName,
                    mediationNetwork,
                    currency.toString(),
                    revenue
                )

                eventValue["ad_type"] = adType
                eventValue["ad_unit"] = adID
                eventValue["af_adrev_network_name"] = networkName
                eventValue["af_adrev_mediated_network_name"] = mediator
                eventValue["af_revenue"] = revenue
                eventValue["af_currency"] = currency

                AppsFlyerLib.getInstance().logAdRevenue(logRevenue, eventValue)
                Log.i("Apps_flyer_tag", "Event Sent $revenue")

            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                logMessage(e.localizedMessage)
            }
        }

        fun combine(vararg r: CaptureCallback): CaptureCallback {
            val operations = r.asList()
            // No callbacks give a no-op, a single callback is returned unwrapped as the same
            // instance, and two or more are wrapped in one combo callback.
            when (operations.size) {
                0 -> return CameraCaptureCallbacks.createNoOpCallback()
                1 -> return operations[0]
                else -> return CameraCaptureCallbacks.createComboCallback(*operations.toTypedArray())
            }
        }

        fun setSurroundingText(
            info: EditorInfo, text: CharSequence?, selStart: Int,
            selEnd: Int
        ) {
            // The extras Bundle is created on demand so the puts below always have a target.
            if (info.extras == null) {
                info.extras = Bundle()
            }
            var contentText: SpannableStringBuilder? = null
            // A non-null text is copied into a SpannableStringBuilder, while null is stored as
            // null under the surrounding-text key.
            if (text != null) {
                contentText = SpannableStringBuilder(text)
            }
            info.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", contentText
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart
            )
            info.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd
            )
        }

        /**
         * Check for cycles in the component graph
         */
        fun validateComponents(components: ArrayList<DelayCoroutine>) {
            // One node is created per component, so a component providing several interfaces puts
            // that same node under each of its keys.
            val arrayMap =
                HashMap<DependencyKey, HashSet<FamousMountainsCallback>>(components.size)

            for (component in components) {
                val componentNode = FamousMountainsCallback(component)
                for (providedInterface in component.providedInterfaces) {
                    // A type 0 provider throws when its key already has a node, while other types
                    // are keyed with the flag set to true and may share a key.
                    val isPublicKey = component.type == 0
                    val key = DependencyKey(providedInterface, !isPublicKey)

                    if (!arrayMap.containsKey(key)) {
                        arrayMap[key] = HashSet<FamousMountainsCallback>()
                    }

                    if (arrayMap[key]!!.isNotEmpty() && isPublicKey) {
                        throw IllegalArgumentException("Multiple components provide $providedInterface.")
                    }
                    arrayMap[key]!!.add(componentNode)
                }
            }

            // Link each node to the nodes that provide its direct dependencies
            for (componentNodes in arrayMap.values) {
                for (componentNode in componentNodes) {
                    for (dependency in componentNode.component.dependencies) {

                        // Only dependencies with injection 0 become edges, looked up with the flag
                        // set when dependency.type is 2. A dependency with no provider is skipped
                        // by the continue below.
                        if (dependency.injection == 0) {
                            val key = DependencyKey(
                                dependency.qualified,
                                dependency.type == 2
                            )
                            for (componentNode2 in arrayMap[key] ?: continue) {
                                // Add all dependencies nodes to this node, and link to this node
                                componentNode.dependencies.add(componentNode2)
                                componentNode2.dependents.add(componentNode)
                            }
                        }
                    }
                }
            }

            val nodeSet = HashSet<FamousMountainsCallback>()
            for (componentNodes in arrayMap.values) {
                nodeSet.addAll(componentNodes)
            }

            // Finally, ensure no cycles exist
            val independentNodeSet = HashSet<FamousMountainsCallback>()
            // Peeling starts from the nodes that nothing depends on.
            for (node in nodeSet) {
                if (node.dependents.isEmpty()) {
                    independentNodeSet.add(node)
                }
            }

            var independentNodeSetSize = 0
            // Each removed node detaches itself from its dependencies' dependents, and a
            // dependency left with no dependents joins the set, so nodes on a cycle are never
            // reached.
            while (independentNodeSet.isNotEmpty()) {
                val node = independentNodeSet.iterator().next()
                independentNodeSet.remove(node)
                independentNodeSetSize++

                for (dependentNode in node.dependencies) {
                    dependentNode.dependents.remove(node)
                    // Oh look, its now independent!
                    if (dependentNode.dependents.isEmpty()) {
                        independentNodeSet.add(dependentNode)
                    }
                }
            }

            // There was at least one dependency cycle!
            if (independentNodeSetSize != components.size) {
                // The nodes reported are those still holding both dependents and dependencies. If
                // A depends on B and B on A, neither is ever freed, the count stays 0 against 2,
                // and both are reported.
                val bitSet = ArrayList<DelayCoroutine>()
                for (node in nodeSet) {
                    if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                        bitSet.add(node.component)
                    }
                }
                throw CycleDetectedException("Dependency cycle detected: $bitSet")
            }
        }

        /** Creates a preference store backed by the file from [produceFile]. */
        fun createDataStore(
            corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
            migrations: List<DataMigration<Preferences>>,
            scope: CoroutineScope,
            produceFile: () -> File
        ): DataStore<Preferences> {
            // DataStore's own factory: a file storage in the preferences format, with the
            // migrations as its init task, on the given scope.
            return PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, produceFile)
        }
    } // companion object
}
