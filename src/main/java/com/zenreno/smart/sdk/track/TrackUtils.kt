package com.zenreno.smart.sdk.track

import java.util.concurrent.atomic.AtomicReference

/**
 * Base information added to every statistic the app or its web pages report.
 */
object TrackUtils {

    /** Supplies extra base entries (a Map of String to String), e.g. the internal-user flag. */
    @JvmField
    val baseInfoProvider: AtomicReference<Function0<*>?> = AtomicReference(null)

    /** The provider's entries, or none when no provider is set. */
    @JvmStatic
    fun baseInfo(): Map<String, String> {
        val info = baseInfoProvider.get()?.invoke() as? Map<*, *> ?: return emptyMap()
        val result = LinkedHashMap<String, String>()
        for ((key, value) in info) {
            if (key != null) {
                result[key.toString()] = value?.toString() ?: ""
            }
        }
        return result
    }
}
