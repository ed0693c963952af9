/*
 * Chooses a localized string from a map keyed by language tags, trying broader keys for the Locale
 * and returning an empty string when none match.
 */
package com.zenreno.smart.refactor.data.models

import com.zenreno.smart.sdk.SdkHelper
import java.util.Locale
import app.region.CountryData2

fun Map<String, String>.getMostMatch(locale: Locale): String {
    val langSet = CountryData2.normalizeLanguage(locale.language)
    val scriptSet = locale.script
    val countrySet = locale.country

    // Lookup order: language-script, language-country, Chinese script, language, "en"
    var value: String? = null
    // Only locales that carry a script, such as Hant, try the language-script key first.
    if (scriptSet.isNotEmpty()) {
        value = this[langSet + "-" + scriptSet]
    }
    if (value == null && countrySet.isNotEmpty()) {
        // Spanish never reads a language-country key: a country in the LATAM set tries "es-LA"
        // then "es", and any other country tries only "es", before the later fallbacks.
        value = if (langSet.equals("es", ignoreCase = true)) {
            if (countrySet in SdkHelper.LATAM_COUNTRY_CODES) {
                this["es-LA"] ?: this["es"]
            } else {
                this["es"]
            }
        } else {
            this[langSet + "-" + countrySet]
        }
    }
    // Chinese falls back to its script: "zh-CN" -> "zh-Hans", any other country -> "zh-Hant"
    if (value == null && langSet == "zh") {
        value = this[langSet + "-" + if (countrySet == "CN") "Hans" else "Hant"]
    }
    if (value == null) {
        value = this[langSet]
    }
    if (value == null) {
        value = this["en"]
    }
    return value ?: ""
}
