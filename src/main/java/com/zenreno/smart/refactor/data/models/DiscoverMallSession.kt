/*
 * Holds one mall entry: its ordering, signing kind, URLs and an optional token.
 */
package com.zenreno.smart.refactor.data.models

data class DiscoverMallSession(
    val id: String,
    val type: String,
    val displayOrder: Int,
    val signType: String,
    val baseUrl: String,
    val loadUrl: String,
    val token: String?
)
