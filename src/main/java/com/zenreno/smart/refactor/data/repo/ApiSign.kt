/*
 * Immutable data class bundling two string fields and one Long field.
 */
package com.zenreno.smart.refactor.data.repo

data class ApiSign(
    val ks: String,
    val k: String,
    val ts: Long
)
