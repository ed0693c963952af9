/*
 * Pairs a user name with a region; both have no-argument defaults.
 */
package com.zenreno.smart.refactor.data.models

data class Account(
    val userName: String = "",
    val region: Region = Region()
)
