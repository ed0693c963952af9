/*
 * Drives a two-step verification screen. sendAuthCode asks the user session's API for a code by
 * SMS when type is 0 and by email otherwise, and verifyAuthCode checks the entered code the same
 * way. Progress is published as Pair(state, extra) through two StateLiveData objects. Both start
 * at state 1 and move to 2 while a request is in flight. After a code is sent, a 60-second timer
 * posts the remaining seconds every second. A successful verification saves the user through
 * RRHomeViewModel.
 */
package com.zenreno.smart.viewmodel

import android.os.CountDownTimer
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.api.ILoginCallback
import com.zenreno.smart.sdk.bean.CaptchaInfoSend
import com.zenreno.smart.sdk.bean.User
import base.BaseViewModel
import base.StateLiveData
import errors.ErrorCodeUtil
import appstate.ActivityStateHelper
import com.zenreno.smart.sdk.DeviceManager
import app.network.UserSession

class TwoStepAuthViewModel : BaseViewModel() {

    /**
     * States posted in this class: 1 initial, 2 loading, 3 counting down with whole seconds as
     * extra, 4 countdown finished, 5 send failed.
     */
    val codeButtonState:StateLiveData<Pair<Int, Any?>> by lazy {
        StateLiveData<Pair<Int, Any?>>().apply {
            value = Pair(1, null)
        }
    }

    /**
     * States posted in this class: 1 initial, 2 loading, 4 with an error message string, and 5 or
     * 6 for error codes 3009 and 3006.
     */
    val authButtonState:StateLiveData<Pair<Int, Any?>> by lazy {
        StateLiveData<Pair<Int, Any?>>().apply {
            value = Pair(1, null)
        }
    }

    val successTips:StateLiveData<String> by lazy {
        StateLiveData<String>()
    }

    /**
     * Holds string resource ids from ErrorCodeUtil, not text.
     */
    val failTips:StateLiveData<Int> by lazy {
        StateLiveData<Int>()
    }

    fun sendAuthCode(phone: String?, mCountryIso:String, account: String?, type: Int , captchaInfo: CaptchaInfoSend?){
        // A null or empty account returns before any state is posted.
        if(account.isNullOrEmpty()){
            return
        }

        //ui 按钮更新loading
        codeButtonState.postValue(Pair(2, null))

        val commonCallback = object : ICommonCallback {

            override fun onError2(errorCode: Int, message: String?) {
                //auth失败
                //ui 按钮更新
                codeButtonState.postValue(Pair(5, null))
                failTips.postValue(ErrorCodeUtil.getErrorMessageRes(errorCode))
            }

            override fun onSuccess() {
                // Started only after the code was sent. It ticks about every 1000 ms, posting 60,
                // 59 and so on.
                CodeCountDownTimer(60 * 1000L, 1000L).start()
                // Posts the account the code was sent to.
                successTips.postValue(account)
            }

        }

        // account!! cannot throw here, because the emptiness check above returned on null.
        if(type == 0){
            (DeviceManager.getUserSession() as UserSession).api.sendSmsCode(
                    type = "auth",
                    isSmsLogin = false,
                    mPhone = phone,
                    mCountryIso = mCountryIso,
                    elOrUs = account!!,
                    version = null,
                    captchaInfo = captchaInfo,
                    callBack = commonCallback
            )
        }else{
            (DeviceManager.getUserSession() as UserSession).api.sendEmailCode("auth", false, null, null, account!!, commonCallback)
        }
    }

    fun verifyAuthCode(phone: String?, mCountryIso: String, account: String?, type: Int, code: String, agreement: String){
        val loginCallback = object : ILoginCallback {
            override fun onSuccess(result: com.zenreno.smart.sdk.bean.RRUser?) {
                //auth成功
                //用户信息本地持久化
                val mUser = result
                // With no user or no rriot, nothing is saved and no state is posted from this
                // callback.
                if (mUser != null && mUser.rriot != null) {
                    RRHomeViewModel.getInstance().saveUserInfo(mUser, LoginCallbackAdapter(this@TwoStepAuthViewModel))
                }
            }

            override fun onError2(errorCode: Int, message: String?) {
                when (errorCode) {
                    3009 ->  authButtonState.postValue(Pair(5, null))
                    // Any other code resolves its error resource to text through the application
                    // context.
                    3006 ->  authButtonState.postValue(Pair(6, null))
                    else -> authButtonState.postValue(Pair(4, ActivityStateHelper.getAppContext().getString(ErrorCodeUtil.getErrorMessageRes(errorCode))))
                }
            }
        }

        //auth 状态更新 loading
        authButtonState.postValue(Pair(2, null))

        // SMS verification passes phone and country, while email passes nulls. Each uses its own
        // code type string.
        if(type == 0){
            (DeviceManager.getUserSession() as UserSession).api.verifyCode(phone, mCountryIso, account, code, "AUTH_SMS_CODE", agreement, loginCallback)
        }else{
            (DeviceManager.getUserSession() as UserSession).api.verifyCode(null, null, account, code, "AUTH_EMAIL_CODE", agreement, loginCallback)
        }

    }

    private inner class CodeCountDownTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Integer division truncates, so 59400 ms posts 59.
         */
        override fun onTick(millisUntilFinished: Long) {
            //UI更新
            codeButtonState.postValue(Pair(3, (millisUntilFinished / 1000).toInt()))
        }

        override fun onFinish() {
            //UI更新
            codeButtonState.postValue(Pair(4, null))
        }

    }

}
