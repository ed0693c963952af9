package com.zenreno.smart.refactor.debug

/**
 * decodeKey would turn the concealed plugin-signing key of PluginDebugPackageManager into its
 * X.509 bytes. The key is hidden from readers on purpose and is not decoded here, so the call
 * fails and the signature check of a debug plugin package fails closed (verifyZipSignature gives
 * false).
 */
object AppConfig {
    fun decodeKey(concealed: String): ByteArray {
        throw UnsupportedOperationException("the plugin signing key is concealed and is not decoded")
    }
}
