/*
 * Reads and writes one saved account string in a Preferences DataStore under the injected key.
 * saveAccount joins the region codes and user name with dashes, and getSavedAccount reads the
 * latest snapshot and splits it back, choosing between a two-part and a three-part layout.
 */
package com.zenreno.smart.refactor.data.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.zenreno.smart.refactor.data.models.Region
import kotlinx.coroutines.flow.first

class AccountLocalSourceRN(
    private val store: DataStore<Preferences>,
    private val accountKey: Preferences.Key<String>
) {
    suspend fun getSavedAccount(): Account? {
        val dialingCode = store.data.first()[accountKey] ?: return null
        // Stored as "domain-dialing-user" or "dialing-user"
        val separators = dialingCode.count { it == '-' }
        // A first segment made only of digits means there is no domain, so the count is capped at
        // 1: "44-bob-x" gives dialing "44" and user "bob-x". Otherwise the count is capped at 2,
        // so "uk-44-bob" splits into three parts. A string with no dash gives 0 and returns null.
        return when (if (dialingCode.substringBefore('-').all { it.isDigit() }) minOf(separators, 1) else minOf(separators, 2)) {
            2 -> {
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
