/*
 * Describes one device product parsed by fastjson: its network-configuration modes, its two
 * platform ids, its product tags and its per-color pictures. The pictures and productTags lists
 * are turned into lookup maps on first query and cached in transient fields. Picture lookups fall
 * back to a PicUrl assembled from the flat URL fields. Equality and hash use only id. Parcel
 * transport carries a fixed subset of fields in one shared order.
 */
package com.zenreno.smart.sdk.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField
import com.zenreno.internal.common.util.ClickListener2
import com.zenreno.smart.sdk.SdkUtils

import java.io.Serializable

@Keep
class Product : Serializable, Parcelable {
    //基础信息
    var id = 0

    @JSONField(name = "packagename")
    var packageName: String? = null
    var model: String = ""
    var ssid: String? = null

    @JSONField(name = "picurl")
    private var picUrl: String? = null

    @JSONField(name = "cardpicurl")
    var cardPicUrl: String? = null

    @JSONField(name = "resetwifipicurl")
    var resetWiFiPicUrl: String? = null

    @JSONField(name = "rriotid")
    var rrPid: String? = null

    @JSONField(name = "tuyaid")
    var tuyaPid: String? = null

    @JSONField(name = "cardspec")
    var cardspecString: String? = null

    /** The card's data points (state, battery, extra) read from [cardspecString]; the older device page's cards show them. */
    @get:JSONField(serialize = false)
    val cardSpec: CardSpec?
        get() = cardspecString?.takeIf { it.isNotEmpty() }?.let { spec -> CardSpec().also { it.data = spec } }

    @JSONField(name = "pictures")
    var pictures: List<PicUrl>? = null

    @Transient
    private var picturesMap: Map<String, PicUrl>? = null

    @JSONField(name = "productTags")
    var productTags: List<ProductTag>? = null

    var code: String = ""

    @JSONField(name = "minVersion")
    var minVersion: String? = null

    var name: String? = null

    @JSONField(name = "ncMode")
    var ncMode: String? = null

    @JSONField(name = "scope")
    var scope = ""

    /**
     * Cache built by getProductTagsMap, keyed by tag name.
     */
    @Transient
    private var productTagsMap: Map<String, ProductTag>? = null

    /**
     * Builds a color-less PicUrl from the top-level URL fields, used when no color-specific
     * picture matches.
     */
    private fun defaultPicUrl(): PicUrl {
        val pictureUrl = PicUrl()
        pictureUrl.colors = emptyList()
        pictureUrl.picUrl = picUrl
        pictureUrl.cardPicUrl = cardPicUrl
        pictureUrl.wifiPicUrl = resetWiFiPicUrl
        return pictureUrl
    }

    private fun getProductTagsMap(): Map<String, ProductTag>? {
        var productTagMaps = productTagsMap
        // If there are no tags, nothing is cached and null is returned, so the check is repeated
        // on each call; with duplicate tag names the last tag wins.
        if (productTagMaps == null && !productTags.isNullOrEmpty()) {
            productTagMaps = productTags?.associateBy {
                it.name
            }
            productTagsMap = productTagMaps
        }
        return productTagMaps
    }

    /**
     * Reads in the exact order writeToParcel writes. Fields not written there (ncMode,
     * cardspecString, pictures, productTags, scope) keep their defaults after unparcelling.
     */
    private fun readFromParcel(parcel: Parcel) {
        id = parcel.readInt()
        packageName = parcel.readString()
        // model and code are non-null, so a null read becomes an empty string.
        model = parcel.readString() ?: ""
        name = parcel.readString()
        code = parcel.readString() ?: ""
        rrPid = parcel.readString()
        tuyaPid = parcel.readString()
        ssid = parcel.readString()
        picUrl = parcel.readString()
        cardPicUrl = parcel.readString()
        resetWiFiPicUrl = parcel.readString()
        minVersion = parcel.readString()
    }

    fun appMatchMinVersion(): Boolean {
        // A null minVersion is passed as an empty string.
        return ClickListener2.matchMinVersion(SdkUtils.appContext, minVersion ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two products with the same id are equal even if every other field differs, which matches
     * hashCode returning id.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Product) {
            return id == other.id
        }
        return false
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * Returns null for a null or empty color, or when no picture lists that color.
     */
    fun getDevicePicUrl(color: String?): PicUrl? {
        return if (color.isNullOrEmpty()) {
            null
        } else {
            getPicturesMap()?.get(color)
        }
    }

    fun getHasRR(): Boolean {
        return !rrPid.isNullOrEmpty()
    }

    fun getHasTuya(): Boolean {
        return !tuyaPid.isNullOrEmpty()
    }

    /**
     * serialize = false keeps fastjson from writing this getter out as an extra property.
     */
    @JSONField(serialize = false)
    fun getIntId(): Int {
        return id
    }

    /**
     * The fifth character of the serial number is used as the color key. For example, sn "ABCDR9"
     * looks up "R". A serial of four characters or fewer, or a key that is not in the map, yields
     * defaultPicUrl.
     */
    fun getPicUrl(sn: String?): PicUrl {
        if (!sn.isNullOrEmpty() && sn.length > 4) {
            return getPicturesMap()?.get(sn[4].toString()) ?: defaultPicUrl()
        }
        return defaultPicUrl()
    }

    fun getPicturesMap(): Map<String, PicUrl>? {
        var picturesMapTemp = picturesMap
        // Each color of each picture becomes a key pointing to that picture; pictures with no
        // colors add nothing. When two pictures list the same color, the later one wins. A null or
        // empty list returns null and is not cached.
        if (picturesMapTemp == null && !pictures.isNullOrEmpty()) {
            val colorMap = LinkedHashMap<String, PicUrl>()
            pictures?.forEach { pictureUrl ->
                if (pictureUrl.colors.isNotEmpty()) {
                    pictureUrl.colors.forEach {
                        colorMap[it] = pictureUrl
                    }
                }
            }
            picturesMapTemp = colorMap
            picturesMap = picturesMapTemp
        }
        return picturesMapTemp
    }

    /**
     * The tag getters below look up fixed tag names in the cached tag map and return null when the
     * tag is absent.
     */
    fun offlineMapProduct(): ProductTag? {
        return getProductTagsMap()?.get("OfflineMap")
    }

    /**
     * The ncMode checks are substring tests on the raw mode string, and a null ncMode gives false.
     */
    fun onlyBind(): Boolean {
        return ncMode?.contains("PROJECTOR_BIND") ?: false
    }

    fun sceneProduct(): ProductTag? {
        return getProductTagsMap()?.get("scene_2.0")
    }

    fun silentOtaProduct(): ProductTag? {
        return getProductTagsMap()?.get("SilentOta")
    }

    fun statusProduct(): ProductTag? {
        return getProductTagsMap()?.get("StatusShow")
    }

    fun supportAp(): Boolean {
        return ncMode?.contains("AP") ?: false
    }

    fun supportBluetooth(): Boolean {
        return ncMode?.contains("BLUETOOTH") ?: false
    }

    fun supportNewAp(): Boolean {
        return true
    }

    fun supportQRCode(): Boolean {
        return ncMode?.contains("QR_CODE") ?: false
    }

    /**
     * The order must match readFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(packageName)
        dest.writeString(model)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(rrPid)
        dest.writeString(tuyaPid)
        dest.writeString(ssid)
        dest.writeString(picUrl)
        dest.writeString(cardPicUrl)
        dest.writeString(resetWiFiPicUrl)
        dest.writeString(minVersion)
    }

    companion object {
        /**
         * These two constants equal the JSON names of rrPid and tuyaPid.
         */
        const val KEY_RRIOT_ID = "rriotid"
        const val KEY_TUYA_ID = "tuyaid"

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product {
                val product = Product()
                product.readFromParcel(source)
                return product
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the raw top-level picture URL. getPicUrl(sn) resolves a PicUrl by color instead.
     */
    fun getPicUrl(): String? {
        return picUrl
    }

    fun setPicUrl(picUrl: String?) {
        this.picUrl = picUrl
    }
}
