/*
 * Launch action that carries a URL to open. isValid needs both action and url to be non-empty, and
 * isMallAction matches three mall action values.
 */
package com.zenreno.smart.refactor.usecase

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class PushForUrl(val url: String, val action: String, val title: String,val templateId:String): LaunchAction(), Parcelable {
    /**
     * Both flags are derived from constructor values, so they are left out of the parcel.
     */
    @IgnoredOnParcel
    val isValid = action.isNotEmpty() && url.isNotEmpty()

    @IgnoredOnParcel
    val isMallAction = action == "CN_MALL"
                || action == "OVERSEAS_MALL"
                || action == "OVERSEAS_MALL_WITH_NAVIGATION"

}
