/*
 * Lets the user bind a phone number or an email address, chosen by the "type" extra, using a
 * verification code. The code also receives a "code" extra. Each edit runs through
 * afterTextChanged, which turns the submit and send-code buttons on or off by checking the account
 * format and whether the presenter's countdown is running. The presenter calls back through the
 * IBindThirdView methods to start the countdown, ask for a reCAPTCHA or slide captcha, and report
 * errors. Captcha results go back through mPresenter.submitCaptcha. mPresenter is assigned last in
 * onCreate, and the watcher reads it, so no input text should change before that.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.BidiFormatter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zenreno.smart.R
import com.zenreno.smart.sdk.bean.CaptchaInfoSend
import com.zenreno.smart.utils.captcha.RecaptchaHelper
import com.zenreno.smart.view.IBindThirdView
import com.zenreno.smart.widget.Callback
import com.zenreno.smart.widget.CaptchaDialog
import com.zenreno.smart.widget.SlideData

import launcher.ActivityLauncher

import misc.MiscService

import errors.ErrorCodeUtil

import register.MondayToFridayClickListener
import listener.WeekendClickListener

import presenter.BindThirdPresenter

import checks.CharConstants

import callback.HomeInfoCallbackAdapter

class BindThirdActivity : BaseActivity(), TextWatcher, IBindThirdView {

    lateinit var mPresenter: BindThirdPresenter
    private var regionCode: String = "CN"
    private var dialCode: String = "86"
    /**
     * Filled from the required "code" extra in onCreate.
     */
    private var bindCode: String = ""
    /**
     * 0 selects the phone layout and phone validation, and 1 selects the email layout and email
     * validation.
     */
    private var loginType: Int = 0

    private var submitButton: Button? = null
    private var accountInput: EditText? = null
    private var verifyCodeInput: EditText? = null
    private var sendCodeButton: TextView? = null

    private val recaptchaHelper = RecaptchaHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginType = intent.getIntExtra("type", 0)
        // The !! throws if the extra is missing; start always puts it.
        bindCode = intent.getStringExtra("code")!!
        setContentView(if (loginType == 0) R.layout.activity_bind_phone else R.layout.activity_bind_email)
        initToolbar()
        setTitle(R.string.dating_bind_account)
        submitButton = findViewById(R.id.commit_button)
        submitButton?.setOnClickListener(MondayToFridayClickListener(this))
        // Submit stays disabled until afterTextChanged sees a non-empty, valid account and a
        // non-empty code.
        submitButton?.isEnabled = false
        accountInput = findViewById(R.id.email_input)
        accountInput?.addTextChangedListener(this)
        verifyCodeInput = findViewById(R.id.verify_code_input)
        verifyCodeInput?.addTextChangedListener(this)
        sendCodeButton = findViewById(R.id.get_captcha_button)
        sendCodeButton?.setOnClickListener(clickListener)
        findViewById<View>(R.id.scan_button)?.setOnClickListener(clickListener)
        findViewById<ImageView>(R.id.back_button)?.setOnClickListener(clickListener)
        if (loginType == 0) {
            val dialCodeTextView: TextView = findViewById(R.id.country_key)
            dialCode = "86"
            regionCode = "CN"
            // Wrapping with BidiFormatter keeps the "+86" prefix in order inside right-to-left
            // layouts.
            dialCodeTextView.text = BidiFormatter.getInstance().unicodeWrap(String.format("+%s", dialCode))
        }
        initDefaults()
        mPresenter = BindThirdPresenter(this, this)
    }

    override fun viewName(): String = ""
    override fun isAutoFillEnabled(): Boolean = false

    override fun afterTextChanged(s: Editable?) {
        val account = accountInput?.text ?: ""
        val password = verifyCodeInput?.text ?: ""
        // Despite the name, this means both fields are non-empty; the second field holds the
        // verification code.
        val hasPassword = password.isNotEmpty() && account.isNotEmpty()
        // A login type other than 0 or 1 skips both format checks and counts as valid.
        val typeValid = !(loginType == 1 && !CharConstants.isValidEmail(account)) &&
                !(loginType == 0 && !CharConstants.isValidPhone(account))
        submitButton?.isEnabled = hasPassword && typeValid
        // Example: with type 1 and account "a@b" rejected by isValidEmail, sending is disabled and
        // the method returns. A valid email re-enables sending only while no countdown runs.
        if ((loginType == 0 && !CharConstants.isValidPhone(accountInput?.text ?: "")) ||
            (loginType == 1 && !CharConstants.isValidEmail(accountInput?.text ?: ""))) {
            disableSendCode()
            return
        }
        // While a countdown runs, the button stays disabled so a code cannot be requested again.
        if (!mPresenter.isCountingDown) {
            enableSendCodeButton()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun getAccount(): CharSequence? = accountInput?.text

    override fun getRegionCode(): String = regionCode

    override fun getVerifyCode(): CharSequence? = verifyCodeInput?.text

    override fun getDialCode(): String? = dialCode

    override fun getType(): Int = loginType

    /**
     * The check runs in two stages: verify with the site key, then executeAction for the "login"
     * action, whose callback submits the token. If verification fails, sending is re-enabled and
     * the text for error 9000 is shown.
     */
    override fun verifyRecaptcha(siteKey: String) {
        recaptchaHelper.verify(this, siteKey, object : RecaptchaHelper.RecaptchaCallback {
            override fun onSuccess() {
                recaptchaHelper.executeAction(this@BindThirdActivity, LoginCaptchaCallback(this@BindThirdActivity), "login")
            }

            override fun onFailure() {
                enableSendCodeButton()
                MiscService.business(this@BindThirdActivity, ErrorCodeUtil.getErrorText(9000))
            }
        })
    }

    override fun startCountdown(countdown: Int) {
        // Called for each countdown value; the selected state marks the button as counting.
        sendCodeButton?.text = getString(R.string.dating_send_code_count, countdown)
        sendCodeButton?.isSelected = true
    }

    override fun showCaptchaDialog(sceneToken: String) {
        CaptchaDialog(this, sceneToken).apply {
            this.callback = object : Callback {
                // Missing slide fields are sent as empty strings, so the presenter always gets
                // four non-null values.
                override fun onSlideData(data: SlideData?) {
                    mPresenter.submitCaptcha(
                        CaptchaInfoSend.createAfs((
                            data?.sid ?: ""), (
                            data?.sig ?: ""), (data?.token ?: ""), (
                            data?.scene ?: ""))
                    )
                }
            }
        }.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val presenter = mPresenter
        // For request 1999, the "version" extra is passed only when the result is RESULT_OK and
        // data is present; otherwise null is passed.
        if (requestCode == 1999) {
            val isResult = resultCode == RESULT_OK
            presenter.onVersionResult(isResult, if (isResult && data != null) data.getStringExtra("version") else null)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Finishing and restarting with the new intent makes onCreate read the new "type" and
        // "code" extras.
        finish()
        startActivity(intent)
    }

    override fun showInlineError(errorType: Int, errorCode: Int) {
        HomeInfoCallbackAdapter.showInlineError(this, errorType, errorCode)
    }

    override fun onRequestError(requestCode: Int) {
        HomeInfoCallbackAdapter.handleRequestError(this, requestCode)
    }

    override fun resetSendCodeText() {
        sendCodeButton?.setText(R.string.dating_send_code)
    }

    override fun onResultError(requestType: Int, errorCode: Int, errorMessage: String?) {
        // Request types not listed here are ignored, so the buttons keep whatever state they had.
        when (requestType) {
            12 -> {
                // Type 12 disables sending and moves focus to the code field.
                disableSendCode()
                verifyCodeInput?.requestFocus()
            }
            13 -> {
                enableSendCodeButton()
                MiscService.business(this, ErrorCodeUtil.getErrorText(errorCode))
            }
            // Type 14 re-enables submit so the user can retry. Types 13 and 16 re-enable sending
            // instead.
            14 -> {
                enableSubmitButton()
                MiscService.business(this, ErrorCodeUtil.getErrorText(errorCode))
            }
            16 -> {
                enableSendCodeButton()
                MiscService.business(this, ErrorCodeUtil.getErrorText(errorCode))
            }
        }
    }

    override fun disableSendCode() {
        sendCodeButton?.isEnabled = false
        sendCodeButton?.isSelected = false
    }

    override fun enableSubmitButton() {
        submitButton?.isEnabled = true
    }

    /**
     * This method is not part of the view interface; the captcha failure paths in this class also
     * call it.
     */
    fun enableSendCodeButton() {
        sendCodeButton?.isEnabled = true
    }

    override fun showError(errorCode: Int) {
        enableSendCodeButton()
        MiscService.business(this, ErrorCodeUtil.getErrorText(errorCode))
    }

    override fun showToast(message: CharSequence?) {
        MiscService.toast(this, message)
    }

    /**
     * Applies the same send-button rule as afterTextChanged but leaves the submit button alone.
     */
    override fun validateAccount() {
        val enteredAccount = accountInput?.text
        if ((loginType == 0 && !CharConstants.isValidPhone(enteredAccount)) ||
            (loginType == 1 && !CharConstants.isValidEmail(enteredAccount))) {
            disableSendCode()
            return
        }
        if (!mPresenter.isCountingDown) {
            enableSendCodeButton()
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this is already set when
     * onCreate attaches it.
     */
    private val clickListener: View.OnClickListener = WeekendClickListener(this)

    /**
     * Runs after a successful executeAction, so the helper's token is read only at that point.
     */
    private class LoginCaptchaCallback(private val activity: BindThirdActivity) : RecaptchaHelper.RecaptchaCallback {
        override fun onSuccess() {
            activity.mPresenter.submitCaptcha(
                CaptchaInfoSend.createRecaptcha(activity.recaptchaHelper.token)
            )
        }

        override fun onFailure() {
            activity.enableSendCodeButton()
            MiscService.business(activity, ErrorCodeUtil.getErrorText(9000))
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, code: String, type: Int) {
            val intent = Intent(activity, BindThirdActivity::class.java)
            // These keys must match the ones read in onCreate.
            intent.putExtra("type", type)
            intent.putExtra("code", code)
            ActivityLauncher.launch(activity, intent, false)
        }
    }
}
