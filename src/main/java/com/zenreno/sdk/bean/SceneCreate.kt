/*
 * Carries Scene's fields except id, and keeps default identity equality.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class SceneCreate {
    var name = ""
    var enabled = true
    var param: SceneParam? = null
    var type = ""
    var homeId = 0L
}
