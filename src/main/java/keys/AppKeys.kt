package keys

/**
 * Holder of the SDK's app key and secret. Their stored (encoded) forms are hidden from readers of
 * this source and are not part of it, so nothing here can decode them.
 */
object AppKeys {
    const val APP_KEY = "app_key"
    const val APP_SECRET = "app_secret"

    @JvmStatic
    fun decode(key: String): String = throw UnsupportedOperationException("hidden key")
}
