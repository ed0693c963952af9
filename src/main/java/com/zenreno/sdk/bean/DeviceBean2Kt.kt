/*
 * Copies a DeviceBean2 into a new DeviceRespBean, one property at a time, and returns it. Any
 * DeviceRespBean property not assigned here keeps its default.
 */
package com.zenreno.sdk.bean

import com.zenreno.internal.common.bean.DeviceRespBean

fun DeviceBean2.toDeviceRespBean(): DeviceRespBean {
    // Inside apply, this is the new DeviceRespBean, so the source needs its own name.
    val src = this
    return DeviceRespBean().apply {
        this.duid = src.duid
        this.roomId = src.roomId
        this.displayOrder = src.displayOrder
        this.iconUrl = src.iconUrl
        this.isOnline = src.isOnline
        this.isShare = src.isShare
        this.shareTime = src.shareTime
        this.createTime = src.createTime
        this.localKey = src.localKey
        this.name = src.name
        this.productId = src.productId
        this.pv = src.pv
        this.cid = src.cid
        this.fv = src.fv
        this.activeTime = src.activeTime
        this.timeZoneId = src.timeZoneId
        this.tuyaUuid = src.tuyaUuid
        this.isTuyaMigrated = src.isTuyaMigrated
        this.sn = src.sn
        this.featureSet = src.featureSet
        this.newFeatureSet = src.newFeatureSet
        this.extra = src.extra
        this.deviceStatus = src.deviceStatus
        this.isSilentOtaSwitch = src.isSilentOtaSwitch
        this.shareType = src.shareType
        this.shareExpiredTime = src.shareExpiredTime
        this.pairWith = src.pairWith
        this.pairWithList = src.pairWithList
        this.f = src.f
    }
}
