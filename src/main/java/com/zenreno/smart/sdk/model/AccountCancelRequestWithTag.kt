package com.zenreno.smart.sdk.model

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.bean.SignKey

/**
 * The password's check before an action of [tag] ("ACCOUNT_DELETE"), once the sign key is fetched: the signed-in
 * [user]'s [password], encoded with the key and signed with it as for the deletion (AccountCancelRequest), is checked on
 * [baseUrl] for that action; [callback] hears whether it is right.
 */
class AccountCancelRequestWithTag(
    private val model: SignKeyFetcher,
    private val callback: ICallback<Any?>,
    private val baseUrl: String,
    private val user: RRUser,
    private val password: String?,
    private val tag: String,
    private val kind: Int,
) : ICallback<SignKey> {
    override fun onSuccess(key: SignKey) {
        val request = AccountCancelRequest.signedRequest("user/password/verify", baseUrl, user, password, key)
        request.putBodyParam(tag, "type")
        AccountCancelRequest.send(model, callback, request)
    }

    override fun onError2(code: Int, message: String?) = callback.onError2(code, message)
}
