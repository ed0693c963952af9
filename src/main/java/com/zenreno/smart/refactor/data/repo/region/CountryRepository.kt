/*
 * Keeps a server-provided country list in a Preferences DataStore and exposes it as flows. refresh
 * asks the API for a version, and only when it exceeds the stored one does it download, unpack and
 * save the list together with that version. Every DataStore change then passes through the
 * collector classes into versionFlow, dataFlow and countriesFlow. Both suspend entry points run
 * their work on the injected dispatcher and turn any caught throwable into the result of
 * GeneralUtils.logAndFail.
 */
package com.zenreno.smart.refactor.data.repo.region

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.CoroutineDispatcher as CoroutineScopeHolder
import androidx.datastore.preferences.core.edit
import com.zenreno.internal.common.util.JsonFormat
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class CountryRepository constructor(
    private val api: ICountryApi,
    private val localSettings: ParseTool,
    private val dataStore: DataStore<Preferences>,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val scopeHolder: CoroutineScopeHolder,
    scope: CoroutineScope
) {

    val versionKey = intPreferencesKey("country_version")
    /**
     * Emits on every preferences change, even when only the data key changed, since nothing
     * filters repeats.
     */
    val versionFlow: Flow<Int?> = dataStore.data.transform { prefs ->
        CountryVersionCollector(this, this@CountryRepository).emit(prefs)
    }
    val dataKey = stringPreferencesKey("country_data")
    /**
     * Each emission decodes the whole stored JSON again, so a version-only write also costs one
     * decode.
     */
    val dataFlow: Flow<CountryData> = dataStore.data.transform { data ->
        CountryDataCollector(this, this@CountryRepository).emit(data)
    }
    /**
     * Built on dataFlow, so each preferences change is decoded once for both flows.
     */
    val countriesFlow: Flow<List<CountryConfig>> = dataFlow.transform { cachedData ->
        CountryListCollector(this).emit(cachedData)
    }
    //获取本地 assets 中国家数据的版本号
    suspend fun getCountryVersionInAssets(): Result<Int> {
        return try {
            Result.success(withContext(dispatcher) {
                loadCountryVersionFromAssets()
            })
        } catch (e: Throwable) {
            // 接口异常与协程取消不记录日志
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }
    suspend fun refresh(): Result<Unit> {
        return try {
            withContext(dispatcher) {
                refreshCountryData()
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // 接口异常与协程取消不记录日志
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.logException("rrRunCatching", e)
            }
            GeneralUtils.logAndFail(e, "rrRunCatching", e)
        }
    }

    /** The countries last stored from the server; empty until a refresh has stored some. */
    suspend fun getConfigList(): List<CountryConfig> = countriesFlow.first()

    /**
     * Version of the country data that came with the app: the stored version, or 0 when the server
     * list has never been stored (the bundled list is then in use).
     */
    private suspend fun loadCountryVersionFromAssets(): Int = versionFlow.first() ?: 0

    /**
     * Asks the server for its country-list version and, when it is newer than the stored one,
     * downloads the list (base64 of gzipped JSON) and stores it with its version.
     */
    private suspend fun refreshCountryData() {
        // A null response ends the refresh without touching stored data.
        val remoteVersion = api.fetchCountryVersion()?.version ?: return
        val localVersion = versionFlow.first() ?: 0
        // A missing local version counts as 0; remote 6 against local 5 downloads, while remote 5
        // against local 5 stops.
        if (remoteVersion <= localVersion) return
        val raw = api.fetchCountryList()?.raw.orEmpty()
        if (raw.isEmpty()) return
        // getOrThrow sends decode or unzip failures to refresh's catch before anything is written.
        val zipped = localSettings.base64Decode(raw).getOrThrow()
        val json = localSettings.gzipUnzip(zipped).getOrThrow().toString(Charsets.UTF_8)
        val countries = JsonFormat.decodeFromString(CountryData.serializer(), json)
        // Decoding first makes malformed JSON throw before storing, and the stored string is the
        // serializer's own encoding that dataFlow reads back.
        val data = JsonFormat.encodeToString(CountryData.serializer(), countries)
        // One edit writes both keys in a single DataStore transaction, so data and version are
        // stored together.
        dataStore.edit { prefs ->
            prefs[dataKey] = data
            prefs[versionKey] = remoteVersion
        }
    }
}
