/*
 * Screen where the user enters a verification code for a phone number (type 0) or an email (type
 * 1). onCreate reads the intent extras, picks the layout and title, wires the listeners and
 * observes four LiveData fields of the view model. The user name view and the code input both
 * report to afterTextChanged, which enables the confirm button only when both are non-empty and
 * the name passes the format check for the type. A result for request 1999 either sends the code
 * with a captcha token to the view model or posts a fixed state for the button.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.BidiFormatter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenreno.smart.R
import com.zenreno.smart.utils.captcha.RecaptchaHelper
import com.zenreno.smart.viewmodel.TwoStepAuthViewModel
import base.StateLiveData
import authlistener.ToggleClickListener
import authlistener.HomeObserverB
import authlistener.ZeroModeObserver
import authlistener.CodeButtonObserver
import authlistener.FailTipsObserver
import authlistener.ResendClickListener
import authlistener.AuthDialogClickListener
import checks.CharConstants

/**
 * 邮箱或手机号的二级验证
 */
class TwoStepAuthActivity:BaseActivity(),TextWatcher {

    /**
     * 0-手机号验证
     * 1-邮箱验证
     */
    var authType = 0
    var verifyCode:String ?= null
    var userName:String ?= null
    var confirmButton: Button?=null
    var codeInput: EditText?=null
    var resendView: TextView?=null
    var userNameView: TextView?=null
    var countryCode:String?=null
    var countryIso = "CN"
    val recaptchaHelper = RecaptchaHelper()
    /**
     * Created on first access, which is the observe calls in onCreate. ViewModelProvider returns
     * the same view model for this activity across recreation.
     */
    val mViewModel by lazy { ViewModelProvider(this).get(TwoStepAuthViewModel::class.java) }
    val resendClickListener: View.OnClickListener = ResendClickListener(this)
    override fun isCustomPage(): Boolean = false
    val dialogClickListener: DialogInterface.OnClickListener = AuthDialogClickListener(this)

    /**
     * A new intent does not update this instance: it finishes and starts itself again, so onCreate
     * reads the new extras.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authType = intent.getIntExtra("type",DEFAULT_TYPE)
        countryCode = intent.getStringExtra("countryCode")
        // A missing extra falls back to "CN", the same as the field's initial value.
        countryIso = intent.getStringExtra("countryIso")?:"CN"
        userName = intent.getStringExtra("userName")
        // Any type other than 1, not only 0, gets the phone layout and the phone title.
        setContentView(if (authType!=1) R.layout.activity_two_step_auth else R.layout.activity_two_step_auth_email)
        onContentViewSet()
        if (authType!=1){
            setTitle(R.string.verification_code_login)
        }else{
            setTitle(R.string.validate_by_email)
        }
        confirmButton = findViewById(R.id.auth_btn)
        confirmButton?.setOnClickListener(ToggleClickListener(this))
        confirmButton?.isEnabled = false
        userNameView = findViewById(R.id.text_title)
        // The listener is added before the text is set, so the next line triggers
        // afterTextChanged. The code input is still empty at that point, so the button stays
        // disabled.
        userNameView?.addTextChangedListener(this)
        userNameView?.text = userName
        codeInput = findViewById(R.id.code_input)
        codeInput?.addTextChangedListener(this)
        resendView = findViewById(R.id.resend_btn)
        resendView?.setOnClickListener(resendClickListener)
        // Only type 0 shows the prefix. BidiFormatter wraps "+" and the code so they keep their
        // order in right-to-left text.
        if (authType == 0){
            //如果是手机号验证，展示区号信息
            val stringBuilder: StringBuilder = StringBuilder()
            stringBuilder.append("+")
            stringBuilder.append(countryCode)
            (findViewById<View>(R.id.country_key) as TextView).text = BidiFormatter.getInstance().unicodeWrap(stringBuilder.toString())
        }//调整界面信息
        mViewModel.successTips.observe(this, HomeObserverB(this))
        mViewModel.failTips.observe(this,FailTipsObserver(this))
        mViewModel.codeButtonState.observe(this, CodeButtonObserver(this))
        mViewModel.authButtonState.observe(this,ZeroModeObserver(this))
        onInitFinished()
    }

    override fun viewName(): String = ""

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val nickNameText = userNameView?.text?:""
        val codeText = codeInput?.text?:""
        // Example: type 1 with a code and a name that fails the email check leaves the button
        // disabled. A type other than 0 or 1 only needs both fields to be non-empty.
        confirmButton?.isEnabled = if (codeText.isEmpty()||nickNameText.isEmpty()){
            false
        }else if (authType == 1){
            CharConstants.isEmail(nickNameText)//校验邮箱的正则表达式
        }else if (authType == 0){
            CharConstants.isPhoneNumber(nickNameText)//校验手机号的正则表达式
        }else{
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The captcha token comes from the "version" extra. A null intent, a result other than
        // RESULT_OK, or an empty token all post the same (4, null) pair to authButtonState instead
        // of verifying.
        if (requestCode == 1999) {
            val isSuccess = resultCode == Activity.RESULT_OK
            data?.let {
                val captchaToken = it.getStringExtra("version")
                if (isSuccess && !captchaToken.isNullOrEmpty()) {
                    // Sends the current input text together with the extras read in onCreate.
                    mViewModel.verifyAuthCode(
                        countryCode,
                        countryIso,
                        userName,
                        authType,
                        codeInput?.text.toString(),
                        captchaToken
                    )
                } else {
                    mViewModel.authButtonState.postValue((4 to null))
                }
            } ?: mViewModel.authButtonState.postValue((4 to null))
        }
    }

    companion object{
        const val DEFAULT_TYPE = 0
    }
}
