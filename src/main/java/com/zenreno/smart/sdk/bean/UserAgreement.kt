/*
 * Mutable holder whose fields default to zero or empty strings until populated.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * desc   : 插件协议对象
 */
@Keep
class UserAgreement {
    var version = 0

    var rruid = ""

    var deviceId = ""

    var scope = ""

    var type = ""

    var extra = ""
}
