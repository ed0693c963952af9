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
import common.CoroutineScopeHolder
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

    /**
     * Key names are persisted; renaming one orphans the value already stored under it.
     */
    val versionKey = intPreferencesKey("country_version")
    val versionFlow: Flow<Int?> = dataStore.data.transform { prefs ->
        CountryVersionCollector(this, this@CountryRepository).emit(prefs)
    }
    val dataKey = stringPreferencesKey("country_data")
    /**
     * Each collector decodes the JSON again on every Preferences change, even changes to unrelated
     * keys.
     */
    val dataFlow: Flow<CountryData> = dataStore.data.transform { data ->
        CountryDataCollector(this, this@CountryRepository).emit(data)
    }
    /**
     * Built on dataFlow, so each collection here also runs its own decode.
     */
    val countriesFlow: Flow<List<CountryConfig>> = dataFlow.transform { cachedData ->
        CountryListCollector(this).emit(cachedData)
    }
    //获取本地 assets 中国家数据的版本号
    suspend fun getCountryVersionInAssets(): Result<Int> {
        return try {
            // The asset read runs on the injected dispatcher, not the caller's thread.
            Result.success(withContext(dispatcher) {
                loadCountryVersionFromAssets()
            })
        } catch (e: Throwable) {
            // 接口异常与协程取消不记录日志
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            // Failures are returned as a Result, never rethrown to the caller.
            GeneralUtils.toFailureResult(e, "rrRunCatching", e)
        }
    }
    suspend fun refresh(): Result<Unit> {
        return try {
            withContext(dispatcher) {
                refreshCountryData()
            }
            // Success is reported only after refreshCountryData returns without throwing.
            Result.success(Unit)
        } catch (e: Throwable) {
            // 接口异常与协程取消不记录日志
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.error("rrRunCatching", e)
            }
            GeneralUtils.toFailureResult(e, "rrRunCatching", e)
        }
    }
}
