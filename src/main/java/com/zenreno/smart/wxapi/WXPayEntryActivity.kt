/*
 * Receives WeChat payment results and sends the user back into the app, based on the extData
 * string attached to the payment. Both onCreate and onNewIntent hand the incoming intent to the
 * injected WeChat API, which calls back onResp or onReq on this activity.
 */
package com.zenreno.smart.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.Hilt_WXPayEntryActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.data.repo.WxApiProvider
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import mall.MallLauncher

@AndroidEntryPoint
class WXPayEntryActivity : Hilt_WXPayEntryActivity(), IWXAPIEventHandler {

    @Inject
    lateinit var wxApiProvider: WxApiProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        wxApiProvider.wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest delivery, so later reads of intent see
        // this payment and not the first one.
        setIntent(intent)
        wxApiProvider.wxApi.handleIntent(intent,this)
    }

    override fun onResp(resp: BaseResp) {
        val extData = (resp as PayResp).extData
        // HomeActivity is started with goto_mall set and this activity finishes; MallActivity
        // opens the mall as a payment result; any other extData value starts nothing.
        if (extData == "HomeActivity") {
            val intent = Intent(this, HomeActivity::class.java)
            intent.putExtra("goto_mall", true)
            startActivity(intent)
            finish()
        } else if (extData == "MallActivity") {
            MallLauncher.open(
                context = this,
                needFinish = true,
                isWXPayResult = true
            )
        }
    }

    override fun onReq(req: BaseReq) {}
}
