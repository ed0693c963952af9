package callback

import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.Business

/**
 * Passes the outcome of a Business request on to an ICommonCallback. With kind 1 the reply's data
 * is not looked at: any answer the server accepted counts as success.
 */
class CallbackAdapter(private val callback: ICommonCallback, private val kind: Int) : Business.ResultListener<Any?> {
    override fun onSuccess(response: BizResponse?, data: Any?, api: String?) {
        if (kind != 1 && data == false) {
            callback.onError2(response?.code ?: -1, response?.msg ?: "")
            return
        }
        callback.onSuccess()
    }

    override fun onError(response: BizResponse?, api: String?) {
        callback.onError2(response?.code ?: -1, response?.msg ?: "")
    }
}
