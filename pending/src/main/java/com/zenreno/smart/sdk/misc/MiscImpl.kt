/*
 * Serves assorted cloud calls for the SDK. There are two request paths. Some methods pass an
 * ApiFactory.miscApi call to Business.instance.request or requestList, along with a string tag.
 * Others build an ApiRequest by hand from the session user's token and the session config's base
 * URL. They then send it through miscService's business object, either by enqueue or as a
 * RequestTask on its executor. Each hand-built path needs a signed-in user; without one it reports
 * 2010 and posts a login-required notice.
 */
package com.zenreno.smart.sdk.misc

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64
import com.zenreno.smart.sdk.api.IAgreementAndPrivacyH5
import com.zenreno.smart.sdk.api.IAppVersionCallback
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.api.IPluginVersionCallback
import com.zenreno.smart.sdk.api.IRockMisc
import com.zenreno.smart.sdk.bean.Activity
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.bean.PluginVersion
import com.zenreno.smart.sdk.bean.ResetWiFiInfo
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.network.Business
import com.zenreno.smart.sdk.network.RequestTask
import core.EventBusHolder
import factory.ApiFactory
import requests.ApiRequest
import services.AppVersionCallbackAdapter
import services.MiscService
import services.PluginVersionCallbackAdapter
import services.UserInfoCallbackAdapter
import session.UserSession
import org.json.JSONObject
import java.util.TimeZone
import kotlin.random.Random

object MiscImpl : IRockMisc {

    /**
     * Lazy, so the system service is looked up only on first use, through the context held by
     * EventBusHolder. It is nullable because the cast allows a missing service, and each use
     * checks for null first.
     */
    val teleManager: TelephonyManager? by lazy {
        EventBusHolder.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    }

    init {
        initRandom()
    }

    fun publishDeviceCmd(
        deviceId: String,
        isSecure: Boolean,
        method: String,
        callback: ICommonCallback?
    ) {
        // This is true only when a telephony manager exists and reports a nonzero phone count. A
        // device that reports a count of 0 therefore gets false here.
        val phoneCount =
            teleManager != null && teleManager!!.phoneCount != 0
        // The SIM country check runs only after the phone-count test passes. It ignores case, so
        // both "cn" and "CN" match; any other case sends sim 0.
        val isInChina = phoneCount && teleManager!!.simCountryIso.equals("CN", true)
        // For example, a CN SIM with the default zone Asia/Shanghai yields
        // {"timezone":"Asia/Shanghai","sim":1}.
        val locale = JSONObject()
            .put("timezone", TimeZone.getDefault().id)
            .put("sim", if (isInChina) 1 else 0)

        // The locale JSON is Base64-encoded with NO_WRAP, so the value carries no line breaks.
        // Void as the response type means the callback only learns success or failure.
        Business.instance.request(
            ApiFactory.miscApi().publishDeviceCmd(
                deviceId, isSecure, method,
                Base64.encodeToString(locale.toString().toByteArray(), Base64.NO_WRAP)
            ), Void::class.java, callback, "publishDeviceCmd"
        )
    }

    fun initRandom() {
        val rdBytes = Random.nextBytes(9)
        val rd = Base64.encodeToString(rdBytes, Base64.NO_WRAP)
        val random = System.currentTimeMillis() / 1000
    }

    override fun getActivityList(callback: ICallback<List<Activity>>?) {
        Business.instance.requestList(
            ApiFactory.miscApi().activityList(), Activity::class.java, callback,
            "getActivityList"
        )
    }

    override fun openAgreementAndPrivacy(
        country: String,
        version: String?,
        h5: IAgreementAndPrivacyH5
    ) {
        miscService.openAgreementH5(country, version, h5)
    }

    override fun getAppVersion(platformType: Int, callback: IAppVersionCallback) {
        val service = miscService
        val user = UserSession.instance.user
        if (user == null) {
            // 2010: no user signed in
            callback.onError(2010, "")
            EventBusHolder.notifyLoginRequired()
        } else {
            // The user's token goes on a signed GET, and platformType is sent as the "type"
            // parameter.
            val baseUrl = UserSession.instance.config.baseUrl
            val request = ApiRequest("appconfig")
            request.signed = true
            request.token = user.token
            request.baseUrl = baseUrl
            request.params.put("type", platformType)
            request.method = "get"
            service.business.enqueue(request, AppVersion::class.java, null, AppVersionCallbackAdapter(service, callback))
        }
    }

    override fun getPluginVersion(
        apiLevel: Int, productIds: IntArray, callback: IPluginVersionCallback
    ) {
        val service = miscService
        val user = UserSession.instance.user
        if (user == null) {
            callback.onError(2010, "")
            EventBusHolder.notifyLoginRequired()
        } else if (productIds.isEmpty()) {
            // 1002: no product ids given
            callback.onError(1002, "")
        } else {
            val baseUrl = UserSession.instance.config.baseUrl
            val request = ApiRequest("appplugin")
            request.signed = true
            request.token = user.token
            request.baseUrl = baseUrl
            request.params.put("apilevel", apiLevel)
            // The whole int array goes into params, and the request is posted as JSON, unlike the
            // GET calls in this object.
            request.params.put("productids", productIds)
            request.params.put("type", 2)
            request.method = "post"
            request.contentType = "json"
            val business = service.business
            val adapter = PluginVersionCallbackAdapter(service, callback)
            // Like getTuyaDevices, this runs the task directly on the business executor instead of
            // calling enqueue.
            val task = RequestTask(business, request, adapter, PluginVersion::class.java)
            business.executor.execute(task)
        }
    }

    override fun getResetWiFiInfo(homeId: String, callback: ICallback<ResetWiFiInfo>?) {
        Business.instance.request(
            ApiFactory.miscApi().resetWiFiInfo(homeId), ResetWiFiInfo::class.java,
            callback, "getResetWiFiInfo"
        )
    }

    override fun getUserInfo(callback: ICallback<UserInfo>) {
        val service = miscService
        val user = UserSession.instance.user
        if (user == null) {
            callback.onError(2010, "")
            EventBusHolder.notifyLoginRequired()
        } else {
            val baseUrl = UserSession.instance.config.baseUrl
            // Unlike the appconfig and appplugin requests, this one never sets signed; it carries
            // only the token and base URL.
            val request = ApiRequest("userInfo")
            request.baseUrl = baseUrl
            request.token = user.token
            request.method = "get"
            service.business.enqueue(request, UserInfo::class.java, null, UserInfoCallbackAdapter(service, callback))
        }
    }

    /**
     * The hand-built requests use this for its business object, and each callback adapter also
     * receives it.
     */
    val miscService: MiscService = MiscService()

    override fun setPromotionStatus(status: Status, callback: ICommonCallback?) {
        // A null status is sent as an empty string rather than being rejected before the call.
        Business.instance.request(
            ApiFactory.miscApi().setPromotionStatus(status.status ?: ""), Void::class.java, callback,
            "setPromotionStatus"
        )
    }
}
