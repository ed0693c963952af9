package com.zenreno.smart.refactor.data.repo

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zenreno.smart.refactor.ui.plugins.modules.WechatRegisterReceiver1
import com.zenreno.smart.refactor.ui.plugins.modules.WechatRegisterReceiver2

/** The app's handle on the WeChat OpenSDK, registered with the app's WeChat app id (one for the app). */
class WxApiProvider(val context: Context) {
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).also { it.registerApp("YOUR_WECHAT_APP_ID") }

    @JvmField
    val api: IWXAPI = wxApi

    init {
        // WeChat's refresh broadcast (sent when WeChat starts) has the app register with it again.
        val filter = IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(WechatRegisterReceiver1(wxApi), filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(WechatRegisterReceiver2(wxApi), filter)
        }
    }
}
