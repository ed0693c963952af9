/*
 * Fastjson-mapped switches and a product blacklist; every field is nullable and stays null when
 * its key is absent or null in the JSON.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Each JSONField name pins the JSON key, so renaming a property leaves the parsed keys unchanged.
 */
@Keep
class TuyaConfig {

    /**
     *  Sdk 开关
     */
    @JSONField(name = "sdkEnabled")
    var sdkEnabled: Boolean? = null

    /**
     *  TuYa 注册状态
     */
    @JSONField(name = "registeredEnabled")
    var registeredEnabled: Boolean? = null

    /**
     *  产品黑名单
     */
    @JSONField(name = "productBlacklist")
    var productBlacklist: List<String>? = null

    /**
     *  TuYa 开关
     */
    @JSONField(name = "enabled")
    var enabled: Boolean? = null
}
