/*
 * Turns a remote onboarding JSON string into an OnboardingFlowConfig with Gson. It hands back the
 * caller's fallback when the input is null or blank, cannot be parsed, or yields no screens. Each
 * outcome is logged under the OnboardingFlowHelper tag, and the outer catch keeps any exception
 * from reaching the caller.
 */
package com.fenberia.penorama.liveearthmap.obflow

import android.util.Log

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.fenberia.penorama.liveearthmap.obflow.entity.OnboardingFlowConfig

import app.ads.core.logTagged

@Keep
object OnboardingConfigParser {

    /**
     * Parses a Remote Config JSON string into an [OnboardingFlowConfig].
     *
     * The parser is intentionally tolerant of:
     *  - null / blank JSON           -> returns [fallback]
     *  - malformed JSON              -> returns [fallback]
     *  - a config without screens    -> returns [fallback]
     */
    @JvmStatic
    @JvmOverloads
    fun parse(
        json: String?,
        fallback: OnboardingFlowConfig
    ): OnboardingFlowConfig {
        val gson = Gson()
        return try {
            logTagged(
                "Parser: raw remote config = ${json ?: "<null>"}",
                "OnboardingFlowHelper"
            )

            if (json.isNullOrBlank()) {
                logTagged(
                    "Parser: empty/blank remote config, using fallback flow.",
                    "OnboardingFlowHelper"
                )
                return fallback
            }

            // The inner try logs syntax errors apart from other Gson failures. Both turn into
            // null, so the emptiness check below routes them to the fallback.
            val parsed = try {
                gson.fromJson(
                    json,
                    OnboardingFlowConfig::class.java
                )
            } catch (e: JsonSyntaxException) {
                Log.e("OnboardingFlowHelper", "Parser: invalid JSON, using fallback flow.", e)
                null
            } catch (e: Exception) {
                Log.e("OnboardingFlowHelper", "Parser: unexpected error, using fallback flow.", e)
                null
            }

            // If the JSON holds "screens": null, Gson stores null despite the non-null Kotlin
            // type, and isEmpty throws. The outer catch then returns the fallback.
            if (parsed == null || parsed.screens.isEmpty()) {
                logTagged(
                    "Parser: no usable screens in remote config, using fallback flow.",
                    "OnboardingFlowHelper"
                )
                return fallback
            }

            logTagged(
                "Parser: parsed ${parsed.screens.size} screen entrie(s).",
                "OnboardingFlowHelper"
            )
            // For example, {"screens":[{"id":"a","enabled":false}]} returns one screen unchanged:
            // disabled entries are not filtered out here.
            parsed
        } catch (e: Exception) {
            Log.e("OnboardingFlowHelper", "Parser: unexpected error, using fallback flow.", e)
            fallback
        }
    }
}
