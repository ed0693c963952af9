/*
 * Describes a serializable marketing item, its kind, and where its downloaded files sit under the
 * app's files directory.
 */
package com.zenreno.smart.refactor.data.models

import android.content.Context

import androidx.annotation.Keep

import com.zenreno.smart.sdk.SdkUtils

import java.io.File

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MarketingBean(
    val id: Long,
    val name: String = "",
    val type: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val displayOrder: Int = 0,
    val trigger: MarketingTrigger,
    val detail: MarketingDetail? = null,
    val splashScreen: SplashScreen? = null
)

/**
 * Case-sensitive match, so any other type string leaves both isBanner and isPopup false.
 */
val MarketingBean.isBanner: Boolean
    get() = type == "BANNER"

val MarketingBean.isPopup: Boolean
    get() = type == "POPUP"

/**
 * For id 7 this ends in /ad/7, beside /ad/7.mp4 from the video helper below.
 */
fun MarketingBean.getAdPicPath(context: Context = SdkUtils.appContext): String =
    context.filesDir.absolutePath + File.separator + "ad/$id"

fun MarketingBean.getAdVideoPath(context: Context = SdkUtils.appContext): String =
    context.filesDir.absolutePath + File.separator + "ad/$id.mp4"

val MarketingBean.popupImageSaveName: String get() = "marketing_$id"

/**
 * Kept apart from the ad folder: for id 7 the result ends in /popup/marketing_7.
 */
fun MarketingBean.getPopupImageSavePath(context: Context = SdkUtils.appContext): String =
    context.filesDir.absolutePath + "/popup/" + this.popupImageSaveName

val SplashScreen.isVideo: Boolean get() = displayForm == "VIDEO"
