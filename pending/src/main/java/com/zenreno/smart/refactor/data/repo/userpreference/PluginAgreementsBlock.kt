/*
 * Builds a React Native array describing the plugin agreements stored for one device, refreshing
 * the repository's list first when it holds nothing for that device. The block is a suspend
 * function over a CoroutineScope: it reads repo.deviceList under repo.refreshMutex, may call
 * refreshAgreementV1IfNeeded, then snapshots the list under the lock again and filters it by
 * deviceId. Each match becomes a map holding type, version and extra when those fields can be
 * read. Private Agreement extensions turn StatusConverter exceptions into null, so a malformed
 * entry leaves out keys instead of throwing.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import androidx.camera.camera2.internal.OooOO0O_2
import com.alibaba.fastjson.parser.OooO00o_2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import json.Agreement
import json.JsonNull
import json.JsonObject
import json.StatusConverter
import json.StatusValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import logging.Logger2

private const val TAG = "UserPreferenceRepository"

internal class PluginAgreementsBlock(private val repo: UserPreferenceRepositoryImpl, val deviceId: String) :
    suspend (CoroutineScope) -> WritableArray {
    override suspend fun invoke(scope: CoroutineScope): WritableArray {
        // Both flags come from one lock hold, so they describe the same state; with entries only
        // for "A" and deviceId "B" the pair is (false, true) and a refresh follows.
        val (isAgreementListEmpty, isDeviceAgreementMissing) = repo.refreshMutex.withLock {
            Pair(repo.deviceList.isEmpty(), repo.deviceList.none { it.deviceId() == deviceId })
        }
        if (isAgreementListEmpty || isDeviceAgreementMissing) {
            Logger2.log(
                TAG,
                "getPluginAgreements refresh: deviceId=$deviceId, isAgreementListEmpty=$isAgreementListEmpty, isDeviceAgreementMissing=$isDeviceAgreementMissing"
            )
            // Called after the lock is released; kotlinx Mutex is not reentrant, so calling inside
            // withLock would suspend forever if the refresh locks refreshMutex too.
            repo.refreshAgreementV1IfNeeded(deviceId)
        }

        // toList copies the list so filtering runs without holding the lock; after a refresh the
        // device may still have no entries.
        val list = repo.refreshMutex.withLock { repo.deviceList.toList() }

        return Arguments.createArray().apply {
            // An entry whose deviceId cannot be read yields null and never matches.
            val match = list.filter { it.deviceId() == deviceId }
            // No match logs the whole list and returns an empty array.
            if (match.isEmpty()) {
                OooO00o_2.OooOoOO(
                    "getPluginAgreements no data ",
                    deviceId,
                    " ",
                    list.joinToString(transform = { it.format() }),
                    TAG
                )
            }
            match.forEach { a ->
                Arguments.createMap().apply {
                    // A missing or JSON-null field leaves its key out rather than storing null.
                    BridgeExtensions.jsonObjectOrNull(a)?.get("type")?.stringOrNull()?.let { putString("type", it) }
                    a.safeJsonObject()?.get("version")?.intValueOrNull()?.let { putInt("version", it) }
                    a.safeJsonObject()?.get("extra")?.stringOrNull()?.let { putString("extra", it) }
                    // Inside the map's apply, this is the map while pushMap resolves to the outer
                    // array.
                    pushMap(this)
                }
            }
        }
    }
}

/**
 * Any exception from the conversion becomes null.
 */
private fun Agreement.safeJsonObject(): JsonObject? = try {
    StatusConverter.jsonObject(this)
} catch (e: Exception) {
    null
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
 * Null when there is no status value or intOrNull gives none.
 */
private fun Agreement.intValueOrNull(): Int? = statusValue()?.let { StatusConverter.intOrNull(it) }

/**
 * Null when the entry is not a JSON object or has no usable deviceId field.
 */
private fun Agreement.deviceId() = BridgeExtensions.jsonObjectOrNull(this)?.get("deviceId")?.stringOrNull()

// Short "[deviceId version type]" description used in the log.
private fun Agreement.format(): CharSequence = OooOO0O_2.OooOOo0(
    StringBuilder("[").append(deviceId()).append(" ").append(safeJsonObject()?.get("version")?.intValueOrNull()).append(" "),
    safeJsonObject()?.get("type")?.stringOrNull(),
    "]"
)
