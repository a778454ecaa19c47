package app.onboarding2

import android.content.Context
import androidx.lifecycle.q_2
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.ads.core.logDebug
import app.helpers.CameraHelper
import app.onboarding.OnboardingFlowHelper
import app.onboarding.PrefsHolder
import app.onboarding.SessionHolder
import com.fenberia.penorama.liveearthmap.obflow.OnboardingConfigParser
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig
import com.fenberia.penorama.liveearthmap.obflow.entity.RemoteScreenConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The variant picks the body: 0 and 1 run the block on a Room connection, and any other value
 * resolves the onboarding flow config.
 */
class OnboardingFlowLoader(
    private val variant: Int,         // which body runs
    private val block: ((Any?) -> Any?)?,   // block run on the connection (variants 0 and 1)
    private val scope: Any?,          // database (RoomDatabase) for variants 0 and 1
    private val checkCompatibility: Boolean, // variant 0: joined with the inCompatibilityMode check; variant 1: read-only flag
    private val useCache: Boolean,    // variant 2: cache the loaded config even before the remote config arrives
    private val context: Context?     // context for variant 2
) : suspend (CoroutineScope) -> Any? {

    /** The config loader (variant 2) for a screen; useCache keeps the result before the remote config arrives. */
    constructor(context: Context, useCache: Boolean) : this(2, null, null, false, useCache, context)

    suspend fun loadRemoteConfig(): Any? = coroutineScope { invoke(this) }

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? = when (variant) {

         0 -> {
            val db = scope as RoomDatabase
            // Uses a transaction only when checkCompatibility is set and the database is not
            // already in a transaction under compatibility mode. useCache is both the connection
            // flag and the DEFERRED choice.
            // Room's own performSuspending makes that choice and runs the block on the connection.
            performSuspending(db, useCache, checkCompatibility, block as (SQLiteConnection) -> Any?)
        }
         1 -> {
            val db = scope as RoomDatabase
            // The roles swap here: checkCompatibility is the connection flag and the DEFERRED
            // choice, and useCache decides whether a transaction is used.
            performSuspending(db, checkCompatibility, useCache, block as (SQLiteConnection) -> Any?)
        }

        else -> {
            // initializeCurrentOnboardingFlowConfig: the main config loader
            val cached = OnboardingFlowHelper.config
            // A config stored by an earlier call is returned without reading prefs or remote JSON.
            if (cached != null) {
                cached
            } else {
                // Ensure state and currentScreen are initialized
                if (OnboardingFlowHelper.state == null)
                    OnboardingFlowHelper.state = PrefsHolder()
                // Fallback flows: the first run includes LANGUAGE, later runs drop it and disable
                // FEATURE, and PREMIUM gets 1 in both.
                if (OnboardingFlowHelper.currentScreen == null) {
                    val configHolder = SessionHolder()
                    val fallback1 = OnboardingFlowConfig(
                         listOf(
                            RemoteScreenConfig("SPLASH_INTERSTITIAL", true),
                            RemoteScreenConfig("LANGUAGE", true),
                            RemoteScreenConfig("FEATURE", true),
                            RemoteScreenConfig("PREMIUM", true, 1)
                        )
                    )
                    configHolder.firstRunConfig = fallback1
                    val fallback2 = OnboardingFlowConfig(
                         listOf(
                            RemoteScreenConfig("SPLASH_INTERSTITIAL", true),
                            RemoteScreenConfig("FEATURE", false),
                            RemoteScreenConfig("PREMIUM", true, 1)
                        )
                    )
                    configHolder.laterRunConfig = fallback2
                    OnboardingFlowHelper.currentScreen = configHolder
                }

                // Read run count
                val prefs = OnboardingFlowHelper.state
                val currentRunCount = if (prefs != null) {
                    // context must be non-null here; the preferences are opened once and kept on
                    // the state.
                    val appContext = context!!
                    if (prefs.preferences == null)
                        prefs.preferences = appContext.getSharedPreferences("LIVE_STREET_PREFS", Context.MODE_PRIVATE)
                    // A missing runCount counts as 1, so a fresh install takes the first-run path.
                    prefs.preferences?.getInt("runCount", 1) ?: 1
                } else {
                    // A count of 0 picks the later-run sources below, the same as any count other
                    // than 1.
                    0
                }
                logDebug("", "OnboardingFlowHelper", "initializeCurrentOnboardingFlowConfig: currentRunCount=$currentRunCount")

                // The first run reads errorMessage and later runs read lastUrl; null falls back to
                // "".
                val remoteJson = (if (currentRunCount == 1) CameraHelper.errorMessage
                                  else CameraHelper.lastUrl) ?: ""
                val currentScreenHolder = OnboardingFlowHelper.currentScreen
                // A missing holder or per-run config falls back to SessionHolder.defaultConfig.
                val backFlow = currentScreenHolder?.let {
                    (if (currentRunCount == 1) it.firstRunConfig else it.laterRunConfig) ?: SessionHolder.defaultConfig
                } ?: SessionHolder.defaultConfig

                logDebug(remoteJson, "OnboardingFlowHelper", "selectedRemoteFlowJson")
                logDebug(backFlow, "OnboardingFlowHelper", "backFlowConfiguration")
                val rawConfig = OnboardingConfigParser.parse(remoteJson, backFlow)
                logDebug(rawConfig, "OnboardingFlowHelper", "unFilteredConfiguration")

                // The filtered result is cast to a nullable type, so a null result passes through.
                val filteredConfig = withContext(
                    Dispatchers.Default,
                    q_2(rawConfig, context, null, 1) as suspend CoroutineScope.() -> Any?
                ) as OnboardingFlowConfig?

                logDebug(filteredConfig, "OnboardingFlowHelper", "currentOnboardingFlowConfig")

                val screenCount: Int?
                when {
                    // Remote config not delivered yet and caching not forced: don't persist
                    !useCache && !CameraHelper.loadingFlag -> {
                        screenCount = filteredConfig?.screens?.size
                        logDebug("", "OnboardingFlowHelper",
                            "initializeCurrentOnboardingFlowConfig: Remote not delivered yet, resolved $screenCount screens WITHOUT caching")
                    }
                    else -> {
                        // A stored non-null config makes later calls return early; storing null
                        // makes the next call load again.
                        OnboardingFlowHelper.config = filteredConfig
                        screenCount = filteredConfig?.screens?.size
                        logDebug("", "OnboardingFlowHelper",
                            "initializeCurrentOnboardingFlowConfig: Config initialized with $screenCount screens")
                    }
                }

                filteredConfig
            }
        }
    }
}
