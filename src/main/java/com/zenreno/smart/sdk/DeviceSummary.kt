/*
 * Holds one device's summary for the SDK side, built from an RRDeviceBeanV2, read back from a
 * Parcel, or left empty. The bean constructor copies the bean's fields and reads a picture color
 * from settingJson. It then looks up the Product to choose the icon, takes the ty device id and
 * active time from extra, and turns the status map into TaggedValue entries plus a JSON copy.
 * writeToParcel and the Parcel constructor must keep the same fields in the same order.
 * deviceStatuses, product, extra, schemaMap, pictureColor, validFeatureSet and scenes are not
 * written to the Parcel. The older device page reads statuses as DpStatus values built lazily from
 * deviceStatuses.
 */
package com.zenreno.smart.sdk

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.refactor.data.models.DeviceStatusV2
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.sdk.bean.Product

class DeviceSummary : Parcelable, SdkType {
    var displayOrder: Int = 0
    var deviceType = 0
    /**
     * The did, devId and id getters all derive from this field, and a null duid reads as an empty
     * string there.
     */
    var duid: String? = null
    var remark: String? = null
    var name: String? = null
    var productId: String? = null
    var activeTime: Long = 0
    var timeZone: String? = null
    /**
     * True for a device shared to this user; isShared and showStatus both return it.
     */
    var received: Boolean = false
    var receivedTime: Long = 0
    /**
     * Filled only by the bean constructor, with one entry per status map entry. deviceStatus
     * copies it on first read, so later changes here are not seen there.
     */
    var deviceStatuses: ArrayList<TaggedValue>? = null
    var iconUrl: String? = null
    var online: Boolean = false
    var firmwareVersion: String? = null
    var model: String? = null
    var rrHomeId: Long = 0
    /**
     * Alias of rrHomeId; reading and writing both go to that one field.
     */
    var homeId: Long
        get() = rrHomeId
        set(value) {
            rrHomeId = value
        }

    /**
     * Cached by findProduct when its lookup finds a match; otherwise it keeps whatever it held
     * before.
     */
    var product: Product? = null
    var roomId: String? = null
    var migrated: Boolean = false
    var tuyaDid: String? = null
    var serialNumber: String? = null
    /**
     * JSON text of the status list; unlike deviceStatuses, this text survives a Parcel round trip.
     */
    var deviceStatusJson: String? = null
    var silentOtaSwitch = false
    var silentOtaFlag = false
    var settingJson: String? = null
    var cid: String? = null
    var shareType: String? = null
    var shareExpiredTime: String? = null
    var protocolVersion: String? = null
    var extra: String? = null

    //设备属性
    var schemaMap: HashMap<String, ParcelBean>? = null

    //颜色存储
    var pictureColor: String? = null

    /** The device's id as the older screens name it (its duid). */
    val did: String get() = duid.orEmpty()

    /** A device shared to this user by someone else. */
    fun isShared(): Boolean = received

    // The older device page's reads (fragment/DevicesFragment*, its card adapters and view model).

    /** The device's id as the older page's view model names it. */
    val devId: String get() = did

    val isOnline: Boolean get() = online

    /** A stable id of the device for the card lists. */
    val id: Long get() = did.hashCode().toLong()

    /** The device's feature bits as hex digits (the new feature set), the fourth from the end telling offline maps. */
    var validFeatureSet: String? = null

    fun hasFeatureSet(): Boolean = !validFeatureSet.isNullOrEmpty()

    /** The device's data points with plain values (numbers, booleans, text), which the page updates as reports come. */
    val deviceStatus: MutableList<DpStatus> by lazy {
        // Built once, on first read, from deviceStatuses, with each value passed through
        // plainValue.
        deviceStatuses.orEmpty().mapTo(ArrayList()) { DpStatus(it.type, plainValue(it.value)) }
    }
    /**
     * dataPoints and bindResults return this same list object, so an edit made through one shows
     * through all three.
     */
    val dataPoints: MutableList<DpStatus> get() = deviceStatus
    val bindResults: MutableList<DpStatus> get() = deviceStatus

    /**
     * Returns the value of the first DpStatus whose dpId equals dp, or null when there is none.
     */
    fun getDpValue(dp: Int): Any? = deviceStatus.find { it.dpId == dp }?.value

    fun product(): Product? = findProduct()

    /** A device whose card shows its scenes (its product has scenes): a wide card. */
    fun isScene(): Boolean = findProduct()?.sceneProduct() != null

    /** Its card knows what to show: the product's card spec and the device's data points. */
    fun isReady(): Boolean = findProduct()?.cardSpec != null && deviceStatus.isNotEmpty()

    val imageUrl: String? get() = iconUrl
    val defaultPicUrl: String? get() = iconUrl
    val picIndex: String? get() = serialNumber

    /** The card's label of a device shared to this user. */
    val showStatus: Boolean get() = received

    /** The card's badge: a firmware update is waiting. */
    val showBadge: Boolean get() = silentOtaFlag

    /**
     * A value that is not a JsonPrimitive passes through unchanged. A quoted string keeps its
     * text, and a literal true or false becomes a Boolean. Other values try Int, then Long, then
     * Double, then fall back to raw text. For example, 42 gives Int 42, 3000000000 gives a Long,
     * 1.5 gives a Double, and a JSON null gives the text null.
     */
    private fun plainValue(value: Any?): Any? {
        val primitive = value as? kotlinx.serialization.json.JsonPrimitive ?: return value
        return when {
            primitive.isString -> primitive.content
            primitive.content == "true" || primitive.content == "false" -> primitive.content.toBoolean()
            else -> primitive.content.toIntOrNull() ?: primitive.content.toLongOrNull() ?: primitive.content.toDoubleOrNull() ?: primitive.content
        }
    }

    /**
     * Searches the home view model's mProductList for a Product whose rrPid equals productId and
     * caches any match in product. It returns product, which can be an earlier match or null. The
     * lookup runs on every call, including from isScene, isReady and product().
     */
    fun findProduct(): Product? {
        if (productId != null) {
            val viewModel = SdkHelper.createHomeViewModel()
            val pid = productId
            if (!pid.isNullOrEmpty()) {
                val x = viewModel.mProductList?.filterIsInstance<Product>()?.find { it.rrPid == pid }
                if (x != null) {
                    product = x
                }
            }
        }
        return product
    }

    /**
     * deviceType is 2 after the bean constructor and 0 after the empty constructor; the Parcel
     * carries it across.
     */
    fun isTypeTwo(): Boolean {
        return deviceType == 2
    }

    fun isTypeOne(): Boolean {
        return deviceType == 1
    }

    /**
     * Fields are set in this order because the icon choice below needs pictureColor and
     * serialNumber already in place. serialNumber starts empty and is then replaced by bean.sn.
     */
    constructor(bean: RRDeviceBeanV2) {
        roomId = "0"
        serialNumber = ""
        deviceType = 2
        duid = bean.duid
        remark = ""
        rrHomeId = bean.rrHomeId
        name = bean.name
        activeTime = bean.activeTime
        timeZone = bean.timeZone
        received = bean.received
        receivedTime = bean.receivedTime
        productId = bean.productId
        cid = bean.cid
        displayOrder = bean.displayOrder
        online = bean.online
        iconUrl = bean.deviceIconUrl
        firmwareVersion = bean.fv
        model = bean.model
        migrated = bean.migrated
        serialNumber = bean.sn
        silentOtaSwitch = bean.silentOtaSwitch
        bean.featureSet
        validFeatureSet = bean.newFeatureSet
        settingJson = bean.settingJson
        shareType = bean.shareType
        shareExpiredTime = bean.shareExpiredTime
        protocolVersion = bean.pv
        // Must run before the icon choice, which picks a color-specific picture when a color was
        // found.
        parseDevicePicture(settingJson)
        val product = findProduct()
        if (product != null) {
            // With no color, or no picture for that color, the icon falls back to
            // product.getPicUrl(serialNumber). When no product is found at all, iconUrl stays
            // bean.deviceIconUrl.
            val devicePicUrl = if (TextUtils.isEmpty(pictureColor)) {
                null
            } else {
                product.getDevicePicUrl(pictureColor)
            }
            if (devicePicUrl == null) run {
                val picUrl = product.getPicUrl(serialNumber)
                iconUrl = picUrl.picUrl
            } else {
                iconUrl = devicePicUrl.picUrl
            }
        }
        // roomId stays "0" when the bean carries no room.
        if (bean.roomId != null) {
            roomId = bean.roomId
        }
        val extra = bean.extra
        this.extra = extra
        //解析extra中的ty设备信息
        if (extra != null && extra.contains("roTuyaDid")) {
            val jsonObject = JSON.parseObject(extra)
            if (jsonObject != null) {
                val roTuyaDid = jsonObject.getString("roTuyaDid")
                if (!roTuyaDid.isNullOrEmpty()) {
                    this.tuyaDid = roTuyaDid
                }
                val time = jsonObject.getLongValue("roTuyaActiveTime")
                if (time > 0) {
                    this.activeTime = time
                }
            }
        }

        // Each map entry becomes a DeviceStatusV2 of key and value, in the map's iteration order.
        val deviceStatus = bean.deviceStatusMap.toList().map { status -> DeviceStatusV2(status.first, status.second) }
        if (deviceStatus != null) {
            deviceStatuses = ArrayList<TaggedValue>(deviceStatus.size)
            for (status in deviceStatus) {
                // An entry whose TaggedValue throws is skipped, and the rest are still added.
                try {
                    deviceStatuses!!.add(TaggedValue(status.code, status.value))
                } catch (ignored: Exception) {
                }
            }
            // Serializes the whole DeviceStatusV2 list, including any entry skipped above.
            deviceStatusJson = JSON.toJSONString(deviceStatus)
        }
        if (bean.schemaMap != null) {
            schemaMap = java.util.HashMap()
            // Each schema entry is copied into a ParcelBean, with id, name, code, mode, type and
            // property going to value1 through value6.
            for ((key, value) in bean.schemaMap) {
                val schema = ParcelBean()
                schema.value1 = value.id
                schema.value2 = value.name
                schema.value3 = value.code
                schema.value4 = value.mode
                schema.value5 = value.type
                schema.value6 = value.property
                schemaMap?.put(key, schema)
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, with booleans read as 1 for true. A field
     * added to one side must go at the same position on the other.
     */
    protected constructor(`in`: Parcel) {
        deviceType = `in`.readInt()
        duid = `in`.readString()
        remark = `in`.readString()
        name = `in`.readString()
        rrHomeId = `in`.readLong()
        productId = `in`.readString()
        activeTime = `in`.readLong()
        timeZone = `in`.readString()
        received = `in`.readInt() == 1
        receivedTime = `in`.readLong()
        displayOrder = `in`.readInt()
        online = `in`.readInt() == 1
        iconUrl = `in`.readString()
        firmwareVersion = `in`.readString()
        model = `in`.readString()
        migrated = `in`.readInt() == 1
        roomId = `in`.readString()
        tuyaDid = `in`.readString()
        serialNumber = `in`.readString()
        deviceStatusJson = `in`.readString()
        silentOtaSwitch = `in`.readInt() == 1
        silentOtaFlag = `in`.readInt() == 1
        settingJson = `in`.readString()
        protocolVersion = `in`.readString()
        cid = `in`.readString()
        shareType = `in`.readString()
        shareExpiredTime = `in`.readString()
    }

    /**
     * Leaves every field at its declared default.
     */
    constructor() {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the Parcel constructor's read order, and booleans are written as
     * 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(deviceType)
        dest.writeString(duid)
        dest.writeString(remark)
        dest.writeString(name)
        dest.writeLong(rrHomeId)
        dest.writeString(productId)
        dest.writeLong(activeTime)
        dest.writeString(timeZone)
        dest.writeInt(if (received) 1 else 0)
        dest.writeLong(receivedTime)
        dest.writeInt(displayOrder)
        dest.writeInt(if (online) 1 else 0)
        dest.writeString(iconUrl)
        dest.writeString(firmwareVersion)
        dest.writeString(model)
        dest.writeInt(if (migrated) 1 else 0)
        dest.writeString(roomId)
        dest.writeString(tuyaDid)
        dest.writeString(serialNumber)
        dest.writeString(deviceStatusJson)
        dest.writeInt(if (silentOtaSwitch) 1 else 0)
        dest.writeInt(if (silentOtaFlag) 1 else 0)
        dest.writeString(settingJson)
        dest.writeString(protocolVersion)
        dest.writeString(cid)
        dest.writeString(shareType)
        dest.writeString(shareExpiredTime)
    }

    /**
     * Compares the listed fields, plus deviceStatuses and scenes element by element. tuyaDid,
     * serialNumber, cid and the silent OTA flags play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as DeviceSummary

        return deviceType == that.deviceType &&
                rrHomeId == that.rrHomeId &&
                activeTime == that.activeTime &&
                received == that.received &&
                receivedTime == that.receivedTime &&
                displayOrder == that.displayOrder &&
                online == that.online &&
                migrated == that.migrated &&
                (deviceStatuses ?: emptyList<TaggedValue>()).toTypedArray()
                    .contentEquals((that.deviceStatuses ?: emptyList()).toTypedArray()) &&
                TextUtils.equals(duid, that.duid) &&
                TextUtils.equals(remark, that.remark) &&
                TextUtils.equals(name, that.name) &&
                TextUtils.equals(productId, that.productId) &&
                TextUtils.equals(model, that.model) &&
                TextUtils.equals(timeZone, that.timeZone) &&
                TextUtils.equals(roomId, that.roomId) &&
                TextUtils.equals(iconUrl, that.iconUrl) &&
                TextUtils.equals(firmwareVersion, that.firmwareVersion) &&
                TextUtils.equals(extra, that.extra) &&
                TextUtils.equals(settingJson, that.settingJson) &&
            TextUtils.equals(shareType, that.shareType)&&
            TextUtils.equals(shareExpiredTime, that.shareExpiredTime)&&
                (scenes ?: emptyList()).toTypedArray()
                    .contentEquals((that.scenes ?: emptyList()).toTypedArray()) &&
                TextUtils.equals(protocolVersion, that.protocolVersion)
    }

    /**
     * Uses only deviceType, rrHomeId, duid, name and productId. equals compares all of them, so
     * equal objects get equal hashes. A null string adds 0.
     */
    override fun hashCode(): Int {
        var result = deviceType
        result = 31 * result + rrHomeId.hashCode()
        result = 31 * result + duid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + productId.hashCode()
        return result
    }

    /**
     * Sets pictureColor from the color value inside the devicePicture object of settingJson. Any
     * exception while parsing is printed and leaves pictureColor unchanged, and empty text is
     * skipped.
     */
    fun parseDevicePicture(settingJson: String?) {
        if (!TextUtils.isEmpty(settingJson)) {
            try {
                val setting = JSON.parseObject(settingJson)
                if (setting != null && setting.containsKey("devicePicture")) {
                    val devicePicture = setting.getJSONObject("devicePicture")
                    pictureColor = devicePicture.getString("color")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Compared in equals but not set in this class and not written to the Parcel.
     */
    var scenes: List<Scene>? = null

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Parcelable lookup expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSummary> = object : Parcelable.Creator<DeviceSummary> {
            override fun createFromParcel(`in`: Parcel): DeviceSummary {
                return DeviceSummary(`in`)
            }

            override fun newArray(size: Int): Array<DeviceSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
