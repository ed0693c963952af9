/*
 * Holds whether one app entry is enabled and its target.
 */
package com.zenreno.smart.refactor.data.repo.app

data class EntryData(
    val enable: Boolean,
    val url: String
)
