/*
 * Internal enum of four key-existence outcomes, including a failed check.
 */
package com.zenreno.smart.sdk.storage

internal enum class SecureKeyExistenceResult {
    NOT_EXIST,
    FULLY_EXISTS,
    FILE_EXISTS_KEYSTORE_MISSING,
    CHECK_FAILED
}
