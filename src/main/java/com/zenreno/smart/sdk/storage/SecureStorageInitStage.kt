/*
 * Internal enum of five constants, each carrying a fixed lowercase snake_case string in value that
 * matches its name.
 */
package com.zenreno.smart.sdk.storage

internal enum class SecureStorageInitStage(val value: String) {
    CHECK_KEY_MATERIAL("check_key_material"),
    RESTORE_CRYPT_KEY("restore_crypt_key"),
    CREATE_CRYPT_KEY("create_crypt_key"),
    INITIALIZE_ENCRYPTED_MMKV("initialize_encrypted_mmkv"),
    INITIALIZE_PLAINTEXT_MMKV("initialize_plaintext_mmkv")
}
