package com.zenreno.smart.viewmodel

import account.AccountManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.o0000_2
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.ClientProvider
import com.zenreno.smart.sdk.RRSession
import com.zenreno.smart.sdk.model.RequestModel
import com.zenreno.smart.sdk.network.RequestBuilder
import com.zenreno.smart.sdk.network.RequestTask
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.ResponseHandler
import org.greenrobot.eventbus.OooOO0O_2

@HiltViewModel
class ThirdPartyManageViewModel @Inject constructor(
    val networkHelper: NetworkHelper
) : ViewModel() {

    val pendingResult = o0000_2<Any?>()
    /**
     * Status values used here: -1 before any request, 1 pending, 0 success, 2 failure.
     */
    val unbindStatus = o0000_2(-1)
    val bindingListStatus = o0000_2(-1)

    fun unbindThirdParty(platform: String) {
        // Offline: report failure at once and send no request.
        if (!networkHelper.isConnected) {
            unbindStatus.OooOO0O( 2)
            return
        }
        unbindStatus.OooOO0O( 1)
        val accountManager = AccountManager.getInstance()
        val callback = object : NetworkCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                unbindStatus.OooOO0O( 0)
            }

            override fun onFailure(code: Int?, message: String?) {
                unbindStatus.OooOO0O( 2)
            }
        }
        // Cast throws if the request model is not a RequestModel.
        val model = accountManager.requestModel as RequestModel
        val user = AccountManager.getInstance().getUser()
        // Without a user there is no token, so fail through the callback and signal logout instead
        // of requesting.
        if (user == null) {
            callback.onFailure(2010, "")
            RRSession.notifyLoggedOut()
        } else {
            val baseUrl = AccountManager.getInstance().getBaseUrl()
            val builder = RequestBuilder("third/unbind")
            builder.baseUrl = baseUrl
            builder.token = user.token
            builder.method = "post"
            builder.addParam(platform, "platform")
            val handler = ResponseHandler(19, model, callback)
            model.networkClient.request(builder, Any::class.java, null, handler)
        }
    }

    fun loadBindingList() {
        if (!networkHelper.isConnected) {
            unbindStatus.OooOO0O( 2)
            return
        }
        unbindStatus.OooOO0O( 1)
        val accountManager = ClientProvider.getAccountManager()
        val callback = object : NetworkCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                bindingListStatus.OooOO0O( 0)
                // The raw response is published only on success; a failure leaves the previous
                // result in place.
                pendingResult.OooOO0O(data)
            }

            override fun onFailure(code: Int?, message: String?) {
                bindingListStatus.OooOO0O( 2)
            }
        }
        val model = accountManager.requestModel as RequestModel
        val user = AccountManager.getInstance().getUser()
        if (user == null) {
            callback.onFailure(2010, "")
            RRSession.notifyLoggedOut()
        } else {
            val baseUrl = AccountManager.getInstance().getBaseUrl()
            val builder = RequestBuilder("third/bindinglist")
            builder.baseUrl = baseUrl
            builder.token = user.token
            builder.method = "get"
            val handler = OooOO0O_2(model, callback, 21)
            val client = model.networkClient
            // Unlike unbind, this task runs on the client's executor rather than going through
            // request().
            val task = RequestTask(client, builder, handler, String::class.java, 0)
            client.executor.execute(task)
        }
    }
}
