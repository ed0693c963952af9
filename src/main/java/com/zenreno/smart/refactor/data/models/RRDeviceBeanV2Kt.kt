/*
 * Converts two device bean shapes into the same RRDeviceBeanV2 record, tagging each with the
 * caller's home id and DeviceType.RR. The DeviceBean path first parses its extra JSON into a map
 * and reads an alias id and an active time from it, falling back to "" or the bean's own
 * activeTime when anything fails; it also fills nullable fields with "", "{}" or "0". The
 * DeviceBeanV2 path copies fields directly, takes the model from the caller and leaves uuid and
 * aliasId empty. Both paths drop status entries whose key is not an integer or whose value fails
 * to convert.
 */
package com.zenreno.smart.refactor.data.models

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.DeviceBeanV2
import com.zenreno.smart.refactor.extensions.toJsonElement
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import java.util.concurrent.CancellationException

/**
 * 轉換為 RR 設備數據 Bean。
 */
fun DeviceBean.toRRDeviceBean(
    homeId: Long,
    deviceJsonStr: String?,
): RRDeviceBeanV2 {
    // A null extra is parsed as "{}", and malformed JSON yields an empty map, so the lookups below
    // simply miss instead of failing the conversion.
    val extraMap =
        (
            try {
                Result.success(JsonFormat.decodeFromString<Map<String, JsonElement>>(extra ?: "{}"))
            } catch (e: Throwable) {
                // Network and cancellation errors are expected, only other exceptions are logged
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    // Throwables that are not Exceptions are caught too and end up as the default
                    // value, just without a log entry.
                    LogUtils.e("rrRunCatching", e)
                }
                Result.failure(e)
            }
        ).getOrDefault(emptyMap())

    val tuyaDid =
        (
            try {
                // An absent key gives ""; a value that is an object or array makes jsonPrimitive
                // throw, which also ends as "".
                Result.success(extraMap["roTuyaDid"]?.jsonPrimitive?.content ?: "")
            } catch (e: Throwable) {
                if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                    LogUtils.e("rrRunCatching", e)
                }
                Result.failure(e)
            }
        ).getOrDefault("")

    val activeTimeV2 = (
        try {
            // For example, {"roTuyaActiveTime": 1700} gives 1700, while a missing key, or a value
            // like "abc" that makes long throw, falls back to the bean's own activeTime.
            Result.success(extraMap["roTuyaActiveTime"]?.jsonPrimitive?.long ?: activeTime)
        } catch (e: Throwable) {
            if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
                LogUtils.e("rrRunCatching", e)
            }
            Result.failure(e)
        }
    ).getOrDefault(activeTime).toLong()

    // An empty pairWithList is stored as null rather than "[]"; received comes from isShare,
    // roomId defaults to "0", and pv defaults to ProtocolVersion.V1.pv when the bean has none.
    return RRDeviceBeanV2(
        duid = this.duid,
        rrHomeId = homeId,
        type = DeviceType.RR,
        uuid = this.tuyaUuid ?: "",
        name = this.name ?: "",
        activeTime = activeTimeV2,
        createTime = this.createTime,
        timeZone = this.timeZoneId ?: "",
        received = this.isShare,
        receivedTime = this.shareTime,
        displayOrder = this.displayOrder,
        online = this.isOnline,
        deviceIconUrl = this.iconUrl ?: "",
        fv = this.fv ?: "",
        migrated = this.isTuyaMigrated,
        sn = this.sn,
        silentOtaSwitch = this.isSilentOtaSwitch,
        featureSet = this.featureSet ?: "",
        newFeatureSet = this.newFeatureSet ?: "",
        settingJson = this.setting ?: "{}",
        roomId = this.roomId ?: "0",
        shareType = this.shareType,
        shareExpiredTime = this.shareExpiredTime,
        pairWith = this.pairWith,
        pairWithList = this.pairWithList?.ifEmpty { null }?.let { JsonFormat.encodeToString(it) },
        extra = this.extra ?: "{}",
        productId = this.productId ?: "",
        model = this.productBean?.model ?: "",
        schemaMap =
            this.productBean
                ?.schema
                .orEmpty()
                .associate {
                    // Schema entries are keyed by id, so when two entries share an id the later
                    // one wins; their null text fields become "".
                    it.id to
                        SchemaBean2(
                            it.id,
                            it.name ?: "",
                            it.code ?: "",
                            it.mode ?: "",
                            it.type ?: "",
                            it.property ?: "",
                        )
                },
        aliasId = tuyaDid,
        cid = this.cid,
        deviceStatusMap = deviceStatus?.mapNotNull { runCatching { it.key.toInt() to it.value.toJsonElement() }.getOrNull() }?.toMap() ?: emptyMap(),
        deviceJsonStr = deviceJsonStr ?: "{}",
        f = this.f,
        pv = this.pv ?: ProtocolVersion.V1.pv,
    )
}

/**
 * Variant for DeviceBeanV2, whose fields are read without null fallbacks; model must be supplied
 * because it is not read from this bean, and uuid, aliasId and displayOrder get fixed empty or
 * zero values.
 */
fun DeviceBeanV2.toRRDeviceBean(
    homeId: Long,
    model: String,
    deviceJsonStr: String?,
): RRDeviceBeanV2 {
    // receivedTime is filled from activeTime here, since this bean's share time is not read.
    return RRDeviceBeanV2(
        duid = this.duid,
        cid = this.cid,
        rrHomeId = homeId,
        type = DeviceType.RR,
        uuid = "",
        name = this.name,
        activeTime = this.activeTime,
        createTime = this.createTime,
        timeZone = this.timeZoneId,
        received = this.received,
        receivedTime = this.activeTime,
        displayOrder = 0,
        online = this.online,
        deviceIconUrl = this.iconUrl,
        fv = this.fv,
        sn = this.sn,
        silentOtaSwitch = this.silentOtaSwitch,
        featureSet = this.featureSet,
        newFeatureSet = this.newFeatureSet,
        settingJson = this.settingJson,
        roomId = this.roomId,
        shareType = this.shareType,
        shareExpiredTime = this.shareExpiredTime,
        pairWith = this.pairWith,
        pairWithList = this.pairWithList?.ifEmpty { null }?.let { JsonFormat.encodeToString(it) },
        extra = this.extra,
        productId = this.productId,
        model = model,
        aliasId = "",
        deviceStatusMap = deviceStatus.mapNotNull { runCatching { it.key.toInt() to it.value.toJsonElement() }.getOrNull() }.toMap(),
        deviceJsonStr = deviceJsonStr ?: "{}",
        f = this.f,
        pv = this.pv,
    )
}
