/*
 * Plain category metadata; every field defaults to an empty string.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

/** Product category metadata. */
@Keep
class ProductCategory {
    var id: String = ""
    var displayName: String = ""
    var iconUrl: String = ""
}
