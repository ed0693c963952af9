package com.zenreno.smart.react

import app.network.ApiBase
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.Business

/**
 * Result listener of the plugin SDK's account requests sent through ApiBase.networkConfig.submit:
 * kind 24 (getPrivacyCode) hands the answer to an ICallback, kind 25 (uploadSignStatus) reports
 * completion to an ICommonCallback. A failure goes to the callback first, then to the shared
 * session-expiry handling. Kind 3 (the app-language post) has no callback: only the failure
 * handling applies.
 */
class ApiResultCallback(
    private val api: ApiBase,
    val kind: Int,
    private val callback: ICallback<*>?,
    unused: Boolean,
) : Business.ResultListener<Any?> {
    constructor(api: ApiBase, kind: Int) : this(api, kind, null, false)

    /** As the older SDK's listener is made (SdkModelCallback(model, callback, kind)). */
    constructor(api: ApiBase, callback: ICallback<*>?, kind: Int) : this(api, kind, callback, false)

    override fun onSuccess(response: BizResponse?, data: Any?, api: String?) {
        when (callback) {
            null -> Unit
            is ICommonCallback -> callback.onSuccess()
            else -> (callback as ICallback<Any?>).onSuccess(data)
        }
    }

    override fun onError(response: BizResponse?, api: String?) {
        val code = response?.code ?: -1
        callback?.onError2(code, response?.msg)
        ApiBase.handleAuthError(code)
    }
}
