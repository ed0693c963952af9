/*
 * Parcelable pair of a field index and its optional displayed value.
 */
package app.form

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayedField(val index: Int, val value: String?) : Parcelable
