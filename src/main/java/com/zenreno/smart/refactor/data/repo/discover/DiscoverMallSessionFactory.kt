/*
 * Builds DiscoverMallSession objects from mall module configs. Each session gets a base URL built
 * from the module's host and home page path, and a load URL that carries id, type and apilevel
 * query parameters. createSessions needs a usable token for every module and throws ApiException
 * otherwise, while createSessionsWithoutToken leaves token null. The companion holds the shared
 * helpers: URL building, token lookup, and a filter that keeps one valid module per type, ordered
 * by displayOrder.
 */
package com.zenreno.smart.refactor.data.repo.discover

import com.zenreno.smart.refactor.data.models.AppMallModuleConfigV2
import com.zenreno.smart.refactor.data.models.AppMallTokenItemV2
import com.zenreno.smart.refactor.data.models.DiscoverMallModuleType
import com.zenreno.smart.refactor.data.models.DiscoverMallSession
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.net.URI
import java.util.Locale

class DiscoverMallSessionFactory {

    fun createSessions(
        modules: List<AppMallModuleConfigV2>,
        tokens: List<AppMallTokenItemV2>,
    ): List<DiscoverMallSession> = modules.map { module ->
        val url = buildModuleUrl(module)
        val discoverId = module.id.toString()
        // With type and host null, lookup is by id only. A module with id 0 or below, or with a
        // blank token, makes the whole call throw.
        val tokenItem = findToken(module.id, null, null, tokens)
            ?: throw ApiException(
                type = ApiErrorType.API,
                errorMsg = "missing mall token for id=${module.id}",
            )
        DiscoverMallSession(
            id = discoverId,
            type = module.type,
            displayOrder = module.displayOrder,
            signType = module.signType,
            baseUrl = url,
            loadUrl = buildUrlWithFragment(url, discoverId, module.type),
            token = tokenItem.token,
        )
    }

    fun createSessionsWithoutToken(
        modules: List<AppMallModuleConfigV2>,
    ): List<DiscoverMallSession> = modules.map { module ->
        val url = buildModuleUrl(module)
        val discoverId = module.id.toString()
        DiscoverMallSession(
            id = discoverId,
            type = module.type,
            displayOrder = module.displayOrder,
            signType = module.signType,
            baseUrl = url,
            loadUrl = buildUrlWithFragment(url, discoverId, module.type),
            token = null,
        )
    }

    fun buildUrlWithFragment(url: String, discoverId: String, tabType: String): String {
        val tabTypeKey = tabType.lowercase(Locale.US)
        val fragmentIndex = url.indexOf('#')
        if (fragmentIndex >= 0) {
            val base = url.substring(0, fragmentIndex)
            val fragment = url.substring(fragmentIndex + 1)
            // Hash-routed pages carry their query inside the fragment.
            if (!base.contains("?") && fragment.contains("?")) {
                return "$base#${buildUrlWithParams(fragment, discoverId, tabTypeKey)}"
            }
        }
        return buildUrlWithParams(url, discoverId, tabTypeKey)
    }

    companion object {

        fun buildModuleUrl(module: AppMallModuleConfigV2): String {
            val host = module.host.trim()
            val base = if (!host.startsWith("http://", ignoreCase = true) &&
                !host.startsWith("https://", ignoreCase = true)
            ) {
                "https://$host"
            } else {
                host
            }
            return base + module.homePageUri.trim()
        }

        /**
         * Returns one module per type, with types compared upper-cased, picking the lowest
         * displayOrder. For example, two SHOP modules with orders 3 and 1 leave only the order-1
         * one. The survivors are sorted by displayOrder.
         */
        fun ArrayList<AppMallModuleConfigV2>.groupModulesByType(): List<AppMallModuleConfigV2> =
            filter { DiscoverMallModuleType.from(it.type) != null }
                .filter {
                    // Keeps only modules whose built URL parses with an http or https scheme and a
                    // non-blank host. Any parse failure counts as invalid.
                    val normalized = buildModuleUrl(it)
                    runCatching {
                        val uri = URI(normalized)
                        val scheme = uri.scheme?.lowercase(Locale.US)
                        (scheme == "http" || scheme == "https") && !uri.host.isNullOrBlank()
                    }.getOrDefault(false)
                }
                .groupBy { it.type.uppercase(Locale.US) }
                .mapValues { (_, values) -> values.sortedBy { it.displayOrder }.first() }
                .values
                .sortedBy { it.displayOrder }

        fun findToken(
            id: Long,
            type: String?,
            host: String?,
            tokens: List<AppMallTokenItemV2>,
        ): AppMallTokenItemV2? {
            // A positive id decides alone and ignores type and host. For id 0 or below, both type
            // and host must be non-blank and are matched case-insensitively.
            val token = when {
                id > 0L -> tokens.firstOrNull { it.id == id }
                !host.isNullOrBlank() && !type.isNullOrBlank() ->
                    tokens.firstOrNull {
                        it.type.equals(type, ignoreCase = true) && it.host.equals(host, ignoreCase = true)
                    }
                else -> null
            } ?: return null
            // A match whose token is blank counts as no token.
            return token.takeIf { it.token.isNotBlank() }
        }

        fun buildUrlWithParams(url: String, discoverId: String, tabType: String): String {
            val queryStart = url.indexOf('?')
            val path = if (queryStart >= 0) url.substring(0, queryStart) else url
            val query = if (queryStart >= 0) url.substring(queryStart + 1) else ""
            val params = buildList {
                if (query.isNotBlank()) {
                    query
                        .split("&")
                        .filter { it.isNotBlank() }
                        .filterNot { item ->
                            val key = item.substringBefore("=", "")
                            // Incoming id, type and apilevel params are dropped so the values
                            // added below are not duplicated. An item without '=' has key "" and
                            // is kept, so "a=1&id=9&flag" keeps "a=1&flag".
                            key == "id" || key == "type" || key == "apilevel"
                        }
                        .forEach { add(it) }
                }
                // These are appended after the kept params, so they always come last in the query.
                add("id=$discoverId")
                add("type=$tabType")
                add("apilevel=40760")
            }
            val joined = params.joinToString("&")
            if (joined.isBlank()) {
                return path
            }
            return "$path?$joined"
        }
    }
}
