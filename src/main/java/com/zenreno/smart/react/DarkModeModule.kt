/*
 * Serves dark-mode requests. getCardStyle reads the first value of the settings repository's data
 * flow and resolves the promise on both the success and failure paths, with 0 as the fallback.
 * setColorMode maps a mode string to a DarkMode and saves it. It then switches to the injected
 * dispatcher to apply the mode and recreate the activities that belong to this app.
 */
package com.zenreno.smart.react

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import com.facebook.react.bridge.Promise
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.ui.settings.DarkMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.logging.Logger2

internal class DarkModeModule constructor(
    val repository: AppSettingsRepository,
    val context: Context,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * get card style
     *
     * @param promise resolved with the card style, 0 on failure
     */
    suspend fun getCardStyle(promise: Promise) {
        val TAG = "RRDarkModeModuleImpl"
        runCatching {
            val value = repository.dataFlow.first()
            var colorId: Int
            if (value != null) {
                // If this cast fails, runCatching catches it and the onFailure branch resolves 0.
                colorId = value as Int
            } else {
                Logger2.e(TAG,"getCardStyle cardModeFlow is null")
                colorId = 0
            }
            colorId
        }.onSuccess { colorId ->
            Logger2.info(TAG,"getCardStyle success: $colorId")
            promise.resolve(colorId)
        }.onFailure { e ->
            Logger2.e(TAG,"getCardStyle failed: ${e.message}")
            // Failures resolve instead of rejecting, so the caller gets 0 rather than an error.
            promise.resolve(0)
        }
    }

    /**
     * 设置夜间模式
     *
     * @param colorMode
     */
    suspend fun setColorMode(colorMode: String?) {
        // Matching is exact, so any other string falls back to FOLLOW_SYSTEM, including null or
        // "Dark" with a capital letter.
        val darkMode: DarkMode = when (colorMode) {
            "light" ->   DarkMode.NORMAL_MODE
            "dark" ->   DarkMode.DARK_MODE
            else ->  DarkMode.FOLLOW_SYSTEM
        }
        Logger2.info("RRDarkModeModuleImpl",
            "setColorMode: $colorMode, darkMode: ${darkMode.name}")
        // Saved before the delay and the UI work, so the choice is already stored if a later step
        // throws.
        repository.saveDarkMode(darkMode.mode)
        withContext(dispatcher) {
            delay(200)
            darkMode.setSystemDarkMode()
            val packageName = context.packageName
            // Entries are skipped when they are null, when their package differs from this app's
            // package, or when they have no current activity.
            for (i in 0 until MainCube.sReferenceCache.size()) {
                val e = MainCube.sReferenceCache.valueAt(i)
                if (e != null) {
                    val currentPackageName = e.getCurrentPackageName()
                    Logger2.info("RRDarkModeModuleImpl"," referenceHandlerSize: $i currentPackageName = $currentPackageName")
                    if (currentPackageName == packageName) {
                        Logger2.info("RRDarkModeModuleImpl", "do currentActivity=${e.getCurrentActivity()}")
                        e.getCurrentActivity()?.let { activity ->
                            ActivityCompat.recreate(activity)
                            // Runs only when an activity existed and its recreate was requested.
                            e.onNightModeChange()
                        }
                    }
                }
            }
        }
    }
}
