package com.zenreno.smart.sdk.model

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.bean.SignKey
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.Business
import com.zenreno.smart.utils.PasswordEncoder

/**
 * The account's deletion, once the sign key is fetched (its ICallback): the signed-in [user]'s account on [baseUrl] is
 * deleted, the [password] sent encoded with the key (as a sign-in's with its challenge's salt) and the request signed
 * with the key and its nonce (X-MERCY-K, X-MERCY-KS). [callback] hears the outcome. [kind] 1: the account itself.
 */
class AccountCancelRequest(
    private val model: SignKeyFetcher,
    private val callback: ICallback<Any?>,
    private val baseUrl: String,
    private val user: RRUser,
    private val password: String?,
    private val kind: Int,
) : ICallback<SignKey> {
    override fun onSuccess(key: SignKey) {
        send(model, callback, signedRequest("user/cancel", baseUrl, user, password, key))
    }

    override fun onError2(code: Int, message: String?) = callback.onError2(code, message)

    companion object {
        /** A request of the account API (v3) on [baseUrl] for [user], with the password encoded with [key] and signed with it. */
        internal fun signedRequest(path: String, baseUrl: String, user: RRUser, password: String?, key: SignKey) = ApiRequest(path).apply {
            this.baseUrl = baseUrl
            apiPrefix = "/api/v3/"
            token = user.token
            headers["X-MERCY-K"] = ApiRequest.sessionToken
            headers["X-MERCY-KS"] = ApiRequest.sessionSecret
            putBodyParam(PasswordEncoder.encode(password.orEmpty(), key.k), "password")
        }

        internal fun send(model: SignKeyFetcher, callback: ICallback<Any?>, request: ApiRequest) {
            model.apiClient.request(request, String::class.java, null, object : Business.ResultListener<Any?> {
                override fun onSuccess(response: BizResponse?, data: Any?, api: String?) = callback.onSuccess(data)

                override fun onError(response: BizResponse?, api: String?) = callback.onError2(response?.code ?: -1, response?.msg)
            })
        }
    }
}
