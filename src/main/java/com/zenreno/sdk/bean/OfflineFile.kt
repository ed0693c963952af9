/*
 * Mutable holder of a single nullable string that starts as null.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep

@Keep
class OfflineFile {
    var u: String? = null
}
