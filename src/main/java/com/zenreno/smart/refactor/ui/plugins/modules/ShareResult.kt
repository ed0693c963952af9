package com.zenreno.smart.refactor.ui.plugins.modules

/**
 * Result of a share operation.
 */
data class ShareResult(
    val success: Boolean,
    val customErrorCode: Int? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
)
