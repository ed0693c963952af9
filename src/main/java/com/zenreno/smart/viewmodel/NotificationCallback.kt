/*
 * Turns the notification list into a UI event: the first notification of type H5_SURVEY is posted
 * to uiEvents as UiEvent.Change(2, Pair(notification, refresh)). With refresh true, an error or a
 * list without such a notification posts the idle state through postIdleState; with refresh false
 * those cases post nothing.
 */
package com.zenreno.smart.viewmodel

import android.text.TextUtils
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Notification
import kotlin.Pair
import ui.UiEvent

internal class NotificationCallback(
    private val refresh: Boolean,
    private val model: DevicesViewModel,
) :
    ICallback<List<Notification>> {

    override fun onError2(code: Int, description: String?) {
        if (refresh) {
            DevicesViewModel.postIdleState(model)
        }
    }

    override fun onSuccess(result: List<Notification>) {
        var hasNotify = false
        for (notification in result) {
            if (TextUtils.equals(notification.type, "H5_SURVEY")) {
                model.uiEvents.value = UiEvent.Change(
                    2,
                    Pair(notification, refresh)
                )
                hasNotify = true
                break
            }
        }

        if (!hasNotify && refresh) {
            DevicesViewModel.postIdleState(model)
        }
    }
}
