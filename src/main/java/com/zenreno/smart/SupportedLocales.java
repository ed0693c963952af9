/*
 * Holds two fixed lists of locale tags. LOCALES mostly holds bare language codes plus some script
 * or region variants, while LOCALES_WITH_REGION mostly pairs a language with a region.
 */
package com.zenreno.smart;

public abstract class SupportedLocales {
    public static final String[] LOCALES_WITH_REGION = new String[]{"in-ID", "pl-PL", "ro-RO", "th-TH", "uk-UA", "vi-VN", "ru-RU", "iw-IL", "pt-PT", "ms-MY", "tr-TR", "es-US", "ar-AE", "cs-CZ", "sk-SK", "sl", "hu-HU", "nb-NO", "sv-SE", "fi-FI", "nl-NL", "da-DK", "et", "lv", "lt", "hr"};
    public static final String[] LOCALES = new String[]{"zh-Hans", "en", "ja", "de", "fr", "es", "zh-Hant", "it", "ko", "id", "pl", "ro", "th", "uk", "vi", "ru", "he", "pt", "ms", "tr", "es-LA", "ar", "cs", "sk", "sl", "hu", "nb", "sv", "fi", "nl", "da", "et", "lv", "lt", "hr"};
}
