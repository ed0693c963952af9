/*
 * Tracks the signed-in user's third-party bindings: it loads the list of bound platforms and
 * unbinds one platform by name. Both requests follow the same path. They stop early with no
 * connection, mark the status busy, then either fail at once when no user is stored or send a
 * request carrying the user's token to the session's server. Callbacks post status codes, and the
 * binding list's data feeds pendingResult, from which the platform flags are derived.
 */
package com.zenreno.smart.viewmodel

import app.container.AppContainer
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zenreno.smart.refactor.usecase.NetworkHelper
import app.remote.RemoteMisc
import com.zenreno.smart.sdk.SdkUtils as RRSession
import com.zenreno.smart.react.ApiResultCallback as ResponseHandler
import com.zenreno.smart.sdk.network.ApiRequest as RequestBuilder
import com.zenreno.smart.sdk.network.ClassTypedRequest as RequestTask
import com.zenreno.smart.sdk.network.Business
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ThirdPartyManageViewModel @Inject constructor(
    val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * Raw data from the last successful binding-list load; it stays null until then, so both
     * platform flags read false.
     */
    val pendingResult = MutableLiveData<Any?>()
    /**
     * Unbind progress: -1 before any call, 1 while running, 0 on success, and 2 when offline, when
     * no user is stored, or on failure.
     */
    val unbindStatus = MutableLiveData(-1)
    val bindingListStatus = MutableLiveData(-1)
    /** Whether a Google or a Facebook login is bound, by the last binding list (the platforms bound). */
    val googleStatus: LiveData<Boolean> = pendingResult.map { (it as? List<*>)?.contains("GOOGLE") == true }
    val facebookStatus: LiveData<Boolean> = pendingResult.map { (it as? List<*>)?.contains("FACEBOOK") == true }

    /**
     * Alias of loadBindingList; unbind below likewise just forwards to unbindThirdParty.
     */
    fun loadBindings() = loadBindingList()

    fun unbind(platform: String) = unbindThirdParty(platform)

    fun unbindThirdParty(platform: String) {
        if (!networkHelper.isConnected) {
            unbindStatus.postValue(2)
            return
        }
        // Status 1 is posted before the user check, so a missing user moves it from 1 to 2.
        unbindStatus.postValue(1)
        val accountManager = AppContainer.getInstance().userSession
        val callback = object : NetworkCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                // The response body is ignored; only success is recorded.
                unbindStatus.postValue(0)
            }

            override fun onFailure(code: Int?, message: String?) {
                unbindStatus.postValue(2)
            }
        }
        val model = RemoteMisc.api
        val user = accountManager.getUser()
        if (user == null) {
            // With no stored user, the callback is invoked directly, so status becomes 2 without
            // any request, and the session is invalidated.
            callback.onFailure(2010, "")
            RRSession.invalidateSession()
        } else {
            val baseUrl = accountManager.server
            val builder = RequestBuilder("third/unbind")
            builder.baseUrl = baseUrl
            builder.token = user.token
            builder.method = "post"
            builder.putBodyParam(platform, "platform")
            val handler = ResponseHandler(model, 19, callback, false)
            model.networkConfig.submit(builder, Any::class.java, null, handler)
        }
    }

    fun loadBindingList() {
        if (!networkHelper.isConnected) {
            bindingListStatus.postValue(2)
            return
        }
        bindingListStatus.postValue(1)
        val accountManager = AppContainer.getInstance().userSession
        val callback = object : NetworkCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                bindingListStatus.postValue(0)
                // Only success updates pendingResult, so a failed reload keeps the previous list
                // and flags.
                pendingResult.postValue(data)
            }

            override fun onFailure(code: Int?, message: String?) {
                bindingListStatus.postValue(2)
            }
        }
        val model = RemoteMisc.api
        val user = accountManager.getUser()
        if (user == null) {
            callback.onFailure(2010, "")
            RRSession.invalidateSession()
        } else {
            val baseUrl = accountManager.server
            val builder = RequestBuilder("third/bindinglist")
            builder.baseUrl = baseUrl
            builder.token = user.token
            builder.method = "get"
            val handler = ResponseHandler(model, 21, callback, false)
            val client = model.networkConfig
            // Unlike unbind, the request is wrapped in a task typed to String and run directly on
            // the client's executor.
            val task = RequestTask(client, builder, handler as Business.ResultListener<String>, String::class.java, null)
            client.executor.execute(task)
        }
    }
}
