/*
 * Holds a splash-screen record (id, type, optional title, jump and jump source) that can be passed
 * as a Parcelable and turned into a JumpInfo. The parcel constructor reads fields in the same
 * order that writeToParcel writes them, and a 1 or 0 int placed before the optional MarketingJump
 * marks whether it is present. getJumpInfo picks the JumpInfo subtype from jump.type and returns
 * NothingJumpInfo for every other case.
 */
package com.zenreno.smart.refactor.usecase

import android.os.Parcel
import android.os.Parcelable
import com.zenreno.smart.refactor.data.models.MarketingJump
import plugin.PluginParam

data class SplashScreen

constructor(val id: Long, val type: String, val title: String?, val jump: MarketingJump?, val jumpSource: String?) :
    ParcelableAction() {
    // The read order must match writeToParcel exactly; if the type slot holds null, the !! throws
    // NullPointerException.
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        type = parcel.readString()!!,
        title = parcel.readString(),
        jump = if (parcel.readInt() == 0) {
            // A flag of 0 means no MarketingJump bytes were written, so nothing further is read
            // for jump.
            null
        } else {
            MarketingJump.CREATOR.createFromParcel(parcel)
        },
        jumpSource = parcel.readString()
    )

    //是否有跳转的属性
    val hasJump = jump?.type.isNullOrEmpty().not()

    /**
     *
     * 获取跳转类型信息
     */
    fun getJumpInfo(): JumpInfo {
        // hasJump is true only when jump is non-null and its type is non-null and non-empty, so an
        // empty type gives NothingJumpInfo.
        if (hasJump) {
            jump?.let {
                it.type?.apply {
                    // This return leaves getJumpInfo from inside the inline let/apply lambdas;
                    // missing param fields become "" in PluginParam.
                    return when (this) {
                        "APP" -> AppJumpInfo(
                            it.target,
                            PluginParam(it.param?.model ?: "", it.param?.extra ?: "", it.param?.duid ?: ""), jumpSource
                        )
                        "PLUGIN" -> PluginJumpInfo(
                            it.target,
                            PluginParam(it.param?.model ?: "", it.param?.extra ?: "", it.param?.duid ?: "")
                        )
                        "OTHER" -> H5JumpInfo(
                            it.target,
                            title ?: ""
                        )
                        "CN_MALL", "OVERSEAS_MALL" -> {
                            // Mall jumps pass the splash id as text (id 42 becomes "42"), together
                            // with target and this record's own type rather than jump.type.
                            val args = id.toString()
                            FlagInitializer(kotlin.reflect.full.OooO00o_2.OooO0Oo(it.target, type, args))
                        }
                        else -> NothingJumpInfo
                    }
                }
            }
        }
        // Reached when hasJump is false.
        return NothingJumpInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(type)
        dest.writeString(title)
        // Writes 1 and then the jump body, or 0 when jump is null, matching the flag the parcel
        // constructor reads.
        jump?.apply {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(jumpSource)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SplashScreen> {
            override fun createFromParcel(parcel: Parcel) = SplashScreen(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SplashScreen?>(size)
        }
    }

}
