/*
 * Holds three serializable, parcelable jump strings, each with a default value.
 */
package app.marketing

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UIJumpParam(
    val model: String = "",
    val extra: String = "",
    val duid: String = ""
) : Parcelable
