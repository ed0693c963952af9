/*
 * Collects an account and password for a third-party platform registration, using values passed in
 * the launching intent. onCreate copies the intent extras into fields and wires both text fields
 * to this activity as a TextWatcher, so each edit re-runs updateButtonState. It then builds the
 * agreement text with clickable spans and creates the RegisterPresenter last. The getters expose
 * the stored extras and the typed inputs through IBindThirdRegisterView, and onDestroy releases
 * the presenter.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.text.BidiFormatter
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import callback.HomeInfoCallbackAdapter
import com.zenreno.smart.R
import com.zenreno.smart.view.IBindThirdRegisterView
import register.AgreeCheckListener
import listener.PrivacyAgreementClickListener
import listener.PrivacyPolicyClickListener
import listener.UserAgreementClickListener
import actions.LoginLinkListener
import presenter.RegisterPresenter
import com.zenreno.smart.utils.ToastUtil

class BindThirdRegisterActivity : BaseActivity(), TextWatcher, IBindThirdRegisterView {

    /**
     * These are set from intent extras in onCreate and only read afterwards. The one exception is
     * version, which setVersion may fill when it is empty.
     */
    private var countryCode: String? = null
    private var country: String? = null
    private var iso: String? = null
    private var account: String? = null
    /**
     * A value of 0 shows the account as "+country account", and any other value shows it
     * unchanged. It is also 0 when the extra is absent.
     */
    private var type = DEFAULT_INT
    private var version: String? = null
    private var platform: String? = null
    private var platformInfo: String? = null

    private var accountEditText: EditText? = null
    private var passwordEditText: EditText? = null
    private var confirmButton: Button? = null
    private var agreementCheckBox: CompoundButton? = null
    var presenter: RegisterPresenter? = null

    /**
     * One listener instance serves the confirm button, the phone-region view and the mail view.
     */
    private val clickListener = LoginLinkListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        countryCode = intent.getStringExtra("code")
        country = intent.getStringExtra("country")
        iso = intent.getStringExtra("iso")
        account = intent.getStringExtra("account")
        version = intent.getStringExtra("version")
        type = intent.getIntExtra("type", 0)
        platform = intent.getStringExtra("platform")
        platformInfo = intent.getStringExtra("platform_info")
        setContentView(R.layout.activity_third)
        initToolbar()
        setToolbarTitle("")
        showBackButton()
        accountEditText = findViewById<EditText>(R.id.edit_account)
        passwordEditText = findViewById<EditText>(R.id.edit_password)
        accountEditText?.addTextChangedListener(this)
        passwordEditText?.addTextChangedListener(this)
        confirmButton = findViewById<Button>(R.id.btn_confirm)
        confirmButton?.setOnClickListener(clickListener)
        // The button starts disabled, and updateButtonState is what turns it on after a text
        // change.
        confirmButton?.isEnabled = false
        findViewById<View>(R.id.tv_phone_region).setOnClickListener(clickListener)
        findViewById<View>(R.id.tv_mail).setOnClickListener(clickListener)
        agreementCheckBox = findViewById<CompoundButton>(R.id.cb_agreement)
        agreementCheckBox?.setOnCheckedChangeListener(AgreeCheckListener(this))
        val textViewAccount = findViewById<TextView>(R.id.account)
        if (type == 0) {
            // This uses country, not countryCode. For example, country "86" and account "1234"
            // give "+86 1234", and unicodeWrap keeps that order intact in right-to-left text.
            textViewAccount.text = BidiFormatter.getInstance().unicodeWrap(java.lang.String.format("+%s %s", country, account))
        } else {
            textViewAccount.text = account
        }
        accountEditText?.setHint(R.string.please_enter_email_address)
        passwordEditText?.setHint(R.string.new_account_input_password)
        // The agreement text holds %A% and %B% placeholders that are replaced by clickable links
        val sWord = getString(R.string.agreement_privacy)
        // The resource must contain %A% before %B%. A missing marker gives -1, and the substring
        // calls below then throw.
        var indexA = sWord.indexOf("%A%", 0, false)
        var indexB = sWord.indexOf("%B%", 0, false)
        val part0 = sWord.substring(0, indexA)
        val sb = SpannableStringBuilder()
        var ssb = SpannableString(part0)
        // The leading text itself carries the user-agreement span.
        ssb.setSpan(UserAgreementClickListener(this), 0, part0.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(ssb)

        var str = getString(R.string.agreement_privacy_A)
        ssb = SpannableString(str)
        ssb.setSpan(PrivacyAgreementClickListener(this), 0, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(ssb)

        // The + 3 skips the %A% marker. For example, with %A% at 10 and %B% at 20, part1 is
        // characters 13 to 19.
        var part1 = sWord.substring(indexA + 3, indexB)
        sb.append(part1)

        part1 = getString(R.string.agreement_privacy_B)
        ssb = SpannableString(part1)
        ssb.setSpan(PrivacyPolicyClickListener(this), 0, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.append(ssb)

        // When %B% ends the string, indexB + 3 equals its length and nothing is appended.
        if (indexB + 3 < sWord.length) {
            val part2 = sWord.substring(indexB + 3)
            sb.append(part2)
        }
        val privacyAgreementTextView = findViewById<TextView>(R.id.tv_earn_privacy_agreement)
        privacyAgreementTextView.text = sb
        // Without LinkMovementMethod the click spans never receive taps, and the transparent color
        // hides the tap highlight.
        privacyAgreementTextView.movementMethod = LinkMovementMethod.getInstance()
        privacyAgreementTextView.highlightColor = getColor(R.color.transparent)
        presenter = RegisterPresenter(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun viewName() = "";

    override fun onRequestResult(requestCode: Int, resultCode: Int, data: String) {
        // Only request code 17 shows the returned text as a toast, and other codes are ignored.
        if (requestCode == 17) {
            ToastUtil.showToastText(this, data)
        }
    }

    override fun isLoadingShown() = false

    override fun showMessageRes(resId: Int) {
        HomeInfoCallbackAdapter.showMessageRes(this, resId)
    }

    override fun onNetworkResult(i: Int, i2: Int) {
        HomeInfoCallbackAdapter.onNetworkResult(this, i, i2)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
       this.updateButtonState()
    }

    /**
     * Both inputs must be 6 to 12 characters long inclusive, and the box must be checked. For
     * example, a 5-character account keeps the button off, and a missing view counts as length 0.
     */
    fun updateButtonState() {
        val accountLength = accountEditText?.text?.length ?: 0
        val passwordLength = passwordEditText?.text?.length ?: 0
        this.confirmButton?.isEnabled =
                accountLength in 6..12
                        && passwordLength in 6..12
                        && this.agreementCheckBox?.isChecked == true
    }

    override fun showErrorMessage(resId: Int) {
        ToastUtil.showToast(this, resId)
    }

    /**
     * A version from the intent is kept, and the argument is stored only when the current value is
     * null or empty.
     */
    override fun setVersion(version: String) {
        if (TextUtils.isEmpty(this.version)) {
            this.version = version;
        }
    }

    override fun isInputMatching(): Boolean {
        return accountEditText?.text.toString() == passwordEditText?.text.toString()
    }

    override fun getVersion(): String? {
        return version;
    }

    /**
     * This returns the intent account, not the typed text, which getAccountInput returns.
     */
    override fun getAccount(): CharSequence? {
        return account
    }

    override fun getCountryCode(): String? {
        return countryCode;
    }

    override fun getAccountInput(): CharSequence? {
        return accountEditText?.text
    }

    override fun getIso(): String? {
        return iso;
    }

    override fun getType() = type

    override fun getPlatform(): String? {
        return platform
    }

    override fun getPlatformInfo(): String? {
        return platformInfo;
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
