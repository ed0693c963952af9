package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.getDefaultRegion
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.refactor.usecase.EmailPasswordLoginStrategy
import com.zenreno.smart.refactor.usecase.LoginRequest
import com.zenreno.smart.refactor.usecase.LoginUseCase
import com.zenreno.smart.refactor.usecase.PasswordLoginRequest
import com.zenreno.smart.refactor.usecase.WechatLoginRequest
import com.zenreno.smart.view.ILoginView
import common.ActivityHelper
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.launch

/**
 * Base of the older sign-in screen: the account name and password of [accountType] (0 a phone in the region's
 * dialing code, 1 an email, 2 an email of another region, 3 a phone whose dialing code is typed in [accountInput]),
 * the sign-in by password on the account server, and WeChat's code. Sign-ins end in [handleMessage]: 15 signed in
 * (the home screen opens), 16 refused, with the server's code.
 */
abstract class LoginBaseActivity : BaseActivity(), TextWatcher, ILoginView {
    @JvmField var accountType = 0
    /** The account name handed in (the "account" extra), or null. */
    @JvmField var phoneNumber: String? = null
    @JvmField var countryCode = ""
    @JvmField var countryIso = ""
    lateinit var phoneInput: EditText
    lateinit var passwordLayout: View
    lateinit var passwordView: EditText
    lateinit var hintText: TextView
    lateinit var loginButton: TextView
    /** The typed dialing code (type 3 only), else null. */
    @JvmField var accountInput: TextView? = null
    @JvmField val wxLoginHelper = WxLoginHelper()

    private val accountRepository: AccountRepository
        get() = EntryPointAccessor.fromApplication(applicationContext, SingletonEntryPoint::class.java).accountRepository

    override fun requiresLogin(): Boolean = false

    override fun viewName(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountType = intent.getIntExtra("type", 0)
        phoneNumber = intent.getStringExtra("account")
        val region = if (accountType == 3) Region.TW else accountRepository.getDefaultRegion()
        countryCode = region.dialingCode
        countryIso = region.domainCode
        setContentView(R.layout.activity_login)
        phoneInput = findViewById(R.id.et_account)
        passwordLayout = findViewById(R.id.layout_login_password)
        passwordView = findViewById(R.id.et_password)
        hintText = findViewById(R.id.tv_login_hint)
        loginButton = findViewById(R.id.button_login)
        val codeView = findViewById<EditText>(R.id.et_country_code)
        if (accountType == 3) {
            accountInput = codeView
            codeView.setText(countryCode)
            codeView.addTextChangedListener(this)
        } else {
            codeView.visibility = View.GONE
        }
        hintText.setText(R.string.hint_account)
        phoneInput.setHint(if (accountType == 1 || accountType == 2) R.string.please_enter_email_address else R.string.toast_phone)
        phoneNumber?.let { phoneInput.setText(it) }
        phoneInput.addTextChangedListener(this)
        passwordView.addTextChangedListener(this)
        updateLoginState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = updateLoginState()

    /** The login button is usable once an account name and a password are typed. */
    open fun updateLoginState() {
        if (phoneInput.text.isNotEmpty() && passwordView.text.isNotEmpty()) resetLogin() else disableLogin()
    }

    fun resetLogin() {
        loginButton.isEnabled = true
    }

    fun disableLogin() {
        loginButton.isEnabled = false
    }

    /** Clears the fields' error marks. */
    fun clearErrors() {
        phoneInput.error = null
        passwordView.error = null
    }

    /** The login button (its layout's onClick): signs in with the account name and password. */
    open fun onClickLogin(v: View) {
        if (v.id != R.id.button_login) return
        clearErrors()
        val account = phoneInput.text.toString().trim()
        val password = passwordView.text.toString()
        accountInput?.let { countryCode = it.text.toString() }
        val request: LoginRequest = if (accountType == 1 || accountType == 2) EmailPasswordLoginStrategy(account, password)
        else PasswordLoginRequest(account, password, Region(countryCode, countryIso))
        showLoading()
        disableLogin()
        signIn(request, 0)
    }

    /** Runs a sign-in with the agreement version accepted; its outcome comes back as message 15 or 16. */
    fun signIn(request: LoginRequest, agreementVersion: Int) {
        lifecycleScope.launch {
            request.login(accountRepository, agreementVersion).fold({ handleMessage(15, 0, null) }) {
                val code = BridgeExtensions.getErrorCode(it)
                if (code == LoginUseCase.SECOND_STEP) secondStep(request) else handleMessage(16, code, it.message)
            }
        }
    }

    /** The password was right and the account asks for a code sent to it too: the second step opens (TwoStepAuthActivity). */
    private fun secondStep(request: LoginRequest) {
        hideLoading()
        resetLogin()
        val email = request.account.contains("@")
        startActivity(
            Intent(this, TwoStepAuthActivity::class.java).putExtra("type", if (email) 1 else 0)
                .putExtra("countryCode", countryCode).putExtra("countryIso", countryIso).putExtra("userName", request.account)
        )
    }

    /** A sign-in's outcome: 15 opens the home screen; the other messages are the subclass's. */
    override fun handleMessage(what: Int, errorCode: Int, message: String?) {
        if (what == 15) {
            ActivityHelper.prepareFinish(this, null)
            finish()
        }
    }

    override fun updateCountry(name: String?, phoneCode: String?, iso: String?) {
        countryCode = phoneCode.orEmpty()
        countryIso = iso.orEmpty()
        accountInput?.text = countryCode
    }

    /** Signs in with the code WeChat handed back for the account its user is bound to. */
    inner class WxLoginHelper {
        fun handleCode(code: String, agree: String?) {
            showLoading()
            signIn(WechatLoginRequest(code), agree?.toIntOrNull() ?: 0)
        }
    }
}
