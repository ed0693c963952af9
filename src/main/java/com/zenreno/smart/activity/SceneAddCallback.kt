/*
 * Handles the result of adding a scene. On failure it hides loading and toasts the SDK error text
 * for the exception's reason code. On success it stores the new id on the edited scene, appends
 * the scene to the cached scene list, asks for a refresh, and closes the editor with RESULT_OK.
 */
package com.zenreno.smart.activity

import android.app.Activity
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.RRException
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import errors.SdkErrors

class SceneAddCallback(private val activity: SceneEditActivity) : (Result<Long>) -> Unit {

    override fun invoke(result: Result<Long>) {
        result.exceptionOrNull()?.let {
            activity.hideLoading()
            // Every failure is cast to RRException, so any other exception type throws here.
            val errorCode = (it as RRException).reasonCode
            ToastUtil.show(
                activity,
                SdkErrors.getRRIoTSdkErrorString(errorCode)
            )
        }
        if (result.isSuccess) {
            val id = result.getOrThrow()
            activity.hideLoading()

            ToastUtil.show(
                activity,
                R.string.common_success
            )

            activity.scene.id = id
            RRHomeViewModel.getInstance().let {
                val holder = it.scenes
                // The cached list, or an empty one, is copied before appending, so the old list
                // object is not changed in place.
                val scenes = holder.value?.let { list -> ArrayList(list) } ?: ArrayList()
                scenes.add(activity.scene)
                holder.value = scenes
                it.refreshScenes(null)
            }

            activity.finish()
            AppUiUtils.overrideTransition(activity, Activity.RESULT_OK)
        }
    }
}
