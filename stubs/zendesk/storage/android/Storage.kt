// Stands in for the Zendesk Android SDK key-value storage (zendesk.storage.android), which Maven Central does not serve; member names are the ones the app's implementations and callers carry.
package zendesk.storage.android

/** Typed key-value store. */
interface Storage {
    /** Stores [value] of [type] under [key]; a null value removes the key. */
    fun OooO00o(value: Any?, type: Class<*>, key: String)

    /** The value of [type] stored under [key], or null. */
    fun OooO0O0(type: Class<*>, key: String): Any?

    fun remove(key: String)

    fun clear()
}
