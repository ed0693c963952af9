/*
 * Reads the bundled country.json asset and parses it with Gson as a list of string maps. Each map
 * becomes a CountryBean, and the finished list replaces CountryCache.countries in one assignment.
 * Any failure is caught. The cache then keeps its previous list, and the stack trace is always
 * logged. Plain exceptions other than API errors and cancellation are also reported.
 */
package com.zenreno.smart

import android.content.Context
import com.google.gson.Gson
import com.zenreno.internal.common.bean.CountryBean
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.util.CountryCache
import com.zenreno.sdk.network.DataCenterType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import app.logging.Logger2
import java.util.concurrent.CancellationException

internal suspend fun Context.loadCountries() {
    try {
        assets.open("country.json").use { inputStream ->
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val jsonStr = String(buffer)
            val list = Gson().fromJson(
                jsonStr,
                List::class.java
            ) as List<Map<String, String>>
            val countries = arrayListOf<CountryBean>()
            // A key missing from a map leaves that CountryBean property at its default.
            list.forEach { map ->
                val country = CountryBean()
                map["abbr"]?.let {
                    country.abbr = it
                }
                map["code"]?.let {
                    country.code = it
                }
                map["chinese"]?.let {
                    country.chinese = it
                }
                map["english"]?.let {
                    country.english = it
                }
                map["spell"]?.let {
                    country.spell = it
                }
                map["dc"]?.let {
                    // The value is uppercased first, so "us" gives US. An unknown value makes
                    // valueOf throw IllegalArgumentException, which aborts the whole load before
                    // CountryCache is updated.
                    country.dc = DataCenterType.valueOf(it.uppercase())
                }
                countries.add(country)
            }
            CountryCache.countries = countries
        }
    } catch (e: Throwable) {
        // API errors and cancellation are only logged, other exceptions are reported as well
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.reportException("rrRunCatching", e)
        }
        Logger2.log("rrRunCatching", e.stackTraceToString())
    }
}
