/*
 * Maps the SDK's DeviceBean and DeviceBeanV2 into the app's RRDeviceBeanV2. Each result takes the
 * caller's homeId as uid and DeviceType.RR as its mode name. The DeviceBean path parses its extra
 * JSON for roTuyaDid and roTuyaActiveTime, and fills null fields with empty strings or fixed
 * defaults. The DeviceBeanV2 path copies its fields mostly as they are. Both paths use parseStatus
 * to turn string-keyed status into Int-keyed JSON. Parse failures in the first path go through
 * reportIfUnexpected.
 */
@file:JvmName("RRDeviceBeanV2Kt")

package com.zenreno.smart.refactor.data.models

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.DeviceBeanV2
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.DebugFlags
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.JsonValues
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import json.JsonHolder
import java.util.concurrent.CancellationException

/**
 * Converts a [DeviceBean] to an [RRDeviceBeanV2].
 */
fun DeviceBean.toRRDeviceBean(
    homeId: Long,
    deviceJsonStr: String?,
): RRDeviceBeanV2 {
    // Parse extra JSON for roTuyaDid / roTuyaActiveTime
    val extraJson = extra ?: "{}"
    // Unparseable extra JSON is reported and yields an empty map, but the raw extraJson string is
    // still stored unchanged in extra.
    val extraJ = runCatching { JsonHolder.decodeFromString(MapSerializer(String.serializer(), JsonElement.serializer()), extraJson) }
        .onFailure { it.reportIfUnexpected() }.getOrDefault(emptyMap())

    // A missing key gives "", and a non-primitive value throws inside jsonPrimitive, which is
    // reported and also gives "".
    val roTuyaDid = runCatching { extraJ["roTuyaDid"]?.jsonPrimitive?.content ?: "" }
        .onFailure { it.reportIfUnexpected() }.getOrDefault("")
    // A missing key falls back to the bean's activeTime. A non-numeric value such as "abc" fails
    // in long, is reported, and activeTime is used instead.
    val roTuyaActiveTime = runCatching { extraJ["roTuyaActiveTime"]?.jsonPrimitive?.long ?: activeTime!! }
        .onFailure { it.reportIfUnexpected() }.getOrDefault(activeTime)

    // createTime and shareTime must be non-null: a null here throws out of the function and is not
    // caught or reported.
    val createTimeVal = createTime!!
    val shareTimeVal = shareTime!!
    // A null status becomes emptyMap() in moreAttribute.
    val deviceStatus = deviceStatus?.let { parseStatus(it) }

    // Map schema: List<SchemaBean> → Map<String, SchemaBean2>
    val schemaMap = productBean?.schema?.associate { schema ->
        schema.id to SchemaBean2(
            id = schema.id,
            name = schema.name ?: "",
            code = schema.code ?: "",
            mode = schema.mode ?: "",
            type = schema.type ?: "",
            property = schema.property ?: "",
        )
    } ?: emptyMap()

    // Schema entries are keyed by id, so with duplicate ids the last one wins. heartbeat falls
    // back to ProtocolVersion.V1.pv, and roomId falls back to "0".
    return RRDeviceBeanV2(
        duid = duid,
        uid = homeId,
        productModeName = DeviceType.RR,

        // ── Basic fields ────────────────────────────────────────────
        tuyaUuid = tuyaUuid ?: "",
        name = name ?: "",
        activeTime = roTuyaActiveTime,
        createTime = createTimeVal,
        timeZoneId = timeZoneId ?: "",
        isReceiveShare = isShare,
        shareTime = shareTimeVal,
        displayOrder = displayOrder,
        isOnline = isOnline,
        iconUrl = iconUrl ?: "",

        // ── Firmware ────────────────────────────────────────────────
        fv = fv ?: "",
        isTuyaMigrated = isTuyaMigrated,
        sn = sn,

        isSilentOtaSwitch = isSilentOtaSwitch,
        featureSet = featureSet ?: "",
        newFeatureSet = newFeatureSet ?: "",
        setting = setting ?: "{}",
        roomId = roomId ?: "0",
        extra = extraJson,

        pid = productId ?: "",
        model = productBean?.model ?: "",
        schema = schemaMap,
        specificationStr = roTuyaDid,
        moreAttribute = deviceStatus ?: emptyMap(),
        d = deviceJsonStr ?: "{}",
        f = f,
        heartbeat = pv ?: ProtocolVersion.V1.pv,
    )
}

/**
 * Converts a [DeviceBeanV2] to an [RRDeviceBeanV2].
 */
fun DeviceBeanV2.toRRDeviceBean(
    homeId: Long,
    model: String,
    deviceJsonStr: String?,
): RRDeviceBeanV2 {
    // Status keys that are not integers are dropped rather than failing the whole conversion.
    val deviceStatusMap = parseStatus(deviceStatus)

    // DeviceBeanV2 has no shareTime here, so activeTime fills it. tuyaUuid and specificationStr
    // are empty, displayOrder is 0, and model comes from the caller.
    return RRDeviceBeanV2(
        duid = duid,
        uid = homeId,
        productModeName = DeviceType.RR,

        // ── Basic fields ────────────────────────────────────────────
        tuyaUuid = "",
        name = name,
        activeTime = activeTime,
        createTime = createTime,
        timeZoneId = timeZoneId,
        isReceiveShare = received,
        shareTime = activeTime,
        displayOrder = 0,
        isOnline = online,
        iconUrl = iconUrl,

        // ── Firmware ────────────────────────────────────────────────
        fv = fv,
        sn = sn,

        isSilentOtaSwitch = silentOtaSwitch,
        featureSet = featureSet,
        newFeatureSet = newFeatureSet,
        setting = settingJson,
        roomId = roomId,
        extra = extra,

        pid = productId,
        model = model,
        specificationStr = "",
        moreAttribute = deviceStatusMap,
        d = deviceJsonStr ?: "{}",
        heartbeat = pv,
        f = f,
    )
}

// ── Helpers ──────────────────────────────────────────────────────

/** Parse raw deviceStatus Map<String, Any?> to typed Map<Int, JsonElement>, skipping entries that fail. */
private fun parseStatus(status: Map<String, Any?>): Map<Int, JsonElement> {
    // For example, "12" maps to 12 and "abc" is skipped silently with no report. "01" and "1" both
    // become 1, and toMap keeps the later one.
    return status.mapNotNull { (k, v) ->
        runCatching { k.toInt() to JsonValues.toJsonElement(v) }.getOrNull()
    }.toMap()
}

/**
 * Reports unexpected exceptions to Bugly, skipping API errors, cancellations and non-Exception throwables.
 */
private fun Throwable.reportIfUnexpected() {
    // API failures and coroutine cancellation are expected outcomes, so they are not reported.
    if (this is ApiException
        || this is IoTApiException
        || this is CancellationException
    ) return
    // Errors and other non-Exception throwables are ignored.
    if (this !is Exception) return
    // Nothing is sent unless DebugFlags.reportCrashes is on.
    if (!DebugFlags.reportCrashes) return
    CrashReport.postCatchedException(this)
}
