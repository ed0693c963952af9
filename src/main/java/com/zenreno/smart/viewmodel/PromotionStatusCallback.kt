/*
 * Stores true for ACCEPT and false for any other status, then calls fetchActivities, which reads
 * that stored flag. NEVER posts UiEvent.Change(1, refresh), ACCEPT fetches notifications with the
 * same refresh flag, and other statuses post the idle state only when refresh is true. Errors
 * leave the stored status unchanged and likewise post idle only on refresh.
 */
package com.zenreno.smart.viewmodel

import com.zenreno.smart.SmartApp
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.utils.AppPreferences as SharedPrefUtil
import ui.UiEvent

/**
 * Stores the promotion status and refreshes activities and notifications accordingly.
 */
internal class PromotionStatusCallback(
    private val refresh: Boolean,
    private val model: DevicesViewModel,
) :
    ICallback<Status> {

    override fun onError2(code: Int, description: String?) {
        if (refresh) {
            DevicesViewModel.postIdleState(model)
        }
    }

    override fun onSuccess(status: Status) {
        val app = model.getApplication<SmartApp>()
        SharedPrefUtil.setPromotionStatus(
            app,
            status == Status.ACCEPT
        )
        model.fetchActivities()
        if (status == Status.NEVER) {
            model.uiEvents.value = UiEvent.Change(1, refresh)
        } else if (status == Status.ACCEPT) {
            model.fetchNotifications(refresh)
        } else {
            if (refresh) {
                DevicesViewModel.postIdleState(model)
            }
        }
    }
}
