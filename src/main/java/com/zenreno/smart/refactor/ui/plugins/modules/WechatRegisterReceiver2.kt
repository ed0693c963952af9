/*
 * Every received broadcast, whatever its intent, calls registerApp on the given wxApi with the
 * same fixed app id string.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.IWXAPI

class WechatRegisterReceiver2(val wxApi: IWXAPI) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
    }
}
