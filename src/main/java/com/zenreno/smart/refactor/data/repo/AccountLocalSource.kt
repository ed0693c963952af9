/*
 * Saves the signed-in account as one dash-joined string in a Preferences DataStore and rebuilds an
 * Account from it. saveAccount writes the domain prefix only when the region has one.
 * getSavedAccount takes the first emitted snapshot and uses the leading segment to decide how many
 * parts to expect. It then maps those parts through the file-private createAccount into an Account
 * and a Region.
 */
package com.zenreno.smart.refactor.data.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.zenreno.smart.refactor.data.models.Account
import com.zenreno.smart.refactor.data.models.Region
import kotlinx.coroutines.flow.first

class AccountLocalSource(
    private val store: DataStore<Preferences>,
    private val accountKey: Preferences.Key<String>
) {
    suspend fun getSavedAccount(): Account? {
        val dialingCode = store.data.first()[accountKey] ?: return null
        // Stored as "domain-dialing-user" or "dialing-user"
        val separators = dialingCode.count { it == '-' }
        return when (if (dialingCode.substringBefore('-').all { it.isDigit() }) minOf(separators, 1) else minOf(separators, 2)) {
            2 -> {
                // With limit = 3, any extra dashes stay inside the user part, so "uk-44-bob-x"
                // gives user "bob-x".
                val (domainCode, accountCode, userNumber) = dialingCode.split("-", limit = 3)
                createAccount(
                    userNumber = userNumber,
                    dialingCode = accountCode,
                    domainCode = domainCode
                )
            }

            1 -> {
                val (accountCode, userNumber) = dialingCode.split("-", limit = 2)
                createAccount(
                    userNumber = userNumber,
                    dialingCode = accountCode,
                    domainCode = "",
                )
            }

            else -> null
        }

    }

    suspend fun saveAccount(region: Region, userName: String) {
        store.edit { prefs ->
            if (region.domainCode.isNotEmpty()) {
                val saveRegionValue = "${region.domainCode}-${region.dialingCode}-$userName"
                prefs[accountKey] = saveRegionValue
            } else {
                val saveRegionValue = "${region.dialingCode}-$userName"
                prefs[accountKey] = saveRegionValue
            }

        }
    }
}

private fun createAccount(userNumber: String, dialingCode: String, domainCode: String) = Account(userNumber, Region(dialingCode, domainCode))
