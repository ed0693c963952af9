package com.zenreno.smart.refactor.data.repo

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's handle on the WeChat OpenSDK, registered with the app's WeChat app id (one for the app). */
class WxApiProvider(context: Context) {
    val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).also { it.registerApp("YOUR_WECHAT_APP_ID") }

    @JvmField
    val api: IWXAPI = wxApi
}
