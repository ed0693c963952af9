/*
 * Pairs the member and service center entries, with EMPTY_ENTRY as disabled fallback.
 */
package com.zenreno.smart.refactor.data.repo.app

data class EntryState(
    val memberCenter: EntryData,
    val serviceCenter: EntryData,
) {

    companion object {
        val EMPTY_ENTRY = EntryData(false, "")
    }
}
