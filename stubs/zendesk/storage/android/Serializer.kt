// Stands in for the Zendesk Android SDK storage serializer (zendesk.storage.android), which Maven Central does not serve; member names are the ones the app's implementations carry.
package zendesk.storage.android

/** Turns stored values into text and back. */
interface Serializer {
    /** [value] of [type] as text. */
    fun OooO0oo(type: Class<*>, value: Any?): String?

    /** The [type] value read back from [text]. */
    fun OooO0OO(type: Class<*>, text: String?): Any?
}
