/*
 * Holds notification settings in LiveData and sends a new list of blocked device IDs to the SDK
 * inbox. updateForbiddenDevices needs messageConfig to hold a value first. It copies the five
 * switches from that value unchanged, sets the new list, and hands the request to
 * MessageConfigCallback.
 */
package com.zenreno.smart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.MessageConfigBean
import com.zenreno.sdk.bean.MessageConfigSendBean

import callback.MessageConfigCallback

/**
 * 推送通知
 */
class NotifyViewModel : ViewModel() {

    val dataRefreshed: MutableLiveData<Boolean> by lazy {
        MutableLiveData(false)
    }

    val messageConfig: MutableLiveData<MessageConfigBean> by lazy {
        MutableLiveData<MessageConfigBean>()
    }

    companion object {

        @JvmStatic
        fun parseStringList(string: String?): ArrayList<String> {
            val list = ArrayList<String>()
            try {
                (if (string != null) JSON.parse(string) as List<String> else null)?.let {
                    list += it
                }
            } catch (e: Exception) {
            }
            return list
        }
    }

    fun updateForbiddenDevices(duids: ArrayList<String>) {
        // While messageConfig has no value, nothing is sent.
        messageConfig.value?.let { config ->
            val param = MessageConfigSendBean()
            param.setDeviceNotificationSwitch(config.isDeviceNotificationSwitch)
            param.setDeviceWarningSwitch(config.isDeviceWarningSwitch)
            param.setSystemSwitch(config.isSystemSwitch)
            param.setMarketingSwitch(config.isMarketingSwitch)
            param.setShareSwitch(config.isShareSwitch)
            //禁止设备的Duid列表
            param.setForbiddenDeviceDuids(duids)
            // The callback gets this model, the config read above and the new list.
            val callback = MessageConfigCallback(this, 2, config, duids)
            RRHomeSdk.getInbox().updateMessageConfig(param, callback)
        }
    }
}
