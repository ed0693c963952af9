/*
 * Generic reply wrapper whose success test is a code of exactly 200, so the default 0 counts as
 * failure.
 */
package com.zenreno.smart.sdk.api

import androidx.annotation.Keep

/**
 * Projector calls response object
 */
@Keep
class ProjectorResponse<T> {
    var code = 0
    var data: T? = null
    var message: String? = null

    val isSuccess get() = code == 200

}
