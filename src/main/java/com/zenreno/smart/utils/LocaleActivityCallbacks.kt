/*
 * Hooks each activity's creation to read a language index from the IMPORTANT store and apply the
 * matching locale, and counts the AppCompatActivity instances that have started but not yet
 * stopped. The remaining lifecycle callbacks do nothing.
 */
package com.zenreno.smart.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/**
 * ActivityLifecycleCallbacks that applies the stored locale to every created activity
 * and counts the started AppCompatActivity instances.
 */
class LocaleActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so 0 means no AppCompatActivity
     * is currently started.
     */
    var appCompatActivityCount = 0
    
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Apply stored locale to all activities
        val languageValues = AppUiUtils.getLanguageOptions(activity)
        val currentIndex = AppPreferences.getImportantInt(activity , 0 , "language")
        // The stored index, default 0, picks an entry of getLanguageOptions; an index beyond the
        // list throws.
        val selectedLanguage = languageValues[currentIndex]
        // An entry equal to the text "null" passes a null locale to applyLocale.
        val locale = if (selectedLanguage == "null") {
            null
        } else {
            Locale.forLanguageTag(selectedLanguage)
        }
        AppUiUtils.applyLocale(activity, locale)
    }
    
    override fun onActivityStarted(activity: Activity) {
        if (activity is AppCompatActivity) {
            appCompatActivityCount++
        }
    }
    
    override fun onActivityResumed(activity: Activity) {
        // No-op
    }
    
    override fun onActivityPaused(activity: Activity) {
        // No-op
    }
    
    override fun onActivityStopped(activity: Activity) {
        if (activity is AppCompatActivity) {
            appCompatActivityCount--
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }
    
    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }
}
