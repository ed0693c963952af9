/*
 * Each broadcast received here registers an app id with the WeChat API that the injected provider
 * holds.
 */
package com.zenreno.smart.refactor.data.repo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WechatRegisterReceiver2(val provider: WechatApiProvider) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The API is read from the provider on every broadcast rather than kept in a field.
        val wxApi = provider.wxApi
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }
}
