/*
 * Picks the string for a locale from a map keyed by language tags. It tries language-script, then
 * language-country (Spanish uses "es-LA" or "es"), then a Chinese script guess, then the bare
 * language and "en", and returns an empty string if nothing matches.
 */
@file:JvmName("CardSpecKt")

package com.zenreno.smart.sdk.bean

import com.zenreno.smart.sdk.OooO0OO_2

import java.util.Locale

import o00000Oo.OooOO0O_2

fun Map<String, String>.getMostMatch(locale: Locale): String {
    val language = OooOO0O_2.OooOo00(locale.language)
    val script = locale.script
    val country = locale.country
    var result: String? = null
    if (script.isNotEmpty()) {
        // If the script key is missing, the country lookups still run.
        result = this["${language}-${script}"]
    }
    if (result == null) {
        if (country.isNotEmpty()) {
            // Spanish never looks up an es-<country> key.
            if (language.equals("es", true)) {
                // countries in this list share the "es-LA" entry
                if (country in OooO0OO_2.Ooooo0o) {
                    result = this["es-LA"]
                }
                if (result == null) {
                    result = this["es"]
                }
            } else {
                result = this["$language-${country}"]
            }
        }
    }

    if (result == null) {
        if (language == "zh") {
            // mainland China uses simplified script, everything else traditional
            val addr = if (country == "CN") "Hans" else "Hant"
            result = this["$language-$addr"]
        }
    }

    if (result == null) {
        result = this[language]
    }
    if (result == null) {
        result = this["en"]
    }
    if (result == null) {
        result = ""
    }
    return result
}
