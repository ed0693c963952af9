/*
 * Lightweight copy of a product's ids, model, name, picture URL and network-configuration mode,
 * built from a full Product by copyFromProduct and passed across a Parcel. Unlike Product, it
 * carries ncMode through the parcel, so its mode checks still work after unparcelling. The parcel
 * constructor and writeToParcel must handle the eight fields in the same order.
 */
package com.zenreno.smart.sdk.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class ProductSimple() : Parcelable{
    var id = 0
    /**
     * model is nullable here, so a null read from the parcel stays null.
     */
    var model: String? = ""
    var tuyaPid: String? = null
    var rrPid: String? = null
    var ssid: String? = null
    var picUrl: String? = null
    var name: String? = null
    var ncMode: String? = null

    /**
     * Reads in the order writeToParcel writes; used by CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        model = parcel.readString()
        tuyaPid = parcel.readString()
        rrPid = parcel.readString()
        ssid = parcel.readString()
        picUrl = parcel.readString()
        name = parcel.readString()
        ncMode = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSimple> = object : Parcelable.Creator<ProductSimple> {
            override fun createFromParcel(parcel: Parcel): ProductSimple {
                return ProductSimple(parcel)
            }

            override fun newArray(size: Int): Array<ProductSimple?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Takes picUrl through getPicUrl(), so it copies the raw top-level URL rather than a
         * color-specific picture.
         */
        fun copyFromProduct(product: Product): ProductSimple {
            val productSimple = ProductSimple()
            productSimple.id = product.id
            productSimple.model = product.model
            productSimple.tuyaPid = product.tuyaPid
            productSimple.rrPid = product.rrPid
            productSimple.ssid = product.ssid
            productSimple.picUrl = product.getPicUrl()
            productSimple.name = product.name
            productSimple.ncMode = product.ncMode
            return productSimple
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    fun onlyBind(): Boolean {
        return ncMode?.contains("PROJECTOR_BIND") ?: false
    }

    fun supportBluetooth(): Boolean {
        return ncMode?.contains("BLUETOOTH") ?: false
    }

    /**
     * True whenever ncMode contains the substring "NEW_AP"; a null ncMode gives false.
     */
    fun supportNewAp(): Boolean {
        return ncMode?.contains("NEW_AP") ?: false
    }

    fun supportQRCode(): Boolean {
        return ncMode?.contains("QR_CODE") ?: false
    }

    /**
     * An empty id counts as absent, the same as null.
     */
    fun getHasRR(): Boolean {
        return !rrPid.isNullOrEmpty()
    }

    fun getHasTuya(): Boolean {
        return !tuyaPid.isNullOrEmpty()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(model)
        parcel.writeString(tuyaPid)
        parcel.writeString(rrPid)
        parcel.writeString(ssid)
        parcel.writeString(picUrl)
        parcel.writeString(name)
        parcel.writeString(ncMode)
    }

}
