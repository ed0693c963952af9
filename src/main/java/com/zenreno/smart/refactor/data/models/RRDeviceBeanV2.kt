/*
 * Holds one device's record as both a Room row in table rr_device and a kotlinx-serializable
 * object. Fields marked @Ignore are worked out once, when the object is built, from settingJson,
 * pv and model. Capability checks combine a ProductEntity, the device type and feature bits. These
 * bits come from featureSet, read as a decimal long, and from newFeatureSet, where one hex digit
 * is picked by its place from the end. Icon lookups try a colour-specific picture first, then a
 * picture chosen by serial number.
 */
package com.zenreno.smart.refactor.data.models

import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import android.util.Log
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.internal.common.socket.internal.wire.ProtocolVersion
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.utils.LogUtils
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.BitSet
import java.util.concurrent.CancellationException

/**
 * The key is duid plus rrHomeId, so the same duid can have one row per home, and each row's
 * rrHomeId must match an existing RRHome row.
 */
@Serializable
@Entity(
    tableName = "rr_device", primaryKeys = ["duid", "rrHomeId"],
    indices = [Index("rrHomeId")], foreignKeys = [
        ForeignKey(
            entity = RRHome::class, parentColumns = ["rrHomeId"], childColumns = ["rrHomeId"]
        )
    ]
)
data class RRDeviceBeanV2(
    val duid: String,
    val rrHomeId: Long,
    val type: DeviceType,
    val uuid: String,
    val name: String,
    val activeTime: Long,
    val createTime: Long = 0,
    val timeZone: String,
    val received: Boolean,
    val sharing: Boolean = false,
    val receivedTime: Long,
    val displayOrder: Int,
    val online: Boolean = false,
    val deviceIconUrl: String,
    val fv: String,

    val migrated: Boolean = false,
    val sn: String = "",
    val silentOtaSwitch: Boolean = false,
    val featureSet: String = "",
    val newFeatureSet: String = "",
    val settingJson: String = "{}",
    val roomId: String = "0",
    val shareType: String? = null,
    val shareExpiredTime: String? = null,

    val pairWith: String? = null,
    @ColumnInfo(name = "pairWithList")
    val pairWithList: String? = null,
    val extra: String = "{}",
    val productId: String,
    val model: String = "",
    val schemaMap: Map<String, SchemaBean2> = emptyMap(),
    val aliasId: String = "",
    val cid: String? = null,

    @ColumnInfo(name = "deviceStatus")
    val deviceStatusMap: Map<Int, JsonElement>,
    @ColumnInfo(name = "deviceJsonStr", defaultValue = "{}")
    val deviceJsonStr: String = "{}",
    @ColumnInfo(name = "f")
    val f: Boolean = false,
    /*
    * 协议版本号(protocol version)
    * */
    val pv: String = ProtocolVersion.V1.pv
) {

    // Parsed once at construction and not stored as a column; the default "{}" gives an empty map.
    @Ignore
    val setting: Map<String, JsonElement> = JsonFormat.decodeFromString(
        MapSerializer(String.serializer(), JsonElement.serializer()),
        settingJson
    )
    @Ignore
    val settingPictureColor: String? = try {
        // For {"devicePicture":{"color":"white"}} this yields "white"; jsonObject or jsonPrimitive
        // throw when the element has another JSON shape, which the catch turns into null.
        setting[KEY_DEVICE_PICTURE]?.jsonObject?.get(
            "color"
        )?.jsonPrimitive
            ?.content
    } catch (e: Throwable) {
        // API errors and cancellation are expected, only other exceptions are logged
        if (e !is ApiException && e !is IoTApiException && e !is CancellationException && e is Exception) {
            LogUtils.logException("rrRunCatching", e)
        }
        GeneralUtils.logAndFail<Nothing>(e, "rrRunCatching", e)
        // A null colour makes getIconUrl and getPicture skip the colour lookup and use the
        // serial-number picture.
        null
    }

    @Ignore
    val isODM: Boolean = pv == ProtocolVersion.V3.pv

    // Matches by substring, so a model such as "a.vacuum.b" counts but "vacuum" alone does not.
    @Ignore
    val isVacuum: Boolean = model.contains(".vacuum.")

    @Ignore
    val isButchart: Boolean = model.contains(".mower.")

    @Ignore
    val isPoolRobot: Boolean = model.contains(".uuv.") //池宝

    // A cache for getFeature, left out of both the Room columns and serialization.
    @Ignore
    @Transient
    private var feature: BitSet? = null

    private fun getFeature(): BitSet? {
        if (feature == null) {
            try {
                // Bit n of the decimal value becomes BitSet bit n; for example "8589934592" (2^33)
                // sets bit 33, which supportScene checks. If parsing fails, the cache stays null
                // and parsing is tried again on the next call.
                feature = BitSet.valueOf(longArrayOf(featureSet.toLong()))
            } catch (ex: Exception) {
                Log.e("device", "illegal feature: $featureSet")
            }
        }
        return feature
    }

    private fun hasFeature(bit: Int): Boolean {
        // An empty string returns early, so it never reaches the parse or its error log.
        if (featureSet.isEmpty()) {
            return false
        }
        return getFeature()?.get(bit) ?: false
    }

    private fun hasOfflineMapFeature(): Boolean {
        var bitSet: BitSet? = null
        // At least four characters are needed, because the digit read is the fourth from the end.
        if (newFeatureSet.isEmpty() || newFeatureSet.length <= 3) {
            //初始化默认值
            return false
        }
        val subStr = 3
        try {
            val len = newFeatureSet.length
            // Reads the single hex digit at index len-4; for "4000" that is "4" (binary 0100), so
            // bit 2 is set and the method returns true, while "3000" returns false.
            bitSet = BitSet.valueOf(
                longArrayOf(
                    newFeatureSet.substring(
                        len - (subStr + 1),
                        len - subStr
                    ).toLong(16)
                )
            )
        } catch (ex: Exception) {
            Log.e(RRDeviceBeanV2::class.java.simpleName, "illegal validFeatureSet: $newFeatureSet")
        }
        if (bitSet != null) {
            return bitSet.get(2)
        }
        return false
    }


    private fun hasSilentOtaFeature(): Boolean {
        var bitSet: BitSet? = null
        if (newFeatureSet.isNotEmpty() && newFeatureSet.length > 1) {
            val subStr = 1
            try {
                val len = newFeatureSet.length
                bitSet = BitSet.valueOf(
                    longArrayOf(
                        newFeatureSet.substring(
                            len - (subStr + 1),
                            len - subStr
                        ).toLong(16)
                    )
                )
            } catch (ex: Exception) {
                Log.e("RRDeviceBean", "illegal validFeatureSet: $newFeatureSet")
            }
            if (bitSet != null) {
                return bitSet.get(2)
            }
        }
        return false
    }

    @get:Ignore
    val isZenreno: Boolean
        get() = type == DeviceType.RR

    @get:Ignore
    val isTuya: Boolean
        get() = type == DeviceType.Tuya

    // A missing product counts as not matching and is logged with the duid; otherwise the
    // product's own check decides.
    fun matchDeviceMinVersion(product: ProductEntity?): Boolean {
        product ?: run {
            GeneralUtils.logMessage("matchDeviceMinVersion product is null, duid: ", duid, "RRDeviceBeanV2")
            return false
        }
        return product.appMatchMinVersion()
    }

    // True only when a product is given and its deviceInvisibleProduct lookup is non-null.
    fun supportDeviceInvisible(product: ProductEntity?): Boolean {
        return product?.deviceInvisibleProduct() != null
    }

    fun supportOfflineMap(product: ProductEntity?): Boolean {
        // The product lookup runs first and the hex-digit parse last, so parsing happens only for
        // RR devices whose product has an offline-map entry.
        return product?.offlineMapProduct() != null && isZenreno && hasOfflineMapFeature()
    }

    fun supportScene(productCategory: ProductAndCategory?): Boolean {
        productCategory ?: return false
        val productEntity = productCategory.product ?: return false
        val product = productEntity.sceneProduct() ?: return false
        // Needs all four: a product, its scene entry with forceShow, an RR device type, and
        // featureSet bit 33.
        return product.forceShow && isZenreno && hasFeature(33)
    }

    fun getIconUrl(product: ProductEntity?): String {
        // With no product the stored deviceIconUrl is returned; getPicture returns null in the
        // same case.
        product ?: return deviceIconUrl
        val devicePicture = if (!TextUtils.isEmpty(settingPictureColor)) {
            product.getDevicePicture(settingPictureColor)
        } else {
            null
        }
        val pictureUrl = devicePicture?.picUrl
        if (pictureUrl != null) {
            return pictureUrl
        }
        val sn = sn
        val picture = product.getPicture(sn)
        return picture.picUrl
    }

    fun supportStatusProduct(product: ProductEntity?): Boolean {
        return product?.statusProduct() != null
    }

    fun getPicture(product: ProductEntity?): Picture? {
        product ?: return null
        val devicePicture = if (!TextUtils.isEmpty(settingPictureColor)) {
            product.getDevicePicture(settingPictureColor)
        } else null
        // Same order as getIconUrl, but returns the Picture object instead of its URL.
        return devicePicture ?: product.getPicture(sn)
    }

    fun isLocalOnline(): Boolean {
        // Asks the SDK for live local-connection state rather than reading the stored online
        // field.
        return RRHomeSdk.getDevice(duid).isLocalConnected
    }

    @Deprecated(
        "use deviceStatusMap instead.",
        level = DeprecationLevel.ERROR,
        replaceWith = ReplaceWith(
            "deviceStatusMap.toList().map { status -> DeviceStatusV2(status.first, status.second) }",
            "com.zenreno.smart.refactor.data.models.DeviceStatusV2"
        )
    )
    // The deprecation level ERROR stops Kotlin callers from using this; @get:Ignore keeps Room
    // from treating it as a column.
    @get:Ignore
    val deviceStatus: List<DeviceStatusV2>
        get() = deviceStatusMap.toList().map { status -> DeviceStatusV2(status.first, status.second) }

    companion object {
        /**
         * Top-level key in settingJson whose object holds the "color" entry.
         */
        private const val KEY_DEVICE_PICTURE = "devicePicture"
    }
}
