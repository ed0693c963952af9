package com.zenreno.smart.activity

import callback.MessageConfigCallback
import com.zenreno.sdk.api.IInbox
import com.zenreno.sdk.bean.MessageConfigSendBean
import com.zenreno.smart.viewmodel.NotifyViewModel

/**
 * One switch of the messenger config changed, the others kept as [model] holds them; [which] 0 is the devices'
 * warnings, 1 the system messages, 2 the sharing messages. The config is read again once the cloud answered.
 */
fun IInbox.changeMessageConfig(enable: Boolean, which: Int, model: NotifyViewModel) {
    val config = model.messageConfig.value ?: return
    val bean = MessageConfigSendBean()
    bean.setDeviceNotificationSwitch(config.isDeviceNotificationSwitch)
    bean.setDeviceWarningSwitch(if (which == 0) enable else config.isDeviceWarningSwitch)
    bean.setSystemSwitch(if (which == 1) enable else config.isSystemSwitch)
    bean.setMarketingSwitch(config.isMarketingSwitch)
    bean.setShareSwitch(if (which == 2) enable else config.isShareSwitch)
    bean.setForbiddenDeviceDuids(NotifyViewModel.parseStringList(config.forbiddenDeviceDuids))
    updateMessageConfig(bean, MessageConfigCallback(model, 1, config, null))
}

/** A device's notifications on ([subscribed] and not [unsubscribe]) or off: the device leaves or joins the silenced ones. */
fun IInbox.changeMessageConfig(duid: String, subscribed: Boolean, unsubscribe: Boolean, model: NotifyViewModel) {
    val config = model.messageConfig.value ?: return
    val silenced = NotifyViewModel.parseStringList(config.forbiddenDeviceDuids)
    silenced.remove(duid)
    if (unsubscribe || !subscribed) silenced.add(duid)
    model.updateForbiddenDevices(silenced)
}
