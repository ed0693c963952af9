/*
 * Groups SceneOrder entries under one homeId; orders may be null.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class SceneOrderHome {
    var homeId = 0L
    var orders: List<SceneOrder>? = null
}
