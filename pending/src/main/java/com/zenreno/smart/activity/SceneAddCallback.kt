package com.zenreno.smart.activity

import android.app.Activity
import com.google.android.gms.internal.recaptcha.o0OOO0OO_2
import com.google.android.gms.internal.recaptcha.oO00000o
import com.zenreno.RRException
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import errors.SdkErrors

class SceneAddCallback(private val activity: SceneEditActivity) : (Result<Long>) -> Unit {

    override fun invoke(result: Result<Long>) {
        // On failure the activity stays open with its edits intact.
        result.exceptionOrNull()?.let {
            activity.hideLoading()
            // Any failure that is not an RRException throws ClassCastException here.
            val errorCode = (it as RRException).reasonCode
            oO00000o.OooO0O0(
                activity,
                SdkErrors.getRRIoTSdkErrorString(errorCode)
            )
        }
        if (result.isSuccess) {
            val id = result.getOrThrow()
            activity.hideLoading()

            oO00000o.OooO00o(
                activity,
                R.string.common_success
            )

            // The new id is stored before the scene joins the cache. The list is replaced with a
            // copy so observers receive a new value.
            activity.scene.id = id
            RRHomeViewModel.getInstance().let {
                val holder = it.scenes
                val scenes = holder.value?.let { list -> ArrayList(list) } ?: ArrayList()
                scenes.add(activity.scene)
                holder.value = scenes
                it.refreshScenes(null)
            }

            activity.finish()
            o0OOO0OO_2.OooO0o0(activity, Activity.RESULT_OK)
        }
    }
}
