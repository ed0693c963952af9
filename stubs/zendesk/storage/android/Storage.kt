// Stands in for the Zendesk Android SDK key-value storage (zendesk.storage.android), which Maven Central does not serve; member names are the ones the app's implementations and callers carry.
package zendesk.storage.android

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** Typed key-value store. */
interface Storage {
    /** Stores [value] of [type] under [key]; a null value removes the key. */
    fun OooO00o(value: Any?, type: Class<*>, key: String)

    /** The value of [type] stored under [key], or null. */
    fun OooO0O0(type: Class<*>, key: String): Any?

    fun remove(key: String)

    fun clear()

    /** Stores [value] under [key] as its JSON text, written with [serializer]. */
    fun <T> save(key: String, value: T?, serializer: KSerializer<T>) {
        OooO00o(value?.let { Json.encodeToString(serializer, it) }, String::class.java, key)
    }

    /** The value stored under [key] by [save], read back with [serializer], or null. */
    fun <T> retrieve(key: String, serializer: KSerializer<T>): T? =
        (OooO0O0(String::class.java, key) as String?)?.let { Json.decodeFromString(serializer, it) }
}
