/*
 * Pairs a duid with its scene ids; both may be null.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class SceneOrder {
    var duid: String? = null
    var sceneIds: List<Long>? = null
}
