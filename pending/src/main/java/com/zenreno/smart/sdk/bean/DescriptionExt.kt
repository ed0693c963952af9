/*
 * Picks the entry of a language-tag map that best fits a Locale, trying script, then country, then
 * bare language, then English, and returns an empty string when nothing matches.
 */
package com.zenreno.smart.sdk.bean

import com.zenreno.smart.sdk.SdkHelper
import java.util.Locale

internal fun Map<String, String>.getMostMatch(locale: Locale): String {
    val language = SdkHelper.normalizeLanguageCode(locale.language)
    val script = locale.script
    val country = locale.country
    var most = if (script.isNotEmpty()) get("$language-$script") else null
    if (most == null) {
        if (country.isNotEmpty()) {
            // Spanish with a country uses "es-LA" only for listed Latin American countries and
            // otherwise falls back to "es"; es_ES, for example, looks up only "es".
            most = if (language.equals("es", ignoreCase = true)) {
                (if (country in SdkHelper.LATAM_COUNTRY_CODES) get("es-LA") else null)
                    ?: get("es")
            } else {
                get("$language-$country")
            }
        }
    }
    if (most == null) {
        // Chinese without a matched tag maps country CN to "zh-Hans" and any other country, such
        // as TW, to "zh-Hant".
        if (language == "zh") most = get("$language-" + if (country == "CN") "Hans" else "Hant")
    }
    if (most == null) most = get(language)
    if (most == null) most = get("en")
    return most ?: ""
}
