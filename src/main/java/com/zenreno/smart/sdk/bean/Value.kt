package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/**
 * Pairs localized descriptions with a nullable list of untyped values.
 */
@Keep
class Value {
    var desc: Map<String, String>? = null
    var value: List<Any>? = null
}
