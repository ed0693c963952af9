package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.zenreno.smart.sdk.SdkHelper
import java.util.Locale

@Keep
class H5Info {
    var type = 0

    //H5 id
    var id = 0

    var langUrl: Map<String, String>? = null

    //h5 version
    var version: String? = null

    /**
     * get most match language url based on langUrl param
     * @param locale match locale
     * @return most match url
     *
     * mostMatchUrl lookup order:
     * 1.script is not empty -> langUrl["language-script"]
     * 2.language code is es && country is a LATAM country -> langUrl["es-LA"], then langUrl["es"]
     * 3.other language with country -> langUrl["language-country"]
     * 4.language code is zh -> langUrl["zh-Hans"] for CN, else langUrl["zh-Hant"]
     * 5.langUrl["language"]
     * 6.else langUrl["en"]
     */
    fun getMostMatchUrl(locale: Locale): String? {
        val languageCode = SdkHelper.normalizeLanguageCode(locale.language)
        val script = locale.script
        val country = locale.country
        var mostMatchUrl: String? = null

        // Script
        if (script.isNotEmpty()){
            // Every lookup dereferences langUrl with !!, so this throws if langUrl was never set.
            mostMatchUrl = langUrl!!["$languageCode-$script"]
        }

        // Country
        if (mostMatchUrl == null){
            if (country.isNotEmpty()){
                // Spanish never tries "es-<country>": es-MX tries "es-LA", then "es"; a non-LATAM
                // country goes straight to "es".
                if (languageCode.equals("es", ignoreCase = true)) {
                    if (country in SdkHelper.LATAM_COUNTRY_CODES) {
                        mostMatchUrl = langUrl!!["es-LA"]
                    }
                    if (mostMatchUrl == null) {
                        mostMatchUrl = langUrl!!["es"]
                    }
                }else{
                    mostMatchUrl = langUrl!!["$languageCode-$country"]
                }
            }
        }

        // Special language code
        if (mostMatchUrl == null){
            // A zh locale with a country has already tried "zh-<country>"; with no country it
            // falls to "zh-Hant", since only "CN" selects "zh-Hans".
            if (languageCode == "zh") {
                // Chinese simplified and Chinese traditional processing
                val chineseVariant = if (country == "CN") "Hans" else "Hant"
                mostMatchUrl = langUrl!!["$languageCode-$chineseVariant"]
            }

            if (mostMatchUrl == null){
                mostMatchUrl = langUrl!![languageCode]
            }
        }

        // default
        return if (mostMatchUrl != null) {
            mostMatchUrl
        } else {
            // Still returns null when the map has no "en" key.
            langUrl!!["en"]
        }
    }

    companion object{
        const val H5_TYPE_ABOUT = 1
        const val H5_TYPE_AGREEMENT = 2
        const val H5_TYPE_PRIVACY = 3
        const val H5_TYPE_QA = 4
        const val H5_TYPE_SUPPORT_DEVICES = 5
    }
}
