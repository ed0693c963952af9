package callback

import app.network.ApiBase
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.Business

/** An older SDK request whose answer carries nothing to keep: [callback] hears of success, or (an expired session ended first) of the failure. */
class CommonCallbackWrapper<T>(private val callback: ICommonCallback, private val model: ApiBase) : Business.ResultListener<T> {
    override fun onSuccess(response: BizResponse?, data: T, api: String?) = callback.onSuccess()

    override fun onError(response: BizResponse?, api: String?) {
        val code = response?.code ?: 1000
        ApiBase.handleAuthError(code)
        callback.onError2(code, response?.msg ?: "")
    }
}
