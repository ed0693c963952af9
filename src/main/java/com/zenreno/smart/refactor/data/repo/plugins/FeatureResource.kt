/*
 * Derives one plugin's storage paths and preference keys from its name, and reads and writes that
 * plugin's version records in a DataStore. Paths sit under the app's files directory, split into
 * an internal root and an external root. Each root holds a directory per plugin containing
 * index.android.bundle, and the external root also holds a "_READY" flag file beside that
 * directory. Version reads take the first value from a PluginFlow and substitute 0/0 when that
 * value is null. Writes set the external version and level keys together in one edit call.
 */
package com.zenreno.smart.refactor.data.repo.plugins

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first
import app.logging.Logger2

/**
 * Subclasses supply featureType, which is used here only in log messages, and pluginName, which is
 * part of every path and key below.
 */
abstract class FeatureResource(
    val featureType: String,
    val pluginName: String
) {
    /**
     * Relative path with no root; unlike the getters below, it does not start from filesDir.
     */
    val featuresDirPath: String = "plugin/features/${pluginName}"
    val zipFileName: String = "${pluginName}.zip"
    val jsonFileName: String = "${pluginName}.json"

    /**
     * Each key embeds pluginName after '@', so every plugin gets its own four int entries in a
     * shared DataStore; for example, plugin "cam" reads "external_version@cam".
     */
    val externalVersionKey = intPreferencesKey("external_version@${pluginName}")
    val externalLevelKey = intPreferencesKey("external_plugin_level@${pluginName}")
    val internalVersionKey = intPreferencesKey("internal_version@${pluginName}")
    val internalLevelKey = intPreferencesKey("internal_plugin_level@${pluginName}")

    companion object {
        @JvmStatic
        fun getInternalRootDir(context: Context) = context.filesDir.absolutePath + "/plugin_features_v2/internal"
        @JvmStatic
        fun getExternalRootDir(context: Context) = context.filesDir.absolutePath + "/plugin_features_v2/external"
    }


    val zipName: String
        get() = "$pluginName.zip"
    val zipArchiveName: String
        get() = "$pluginName.zip"

    /**
     * For pluginName "cam" this gives filesDir +
     * "/plugin_features_v2/external/cam/index.android.bundle".
     */
    fun getExternalBundlePath(context: Context) = "${getExternalRootDir(context)}/${pluginName}/index.android.bundle"
    /**
     * The flag sits beside the plugin directory, not inside it, for example
     * ".../external/cam_READY".
     */
    fun getExternalReadyFlagPath(context: Context) = "${getExternalRootDir(context)}/${pluginName}_READY"

    fun getInternalBundlePath(context: Context) = "${getInternalRootDir(context)}/${pluginName}/index.android.bundle"
    /**
     * Ends with a trailing slash, unlike the bundle path.
     */
    fun getInternalBundleDir(context: Context) = "${getInternalRootDir(context)}/${pluginName}/"


    // Mode 1 of PluginFlow reads the internal version keys
    suspend fun getInternalVersions(internalDataStore: DataStore<Preferences>): PluginVersionInfo =
        (PluginFlow(internalDataStore.data, this, 1).first() ?: PluginVersionInfo(0, 0))

    /**
     * Stores zeros rather than removing the keys; both keys change inside the same edit call.
     */
    suspend fun clearExternalVersions(internalDataStore: DataStore<Preferences>) {
        val version = PluginVersionInfo(0, 0)
        internalDataStore.edit { prefs ->
            prefs[externalVersionKey] = version.version
            prefs[externalLevelKey] = version.pluginLevel
        }
        Logger2.info("FeatureResource", "clearExternalVersions $featureType $version")
    }

    // Mode 0 of PluginFlow reads the external version keys
    suspend fun getExternalVersions(internalDataStore: DataStore<Preferences>): PluginVersionInfo =
        (PluginFlow(internalDataStore.data, this, 0).first() ?: PluginVersionInfo(0, 0))

    /**
     * Version and level are written in one edit block, so they are committed together.
     */
    suspend fun saveExternalVersions(internalDataStore: DataStore<Preferences>, version: PluginVersionInfo) {
        internalDataStore.edit { prefs ->
            prefs[externalVersionKey] = version.version
            prefs[externalLevelKey] = version.pluginLevel
        }
        Logger2.info("FeatureResource", "saveExternalVersions $featureType $version")
    }


}
