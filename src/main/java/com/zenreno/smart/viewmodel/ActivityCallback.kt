/*
 * Reports whether an unread survey activity exists: onSuccess takes the first unexpired activity
 * of type H5_SURVEY and posts DeviceRenameListener(true) when SharedPrefUtil has not marked its id
 * read, or false when it has; if none matches, false is posted. Errors post nothing.
 */
package com.zenreno.smart.viewmodel

import com.zenreno.smart.SmartApp
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.Activity
import com.zenreno.smart.utils.AppPreferences as SharedPrefUtil
import appstate.ActivityStateHelper
import event.InboxDotEvent as DeviceRenameListener
import com.zenreno.smart.sdk.EventBusHolder

internal class ActivityCallback : ICallback<List<Activity>> {
    override fun onError2(code: Int, description: String?) {}

    override fun onSuccess(result: List<Activity>) {
        var hasActivity = false
        for (activity in result) {
            if (!activity.expired && "H5_SURVEY" == activity.type) {
                val eventBus = EventBusHolder.eventBus
                val app = ActivityStateHelper.getAppContext()
                eventBus.post(DeviceRenameListener(!SharedPrefUtil.isNotificationRead(app, activity.id)))
                hasActivity = true
                break
            }
        }
        if (!hasActivity) {
            EventBusHolder.eventBus.post(DeviceRenameListener(false))
        }
    }
}
