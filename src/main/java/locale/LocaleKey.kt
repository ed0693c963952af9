/*
 * Wraps a Locale so that equality, hashing and the string form all use its language tag, letting
 * locales with the same tag act as one map or set key.
 */
package locale

import java.util.Locale

/**
 * 语言环境键，用于基于语言标签（languageTag）比较语言环境。
 * 仅比较 [Locale.toLanguageTag] 的值。
 */
data class LocaleKey(
    val locale: Locale
) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleKey) return false
        if (this === other) return true
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
