/*
 * Serves country lookups by merging the local country list from countryUtils with the server
 * country configs held by countryRepository. Each query rebuilds the merged list on every call, so
 * results follow whatever config the repository holds at that moment. As soon as the service is
 * built, the init block maps the repository's configListLive stream through mergeCountries on
 * defaultDispatcher and launches that work in lifeTimeScope. refreshServerConfig only asks the
 * repository to load its config.
 */
package com.zenreno.smart.refactor.data.repo.region

import com.zenreno.smart.sdk.bean.CountryBean
import kotlin.reflect.jvm.internal.impl.protobuf.o000OOo_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.internal.OooO0OO_2
import kotlinx.coroutines.o0ooOOo_2

/**
 * 国家/地区数据用例：将本地国家列表与服务端国家配置合并后对外提供查询。
 */
class CountryService(
    val countryUtils: CountryUtils,
    val countryRepository: CountryRepository,
    defaultDispatcher: o0ooOOo_2,
    lifeTimeScope: OooO0OO_2
) {
    var scope: CoroutineScope? = null

    init {
        o000OOo_2.OooOOo(
            countryRepository.configListLive
                .mapNotNull { countryConfigs ->
                    mergeCountries(countryUtils.countryList, countryConfigs)
                }
        )
            .flowOn(defaultDispatcher)
            .launchIn(lifeTimeScope)
    }

    // region Public APIs

    fun getCountries(): List<CountryBeanV2> {
        // 本地静态国家列表
        val staticCountries = countryUtils.countryList
        // 服务端下发的国家配置
        val configList = countryRepository.getConfigList()

        // 合并后返回
        return mergeCountries(staticCountries, configList)
    }

    /**
     * Matches abbr case-insensitively, so "us" and "US" find the same entry. The first match wins,
     * and an unknown abbr yields an empty string rather than null.
     */
    fun getCountryCode(domainCode: String): String {
        return getCountries()
            .firstOrNull { it.abbr.equals(domainCode, ignoreCase = true) }
            ?.code ?: ""
    }

    /**
     * Several countries can share one dialing code, so every matching abbr is collected in list
     * order before the result is passed on.
     */
    fun getAbbrsByDialingCode(dialingCode: String): List<String> {
        val abbrs = getCountries()
            .filter { it.code == dialingCode }
            .map { it.abbr }
        return kotlin.collections.o00Ooo_2.o00000oo(abbrs)
    }

    fun getCountryName(domainCode: String): String {
        return getCountries()
            .firstOrNull { it.abbr.equals(domainCode, ignoreCase = true) }
            ?.name ?: ""
    }

    /**
     * 刷新服务端国家配置
     */
    suspend fun refreshServerConfig() {
        countryRepository.loadConfigIfNeed()
    }

    // endregion

    companion object {
        /**
         * 服务端配置为空时使用本地国家列表，否则按服务端配置生成国家列表
         */
        @JvmStatic
        fun mergeCountries(
            staticList: List<CountryBean>,
            configList: List<CountryConfig>
        ): List<CountryBeanV2> = if (configList.isEmpty()) {
            // With no server config, every local entry is kept, and null names or spellings become
            // empty strings.
            staticList.map {
                CountryBeanV2(it.abbr, it.code, it.name.orEmpty(), it.spell.orEmpty())
            }
        } else {
            // Server entries pass only abbr and code, so names and spellings come from the local
            // entry with the same abbr.
            configList.map { config ->
                val local = staticList.firstOrNull { it.abbr.equals(config.abbr, ignoreCase = true) }
                CountryBeanV2(config.abbr, config.code, local?.name.orEmpty(), local?.spell.orEmpty())
            }
        }
    }
}
