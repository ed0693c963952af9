/*
 * Keeps app settings in two places: a launch counter and the home-card style in the settingsStore
 * DataStore, and the dark-mode choice in the important store through AppPreferences. Each write is
 * moved onto ioDispatcher with withContext. getAppLaunch instead blocks the calling thread until
 * the first DataStore snapshot is read. increaseAppLaunch wraps its edit in a Result and logs only
 * exceptions outside the expected API and cancellation types.
 */
package com.zenreno.smart.refactor.data.repo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.room.Oooo000_2
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import androidx.datastore.preferences.core.edit
import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as ApplicationScope

class AppSettingsRepository(
    val settingsStore: DataStore<Preferences>,
    val secondaryStore: DataStore<Preferences>,
    val coroutineScope: ApplicationScope,
    val ioDispatcher: CoroutineDispatcher,
    val context: Context
) {
    /**
     * Absent until the first increment; both the reader and the incrementer treat absence as 0.
     */
    val appLaunchKey = intPreferencesKey("app_launch")
    val cardTypeKey = intPreferencesKey("key-card-type-2")

    val dataFlow = MappedFlow(this.settingsStore.data, this, 1)

    /** The home cards' stored style (key-card-type-2), null until one is saved. */
    val themeDataSource: Flow<Int?> = settingsStore.data.map { it[cardTypeKey] }

    /** The important store, where start-up reads "dark-mode". */
    val preferences = ImportantPreferences(context)

    class ImportantPreferences(private val context: Context) {
        // AppPreferences.getImportantInt takes the default before the key, the reverse of this
        // method's argument order.
        fun getInt(key: String, default: Int): Int = AppPreferences.getImportantInt(context, default, key)
    }

    /**
     * Blocks the caller until the first snapshot arrives, so it should not run on a thread that
     * must stay responsive; returns 0 if no launch was counted yet.
     */
    fun getAppLaunch(): Int {
        return runBlocking(EmptyCoroutineContext) {
            getAppLaunchBlock()
        }
    }

    /**
     * The read and increment happen inside one DataStore edit, so concurrent calls each add one;
     * e.g. a stored 4 becomes 5 and the returned Preferences holds 5.
     */
    suspend fun increaseAppLaunch(): Result<Preferences> {
        return try {
            val preferences = withContext(this.ioDispatcher) {
                increaseAppLaunchBlock()
            }
            Result.success(preferences)
        } catch (e: Throwable) {
            // Expected API and cancellation errors are not logged
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            // Every failure, cancellation included, is passed to GeneralUtils.logAndFail, and its
            // return value becomes this method's result.
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    suspend fun saveDarkMode(mode: Int) {
        // saveDarkModeBlock is a plain non-suspending call, so withContext is what moves that
        // write off the caller's thread.
        withContext(this.ioDispatcher) {
            saveDarkModeBlock(mode)
        }
    }

    suspend fun saveHomeCardMode(mode: Int) {
        withContext(this.ioDispatcher) {
            saveHomeCardModeBlock(mode)
        }
    }

    val lazyValue: Lazy<Any?> = lazy(Oooo000_2(this, 11))

    private suspend fun getAppLaunchBlock(): Int = settingsStore.data.first()[appLaunchKey] ?: 0

    /** Counts one more app launch; returns the preferences as written. */
    private suspend fun increaseAppLaunchBlock(): Preferences =
        settingsStore.edit { prefs -> prefs[appLaunchKey] = (prefs[appLaunchKey] ?: 0) + 1 }

    /** The dark-mode choice lives in the important store under "dark-mode", where start-up reads it. */
    private fun saveDarkModeBlock(mode: Int) {
        AppPreferences.setImportantInt(context, mode, "dark-mode")
    }

    private suspend fun saveHomeCardModeBlock(mode: Int) {
        // Overwrites any earlier style; themeDataSource emits the new value with the next
        // snapshot.
        settingsStore.edit { prefs -> prefs[cardTypeKey] = mode }
    }
}
