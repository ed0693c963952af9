/*
 * Drives the first sign-up screen, where a user enters a phone number or email, a password and a
 * verification code, and accepts the agreements. The integer from the "type" extra picks the input
 * layout, how the country is shown and whether phone or email rules apply, and handleClick,
 * afterTextChanged and submitRegister all branch on that same value. Each text change re-evaluates
 * the register button and the send-code control. Sending a code may first pass through an image
 * captcha or a two-stage reCAPTCHA. Country and agreement choices come back through
 * onActivityResult, and the presenter holds the phone code, ISO country and countdown state that
 * both sending and submitting read.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenreno.smart.R;
import com.zenreno.smart.sdk.api.IRockUser;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.utils.SharedPrefUtil;
import com.zenreno.smart.utils.captcha.RecaptchaHelper;
import com.zenreno.smart.view.IAccountInputView;
import com.zenreno.smart.widget.CaptchaDialog;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

import java.util.Objects;

import launcher.ActivityLauncher;

import com.zenreno.smart.utils.ToastUtil;

import actions.LoginLinkListener;

import recaptcha.RecaptchaListener;
import recaptcha.RecaptchaManager;

import errors.ErrorCodeUtil;

import appstate.ActivityStateHelper;

import register.MondayToFridayClickListener;
import register.AgreeCheckListener;
import register.CaptchaDialogListener;
import com.zenreno.smart.activity.RegisterClickListener;
import register.UserAgreementSpan;
import register.ServiceAgreementSpan;
import register.PrivacyPolicySpan;

import presenter.RegisterPresenter;
import presenter.RegisterApiCallback;
import presenter.SendCodeCallback;

import com.zenreno.smart.sdk.DeviceManager;

import checks.CharConstants;
import util.ColorResolver;
import com.zenreno.smart.utils.PermissionHelper;
import com.zenreno.smart.utils.NetworkUtil;

import account.AccountTypeUtil;

import app.network.UserSession;

import org.aspectj.lang.JoinPoint;

/**
 * 创建账号，输入邮箱/手机号
 */
public class RegisterFirstActivity extends BaseActivity implements TextWatcher, IAccountInputView {
    public Button nextButton;
    public TextView countryNameView;
    public EditText accountInput, passwordInput;
    public TextView sendCodeView;
    public CompoundButton agreeCheckBox;
    public PermissionHelper permissionHelper;
    /**
     * Holds the country, phone code, captcha mode and countdown state shared by sending a code and
     * submitting; it is created last in onCreate and released in onDestroy.
     */
    public RegisterPresenter presenter;

    //来源
    public int fromSource;
    //注册方式
    public int registerType;
    //国家码文本
    public TextView countryCodeView;
    /**
     * Its listener, once a reCAPTCHA check has set one, is unregistered in onDestroy.
     */
    public final RecaptchaHelper recaptchaHelper = new RecaptchaHelper();
    /**
     * One instance is attached to the country row, the send-code view, the clear icon and the
     * login-back link; handleClick below branches on those same views.
     */
    public final View.OnClickListener clickListener = new RegisterClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to 0, so an intent without "type" gets type 0, which isFormValid
        // treats as phone registration.
        fromSource = getIntent().getIntExtra("from", 0);
        registerType = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_register_first);
        initToolbar();
        setToolbarTitle("");
        initBackButton();
        countryNameView = findViewById(R.id.et_country_name);
        ViewStub viewStub = findViewById(R.id.view_stub_input);
        TextView or_login = findViewById(R.id.tv_register_login_back);
        TextView titleView = findViewById(R.id.tv_title);
        // Types 1 and 2 swap in the canada_register_view input layout and the create-account
        // title; type 2 also collapses the country row to zero height and makes its left colour
        // strip transparent.
        if (registerType == 1 || registerType == 2) {
            viewStub.setLayoutResource(R.layout.canada_register_view);
            or_login.setText(R.string.zenreno_sign_up);
            titleView.setText(R.string.create_account);
            if (registerType == 2) {
                View arrowView = findViewById(R.id.view_country);
                ViewGroup.LayoutParams layoutParams = arrowView.getLayoutParams();
                layoutParams.height = 0;
                arrowView.setLayoutParams(layoutParams);
                findViewById(R.id.view_left_color).setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Type 4 uses the same layout but hides the login-back link. Type 3 keeps the default stub
        // layout, drops the country drawable, shows a literal "+" and reveals an editable
        // country-code field with the cursor at its end.
        if (registerType == 4) {
            viewStub.setLayoutResource(R.layout.canada_register_view);
            or_login.setText(R.string.zenreno_sign_up);
            or_login.setVisibility(View.GONE);
            titleView.setText(R.string.create_account);
        } else if (registerType == 3) {
            countryNameView.setCompoundDrawables(null, null, null, null);
            countryNameView.setText("+");
            ViewGroup.LayoutParams layoutParams = countryNameView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            countryNameView.setLayoutParams(layoutParams);
            countryCodeView = findViewById(R.id.et_country_code);
            countryCodeView.setVisibility(View.VISIBLE);
            ((EditText) countryCodeView).setSelection(countryCodeView.getText().length());
        }
        // Inflation must come after every branch above has chosen the layout, because a ViewStub
        // no longer uses its layout resource once inflated.
        viewStub.inflate();
        //点击跳转
        or_login.setOnClickListener(clickListener);
        // Only types 0, 1 and 4 let the country row open the country list; type 2 relies on a
        // fixed default and type 3 on the typed code.
        if (registerType == 1 || registerType == 4 || registerType == 0) {
            findViewById(R.id.view_country).setOnClickListener(clickListener);
        }
        nextButton = this.findViewById(R.id.btn_register);
        nextButton.setOnClickListener(new MondayToFridayClickListener(this));
        //设置按钮默认不可点击
        nextButton.setEnabled(false);
        accountInput = findViewById(R.id.et_account);
        //设置账号输入框
        accountInput.addTextChangedListener(this);
        //设置密码输入框的监听事件
        passwordInput = findViewById(R.id.et_password);
        //设置监听事件
        passwordInput.addTextChangedListener(this);
        //验证码按钮
        sendCodeView = findViewById(R.id.btn_send_code);
        sendCodeView.setOnClickListener(clickListener);
        //清空按钮
        findViewById(R.id.iv_clear).setOnClickListener(clickListener);
        agreeCheckBox = findViewById(R.id.cb_agree);
        agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckListener(this));
        // 同意以下协议
        String fullText = getString(R.string.to_agree_below);
        //用户协议开始下标
        int startIndex = fullText.lastIndexOf("%A%");
        //用户协议结束下标
        int endIndex = fullText.lastIndexOf("%B%");
        String startText = fullText.substring(0, startIndex);
        SpannableStringBuilder tipSpan = new SpannableStringBuilder();
        //用户协议span
        SpannableString userAgreementSpan = new SpannableString(startText);
        userAgreementSpan.setSpan(new UserAgreementSpan(this), 0, startText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //服务协议span
        String serviceAgreement = getString(R.string.service_agreement);
        SpannableString serviceAgreementSpan = new SpannableString(serviceAgreement);
        serviceAgreementSpan.setSpan(new ServiceAgreementSpan(this), 0, serviceAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私协议span
        String startText1 = fullText.substring(startIndex + 3, endIndex);
        String privacyPolicyText = getString(R.string.privacy_policy);
        SpannableString privacyPolicySpan = new SpannableString(privacyPolicyText);
        privacyPolicySpan.setSpan(new PrivacyPolicySpan(this), 0, privacyPolicySpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipSpan.append(userAgreementSpan);
        tipSpan.append(serviceAgreementSpan);
        tipSpan.append(startText1);
        tipSpan.append(privacyPolicySpan);
        // The text after "%B%" is appended when at least one character follows the marker.
        // For example, with a length of 10 and "%B%" at index 6, 9 < 10 is true, so the single
        // trailing character is added.
        int length = endIndex + 3;
        if (length < fullText.length()) {
            String endText = fullText.substring(endIndex + 3);
            tipSpan.append(endText);
        }
        TextView agreementTextView = findViewById(R.id.tv_agreement);
        agreementTextView.setText(tipSpan);
        // LinkMovementMethod is what lets the clickable spans respond to taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHighlightColor(getColor(R.color.color_ujSDKDefault));
        //"已有账号，去登录"
        TextView go_login = findViewById(R.id.tv_go_login);
        String hasAccount = getString(R.string.already_has_account);
        String goLogin = getString(R.string.go_sign_in);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(hasAccount);
        stringBuilder.append(goLogin);
        // The colour comes from the theme's colorPrimary attribute with 0 as fallback and covers
        // only the go_sign_in part: with lengths 10 and 5 the span runs from 10 to 15.
        ForegroundColorSpan span = new ForegroundColorSpan(ColorResolver.resolveColor(this, R.attr.colorPrimary, 0));
        stringBuilder.setSpan(span,
                hasAccount.length(), hasAccount.length() + goLogin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        go_login.setText(stringBuilder);
        //点击“已有账号登录”按钮的监听
        go_login.setOnClickListener(new LoginLinkListener(this));
        presenter = new RegisterPresenter(this, this);
        permissionHelper = new PermissionHelper(this);
        // Types 2 and 3 start with phone code 886 and ISO TW, since neither offers the country
        // picker.
        if (registerType == 2 || registerType == 3) {
            //默认值
            presenter.setCountry("886", "TW");
        }
    }

    /**
     * AspectJ join-point descriptors, filled in by the static block near the end of the class.
     */
    public static final JoinPoint.StaticPart initViewClickPoint;
    public static final JoinPoint.StaticPart clickListenerPoint;

    /**
     * Static click handler that takes the activity explicitly. The clear icon empties the account
     * field and refocuses it; the send-code view, country row and login-back link each take their
     * own branch below, and any other view does nothing.
     */
    public static final void handleClick(RegisterFirstActivity registerFirstActivity, View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            registerFirstActivity.accountInput.setText("");
            registerFirstActivity.accountInput.requestFocus();
        } else {
            // The keyboard is closed and the network checked first, so no request or captcha
            // starts while offline.
            if (v == registerFirstActivity.sendCodeView) {
                registerFirstActivity.closeSoftInput();
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.showMessage(registerFirstActivity, registerFirstActivity.getString(R.string.network_error));
                    return;
                }
                int i = registerFirstActivity.registerType;
                // Phone types 0 and 3 request the code here; every other type hands over to
                // presenter.sendCode with no captcha data.
                if (i == 0 || i == 3) {
                    // When the code field is shown, the typed code must map to at least one ISO
                    // code; the first match becomes the presenter's country, so a code shared by
                    // several regions resolves to whichever getIsoCodes lists first.
                    if (registerFirstActivity.countryCodeView != null) {
                        String countryCode = registerFirstActivity.countryCodeView.getText().toString();
                        if (countryCode.isEmpty() || AccountTypeUtil.getIsoCodes(countryCode).isEmpty()) {
                            ToastUtil.showToast(registerFirstActivity, R.string.error_account);
                            return;
                        }
                        registerFirstActivity.presenter.setCountry(countryCode,
                                (String) AccountTypeUtil.getIsoCodes(countryCode).get(0));
                    }
                    RegisterPresenter mPresenter = registerFirstActivity.presenter;
                    // The control is disabled before either path; showCaptchaDialog and the error
                    // callbacks such as onSendCodeError turn it back on.
                    mPresenter.accountView.disableSendCode();
                    // If the presenter's captcha mode calls for an image captcha, the dialog opens
                    // with an empty account and no code is requested yet.
                    if (ActivityStateHelper.needsImageCaptcha(mPresenter.captchaMode)) {
                        mPresenter.accountView.showCaptchaDialog("");
                        return;
                    }
                    // Otherwise the request goes through the user object cast to UserSession, with
                    // SendCodeCallback reporting back to the presenter.
                    IRockUser rockUser = DeviceManager.getUser();
                    String mPhoneCode = mPresenter.phoneCode;
                    String mCountryIso = mPresenter.countryIso;
                    ((UserSession) rockUser).requestSendCode(mPhoneCode, mCountryIso, new SendCodeCallback(mPresenter));
                    return;
                }
                registerFirstActivity.presenter.sendCode(null);
            } else if (id == R.id.view_country) {
                RegisterPresenter mPresenter2 = registerFirstActivity.presenter;
                // Request code 998 is matched in onActivityResult, which applies the chosen
                // country.
                mPresenter2.activity.startActivityForResult(new Intent(mPresenter2.activity, CountryListActivity.class), 998);
            } else if (id == R.id.tv_register_login_back) {
                // When this screen was opened with from 0, the link starts a new instance marked
                // from 1; otherwise it simply finishes with transition 1.
                if (registerFirstActivity.fromSource == 0) {
                    Intent intent = new Intent(registerFirstActivity, RegisterFirstActivity.class);
                    intent.putExtra("from", 1);
                    int i2 = registerFirstActivity.registerType;
                    // Type mapping for the new instance: 1 becomes 0, 2 becomes 3, 3 becomes 2,
                    // and 0 or 4 become 1.
                    intent.putExtra("type", i2 != 1 ? i2 != 2 ? i2 != 3 ? 1 : 2 : 3 : 0);
                    registerFirstActivity.startActivity(intent);
                    return;
                }
                registerFirstActivity.finish();
                ActivityLauncher.overrideTransition(registerFirstActivity, 1);
            }
        }
    }

    @Override
    public void startRecaptcha(String siteKey) {
        // Two stages: verify with the site key, then run the "signup" action, and only after both
        // succeed send the code with the helper's token as reCAPTCHA captcha info. A failure at
        // either stage re-enables the send control and toasts the message ErrorCodeUtil gives for
        // 9000.
        recaptchaHelper.verify(this, siteKey, new RecaptchaHelper.RecaptchaCallback() {
            @Override
            public void onFailure() {
                enableSendCode();
                ToastUtil.showToast(RegisterFirstActivity.this, ErrorCodeUtil.getErrorMessage(9000));
            }

            @Override
            public void onSuccess() {
                recaptchaHelper.executeAction(RegisterFirstActivity.this, new RecaptchaHelper.RecaptchaCallback() {
                    @Override
                    public void onFailure() {
                        enableSendCode();
                        ToastUtil.showToast(RegisterFirstActivity.this, ErrorCodeUtil.getErrorMessage(9000));
                    }

                    @Override
                    public void onSuccess() {
                        presenter.sendCode(CaptchaInfoSend.createRecaptcha(recaptchaHelper.token));
                    }
                }, "signup");
            }
        });
    }

    @Override
    public void disableSendCode() {
        //发送验证码不可用
        sendCodeView.setEnabled(false);
        // Clearing selection drops the countdown styling that showCountdown sets.
        sendCodeView.setSelected(false);
    }

    @Override
    public void showCountdown(int countdown) {
        // Called with the remaining seconds; selection marks the control as counting, while its
        // enabled state is handled separately.
        sendCodeView.setText(getString(R.string.get_again_s, countdown));
        sendCodeView.setSelected(true);
    }

    @Override
    public void refreshSendCodeState() {
        // A valid phone number or email enables the control unless a countdown is running; any
        // other text disables it. Unlike afterTextChanged, this does not check that the format
        // matches the register type.
        Editable account = accountInput.getText();
        if (CharConstants.isPhoneNumber(account) || CharConstants.isEmail(account)) {
            if (!presenter.countingDown) {
                enableSendCode();
            }

        } else {
            disableSendCode();
        }
    }

    @Override
    public void showVoiceCodeText() {
        sendCodeView.setText(R.string.obtain_by_voice);
    }

    @Override
    public void showCaptchaDialog(String account) {
        //恢复获取验证码按钮
        enableSendCode();
        //图片验证码
        CaptchaDialog dialog = new CaptchaDialog(this, account);
        // CaptchaDialogListener receives the dialog's outcome for this activity.
        dialog.callback = new CaptchaDialogListener(this);
        dialog.show();
    }

    @Override
    public void onSendCodeError(int errorCode) {
        enableSendCode();
        ToastUtil.showToast(this, ErrorCodeUtil.getErrorMessage(errorCode));
    }

    @Override
    public void showMessage(CharSequence toast) {
        ToastUtil.showMessage(this, toast);
    }

    @Override
    public CharSequence getAccount() {
        // Returns the field's live Editable, so a caller's toString captures the text as of that
        // call.
        return accountInput.getText();
    }

    @Override
    public void onVerifyResult(int webCaptchaId, int errorCode, String str) {
        // 12 ends the code step: the send control stays off and focus moves to the password. 13
        // re-enables it and shows the error, 14 shows the error only, and other ids are ignored.
        switch (webCaptchaId) {
            case 12:
                disableSendCode();
                passwordInput.requestFocus();
                return;
            case 13:
                enableSendCode();
                ToastUtil.showToast(this, ErrorCodeUtil.getErrorMessage(errorCode));
                return;
            case 14:
                ToastUtil.showToast(this, ErrorCodeUtil.getErrorMessage(errorCode));
                return;
            default:
                return;
        }
    }

    @Override
    public CharSequence getPassword() {
        return passwordInput.getText();
    }

    @Override
    public boolean isFullScreenMode() {
        return false;
    }

    //是否同意协议
    @Override
    public void setAgreementChecked(boolean agree) {
        // A programmatic change of state also fires the AgreeCheckListener set in onCreate, just
        // like a tap.
        agreeCheckBox.setChecked(agree);
    }

    @Override
    public void showCountry(String countryName, String countryCode) {
        int i = registerType;
        // Type 0 shows name plus code, so "France" and "33" give "France (+33)"; BidiFormatter
        // wraps "+33" to keep its order inside right-to-left text. Types 1 and 4 show the name
        // only, and types 2 and 3 leave the row as onCreate set it.
        if (i == 0) {
            //注册国家显示内容
            countryNameView.setText(String.format("%s (%s)", countryName, BidiFormatter.getInstance().unicodeWrap("+" + countryCode)));
        } else if (i == 1 || i == 4) {
            countryNameView.setText(countryName);
        }
    }

    @Override
    public int getType() {
        return registerType;
    }

    /**
     * 判断当前所有输入项都有值
     */
    public final boolean isFormValid() {
        // Needs a password, a checked agreement box and a non-empty account. Type 0 also needs a
        // phone number and type 1 an email; types 2, 3 and 4 accept any non-empty account here.
        CharSequence account = accountInput.getText();
        return passwordInput.getText().length() != 0 && agreeCheckBox.isChecked()
                && account.length() != 0 && (registerType != 0 || CharConstants.isPhoneNumber(account)) &&
                (registerType != 1 || CharConstants.isEmail(account));
    }

    /**
     * 获取验证码按钮可用
     */
    public final void enableSendCode() {
        // Leaves selection untouched, so countdown styling stays until disableSendCode clears it.
        sendCodeView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for both the account and the password field: it first updates the register button,
        // then sets the send-code control from the account alone.
        boolean formValid = isFormValid();
        nextButton.setEnabled(formValid);
        //界面输入验证
        int mType = registerType;
        Editable account = accountInput.getText();
        // A negative type disables sending outright.
        if (mType < 0) {
            disableSendCode();
            return;
        }
        if ((mType == 0 || mType == 3) && !CharConstants.isPhoneNumber(account)) {
            disableSendCode();
        } else if ((mType == 1 || mType == 2 || mType == 4) &&
                !CharConstants.isEmail(account)) {
            disableSendCode();
        } else if (!presenter.countingDown) {
            enableSendCode();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RegisterPresenter mPresenter = presenter;
        Objects.requireNonNull(mPresenter);
        switch (requestCode) {
            // 997 is the agreement screen: OK stores the returned version and checks the box,
            // while cancel unchecks it.
            case 997:
                if (resultCode == -1) {
                    mPresenter.agreementVersion = data.getStringExtra("version");
                    mPresenter.accountView.setAgreementChecked(true);
                    return;
                } else if (resultCode == 0) {
                    mPresenter.accountView.setAgreementChecked(false);
                    return;
                } else {
                    return;
                }
            // 998 is the country list. Picking the current ISO changes nothing; a new one updates
            // phone code and ISO, redraws the row and unchecks the agreement so it has to be
            // accepted again.
            case 998:
                if (resultCode == -1) {
                    String mCountryIso = data.getStringExtra("COUNTRY_ISO");
                    String mCountryCode = data.getStringExtra("PHONE_CODE");
                    if (mCountryIso.equals(mPresenter.countryIso)) {
                        return;
                    }
                    mPresenter.phoneCode = mCountryCode;
                    mPresenter.countryIso = mCountryIso;
                    mPresenter.accountView.showCountry(data.getStringExtra("COUNTRY_NAME"), mPresenter.phoneCode);
                    mPresenter.accountView.setAgreementChecked(false);
                    return;
                }
                return;
            // 999 with OK closes this screen through the presenter's activity.
            case 999:
                if (resultCode == -1) {
                    mPresenter.activity.finish();
                }
                return;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released first, then the reCAPTCHA listener is unregistered if a check
        // ever set one.
        BasePresenter mPresenter = this.presenter;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        RecaptchaHelper helper = this.recaptchaHelper;
        Objects.requireNonNull(helper);
        RecaptchaListener listener = helper.listener;
        if (listener != null) {
            RecaptchaManager.getInstance(this).unregister(listener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // submitRegister runs when handlePermissionResult returns false.
        if (!permissionHelper.handlePermissionResult(requestCode, permissions, grantResults)) {
            submitRegister();
        }
    }

    /**
     * Checks run in order and each failure stops with a message: a CN account under type 0 must be
     * 11 characters, as must any account while the code field reads 86, and the network must be
     * available.
     */
    public final void submitRegister() {
        //手机端
        if (registerType == 0 && presenter.countryIso.equals("CN") &&
                accountInput.getText().length() != 11) {
            ToastUtil.showMessage(this, getString(R.string.error_account));
            return;
        }
        if (countryCodeView != null && countryCodeView.getText().toString().equals("86")) {
            //手机号需要11位
            if (accountInput.getText().length() != 11) {
                ToastUtil.showToast(this, R.string.error_account);
                return;
            }
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showMessage(this, getString(R.string.network_error));
            return;
        }
        closeSoftInput();
        RegisterPresenter mPresenter;
        String account, password;
        RegisterApiCallback callback;
        // A shown code field overrides the presenter's country with the first ISO code it maps to;
        // an empty or unknown code stops here.
        if (countryCodeView != null) {
            String countryCode = countryCodeView.getText().toString();
            if (countryCode.isEmpty() || AccountTypeUtil.getIsoCodes(countryCode).isEmpty()) {
                ToastUtil.showToast(this, R.string.error_account);
                return;
            }
            presenter.setCountry(countryCode, (String) AccountTypeUtil.getIsoCodes(countryCode).get(0));
        }
        mPresenter = presenter;
        account = mPresenter.accountView.getAccount().toString();
        password = mPresenter.accountView.getPassword().toString();
        callback = new RegisterApiCallback(mPresenter);
        // Types 0 and 3 register by phone and all others by email; both calls pass the presenter's
        // phone code and ISO, the account and password strings, and RegisterApiCallback.
        if (mPresenter.accountView.getType() != 0 && mPresenter.accountView.getType() != 3) {
            IRockUser rockUser = DeviceManager.getUser();
            String mPhoneCode2 = mPresenter.phoneCode;
            String mCountryIso2 = mPresenter.countryIso;
            ((UserSession) rockUser).api.registerByEmail("register", mPhoneCode2, mCountryIso2, account, password, callback);
        } else {
            IRockUser rockUser = DeviceManager.getUser();
            String mPhoneCode = mPresenter.phoneCode;
            String mCountryIso = mPresenter.countryIso;
            ((UserSession) rockUser).api.registerByPhone("register", mPhoneCode, mCountryIso, account, password, callback);
        }
    }

    @Override
    public String viewName() {
        return "";
    }

    static {
        // Builds AspectJ static join-point descriptors for two method-execution signatures, each
        // taking one View parameter, once when the class loads.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("RegisterFirstActivity.java", RegisterFirstActivity.class);
        initViewClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$initView$2", "com.zenreno.smart.activity.RegisterFirstActivity", "android.view.View", "v", "", "void"), 313);
        clickListenerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$new$0", "com.zenreno.smart.activity.RegisterFirstActivity", "android.view.View", "v", "", "void"), 94);
    }

    /**
     * Opens the login screen after hiding the keyboard, prefilling the saved account when one
     * exists.
     */
    public static final void openLogin(RegisterFirstActivity registerFirstActivity) {
        Objects.requireNonNull(registerFirstActivity);
        ActivityStateHelper.hideKeyboard(registerFirstActivity);
        String account = SharedPrefUtil.getMiscString(registerFirstActivity, "account", "");
        Intent intent = new Intent(registerFirstActivity, ActualLoginActivity.class);
        intent.putExtra("from", 0);
        int countryId = AccountTypeUtil.getDefaultType(registerFirstActivity);
        // With no saved account, the default type is passed through unchanged.
        if (account.isEmpty()) {
            intent.putExtra("type", countryId);
        } else {
            boolean start05 = countryId == 2 ? true : false;
            int type = 2;
            if (account.contains("@")) {
                if (!start05) {
                    type = 1;
                }
            } else if (start05) {
                type = 3;
            } else {
                type = 0;
            }
            intent.putExtra("type", type);
            intent.putExtra("account", account);
        }
        ActivityLauncher.start(registerFirstActivity, intent, 0, true);
    }
}
