/*
 * Holds one device record as read from or written to JSON, annotated for both
 * kotlinx.serialization and fastjson so either library can map it. Every property has a default,
 * so keys missing from the input fall back to an empty string, zero, false or null.
 */
package com.zenreno.sdk.bean

import com.alibaba.fastjson.annotation.JSONField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement as Agreement

@Serializable
data class DeviceBean2(
    val duid: String = "",
    val roomId: String? = null, //房间id
    val displayOrder: Int = 0, //设备显示顺序
    val iconUrl: String? = null, //图标地址
    @JSONField(name="online")
    @SerialName("online")
    val isOnline: Boolean = false, //是否在线 true在线 false离线
    @JSONField(name="share")
    @SerialName("share")
    val isShare: Boolean = false, // 是否是共享设备
    val shareTime: Long = 0, // 共享时间
    val createTime: Long = 0, //创建时间
    val localKey: String = "",//本地秘钥
    val name: String = "",//设备名称
    val productId: String? = null,//产品id
    val pv: String? = null,
    @JSONField(name="cid")
    val cid: String? = null,
    val fv: String? = null,
    val activeTime: Long = 0, //设备激活时间
    val timeZoneId: String = "",//时区
    val tuyaUuid: String? = null,
    @JSONField(name="tuyaMigrated")
    @SerialName("tuyaMigrated")
    val isTuyaMigrated: Boolean = false, //是否涂鸦迁移 true是的 false不是
    val sn: String? = null,//设备序列号
    val featureSet: String? = null,//特性集
    val newFeatureSet: String? = null,//新特性集
    val extra: String? = null,//额外信息
    val setting: String? = null, //setting配置
    val deviceStatus: Map<String, Agreement>? = null,
    @JSONField(name="silentOtaSwitch")
    @SerialName("silentOtaSwitch")
    val isSilentOtaSwitch: Boolean = false, //是否静默固件升级 true 是的 false 否
    val shareType: String? = null, //分享类型
    val shareExpiredTime: String? = null, // 分享过期时间
    val pairWith: String? = null,//配对设备
    val pairWithList: List<String>? = null,//配对设备列表
    @JSONField(name="f")
    val f: Boolean = false
)
