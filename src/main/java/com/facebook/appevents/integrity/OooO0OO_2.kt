package com.facebook.appevents.integrity

import com.zenreno.smart.sdk.model.CloudModel

/** R8's holder of the feedback submit's request model. */
object OooO0OO_2 {
    @JvmStatic
    fun OooOo00(): CloudModel = CloudModel.instance.value
}
