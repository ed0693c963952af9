/*
 * Returns the stored Agreement objects for one device, refreshing the repository's list first when
 * it holds nothing for that device. The block reads repo.deviceList under repo.refreshMutex, may
 * call refreshAgreementV1IfNeeded with the lock released, then filters a snapshot taken under the
 * lock, returning entries without converting them.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import com.zenreno.smart.refactor.extensions.BridgeExtensions
import json.Agreement
import json.JsonNull
import json.StatusConverter
import json.StatusValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import logging.Logger2

private const val TAG = "UserPreferenceRepository"

internal class PluginAgreementsV2Block(private val repo: UserPreferenceRepositoryImpl, val deviceId: String) :
    suspend (CoroutineScope) -> List<Agreement> {
    override suspend fun invoke(scope: CoroutineScope): List<Agreement> {
        // Both flags come from one lock hold; an empty list makes both true.
        val (isAgreementListEmpty, isDeviceAgreementMissing) = repo.refreshMutex.withLock {
            Pair(repo.deviceList.isEmpty(), repo.deviceList.none { it.deviceId() == deviceId })
        }
        if (isAgreementListEmpty || isDeviceAgreementMissing) {
            Logger2.log(
                TAG,
                "getPluginAgreementsV2 refresh: deviceId=$deviceId, isAgreementListEmpty=$isAgreementListEmpty, isDeviceAgreementMissing=$isDeviceAgreementMissing"
            )
            // Runs outside the lock, since kotlinx Mutex is not reentrant.
            repo.refreshAgreementV1IfNeeded(deviceId)
        }

        val list = repo.refreshMutex.withLock { repo.deviceList.toList() }

        // May be empty if the refresh added nothing for this device; no error is raised.
        val match = list.filter { it.deviceId() == deviceId }

        return match
    }
}

private fun Agreement.statusValue(): StatusValue? = try {
    StatusConverter.statusValue(this)
} catch (e: Exception) {
    null
}

// A null value counts as missing.
private fun Agreement.stringOrNull(): String? {
    return when (val value = statusValue()) {
        null -> null
        is JsonNull -> null
        else -> value.content
    }
}

/**
 * Null when the entry is not a JSON object or its deviceId field is missing, so such entries never
 * match.
 */
private fun Agreement.deviceId() = BridgeExtensions.jsonObjectOrNull(this)?.get("deviceId")?.stringOrNull()
