/*
 * Handles the result of saving an edited scene. On failure it hides loading and toasts the SDK
 * error text for the exception's reason code. On success it writes the editor's param and name
 * into the cached scene with the same id, asks for a refresh, and closes the editor with
 * RESULT_OK.
 */
package com.zenreno.smart.activity

import android.app.Activity
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import com.zenreno.RRException
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import errors.SdkErrors

class SceneUpdateCallback(private val activity: SceneEditActivity) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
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
            result.getOrThrow()
            activity.hideLoading()

            ToastUtil.show(
                activity,
                R.string.common_success
            )

            RRHomeViewModel.getInstance().let {
                val holder = it.scenes
                val scenes = holder.value
                // When no cached scene has this id, the cache is left as is, but the refresh below
                // still runs.
                val copy = scenes?.find { item ->
                    item.id == activity.scene.id
                }
                if (scenes != null && copy != null) {
                    // The cached scene now holds the editor's param object itself, not a copy.
                    copy.param = activity.scene.param
                    copy.name = activity.scene.name
                    holder.value = scenes
                }
                it.refreshScenes(null)
            }

            activity.finish()
            AppUiUtils.overrideTransition(activity, Activity.RESULT_OK)
        }
    }
}
