/*
 * Click handler that builds a WeChat SendAuth request and sends it through the repository's API,
 * unless the WeChat app is not installed.
 */
package com.zenreno.smart.refactor.ui.accounts.login

import android.view.View
import com.zenreno.smart.utils.ToastUtil as ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth

internal class WeChatLoginClick(private val delegate: PhoneLoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val repository = delegate.weChatLoginRepository
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wxLogin_"
        }
        val api = repository.wxApi
        val installed = api.isWXAppInstalled
        // If the app is missing, a toast is shown on the repository context and no request is
        // sent.
        if (!installed) {
            ToastUtils.showToast(repository.context, 2131821630)
            return
        }
        api.sendReq(req)
    }
}
