package secrets

/**
 * The SDK's app key and secret are hidden in the app and not carried in this build: there is
 * nothing to decode, and [decode] always throws.
 */
object SdkKeys {
    @JvmField
    val encodedAppKey = ByteArray(0)

    @JvmField
    val encodedAppSecret = ByteArray(0)

    @JvmStatic
    fun decode(encoded: ByteArray): String = throw UnsupportedOperationException("hidden key")
}
