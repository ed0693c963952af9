/*
 * Runs the first screen of a password reset or change, where the user enters an account (phone or
 * email, depending on the "type" extra) and a verification code. Each edit to either field
 * re-checks the account format and enables or disables the send button and the resend label.
 * Sending a code goes through the presenter, which holds the country code, captcha mode and
 * countdown state and reports back through the IAccountInputView methods. An image captcha dialog
 * or a two-step reCAPTCHA check may come before the request, and results from the country picker
 * and the follow-up screen arrive in onActivityResult.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.sdk.api.IRockUser;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.utils.captcha.RecaptchaHelper;
import com.zenreno.smart.view.IAccountInputView;
import com.zenreno.smart.widget.CaptchaDialog;

import java.util.Objects;

import com.zenreno.smart.utils.ToastUtil;

import sendcode.SendCodeClickListener;

import errors.ErrorCodeUtil;

import appstate.ActivityStateHelper;

import common.DayClickListener;
import listener.ActionClickListener;
import listener.CaptchaCallback;
import listener.CancelClickListener;

import presenter.ResetPasswordPresenter;
import presenter.ResetPasswordCallback;

import com.zenreno.smart.sdk.DeviceManager;

import checks.CharConstants;
import com.zenreno.smart.utils.NetworkUtil;

import app.network.UserSession;

import account.AccountTypeUtil;

import recaptcha.RecaptchaListener;
import recaptcha.RecaptchaManager;

public class ResetPasswordFirstActivity extends BaseActivity implements TextWatcher, IAccountInputView {

    public EditText etAccount;
    public EditText etCode;
    public TextView tvFixedAccount;
    public Button btnSend;
    public TextView tvResend;
    public TextView tvCountryCode;
    public ResetPasswordPresenter presenter;
    /**
     * Page mode read from the intent: 0 and 3 validate the account as a phone number, 1 and 2 as
     * an email, and any other value skips format checks.
     */
    public int type;
    /**
     * Its listener, if set, is unregistered from RecaptchaManager in onDestroy.
     */
    public final RecaptchaHelper recaptchaHelper = new RecaptchaHelper();

    public static final int ZERO = 0;

    @Override
    public String viewName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent  intent = getIntent();
        int pageType = intent.getIntExtra("type", ZERO);
        intent.getIntExtra("from", ZERO);
        type = pageType;
        // Only type 1 uses the reset-password layout; every other type uses the change-password
        // layout.
        setContentView(pageType == 1 ? R.layout.activity_reset_password_name : R.layout.activity_change_password);
        initToolbar();
        setToolbarTitle("");
        initStatusBar();
        tvCountryCode = findViewById(R.id.tvCountryCode);
        // Type 3 shows both the editable and the fixed account rows and removes the country code
        // view; nulling the field makes the listener setup below and setCountry skip it.
        if (pageType == 3) {
            findViewById(R.id.lLayoutAccountInput).setVisibility(View.VISIBLE);
            findViewById(R.id.llayoutAccountFixed).setVisibility(View.VISIBLE);

            if (null != tvCountryCode) {
                tvCountryCode.setVisibility(View.GONE);
                tvCountryCode = null;
            }

            tvFixedAccount = findViewById(R.id.tvFixedAccount);
            // tvFixedAccount must be an EditText in this layout, or this cast throws; the cursor
            // is moved to the end of its text.
            EditText editText = (EditText) tvFixedAccount;
            editText.setSelection(editText.getText().length());
        }

        if (null != tvCountryCode) {
            tvCountryCode.setOnClickListener(new DayClickListener(this));
        }

        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new SendCodeClickListener(this));
        // Starts disabled until afterTextChanged finds a non-empty code and a valid account.
        btnSend.setEnabled(false);
        etAccount = findViewById(R.id.etAccount);
        etAccount.addTextChangedListener(this);
        etCode = findViewById(R.id.etCode);
        etCode.addTextChangedListener(this);
        tvResend = findViewById(R.id.tvResend);
        tvResend.setOnClickListener(new ActionClickListener(this));
        findViewById(R.id.ivCancel).setOnClickListener(new CancelClickListener(this));
        presenter = new ResetPasswordPresenter(this, this);
        // Registered after the views exist, since applying the country code can call back into
        // setCountry.
        presenter.applyCountryCode(intent.getStringExtra("country_code"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        RecaptchaHelper recaptchaHelper = this.recaptchaHelper;
        Objects.requireNonNull(recaptchaHelper);
        RecaptchaListener listener = recaptchaHelper.listener;
        if (listener != null) {
            RecaptchaManager manager = RecaptchaManager.getInstance(this);
            manager.unregister(listener);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        CharSequence account = etAccount.getText();
        CharSequence code = etCode.getText();
        int length;
        int type;
        length = account.length();
        boolean z = true;
        if (length != 0 && code.length() != 0) {
            type = this.type;
            if ((type == 0 || type == 3) && !CharConstants.isValidPhone(account)) {
                z = false;
            } else {
                type = this.type;
                if ((type == 1 || type == 2) && !CharConstants.isValidEmail(account)) {
                    z = false;
                }
            }
        } else {
            z = false;
        }
        btnSend.setEnabled(z);
        updateResendState();
    }

    @Override
    public CharSequence getAccount() {
        return etAccount.getText();
    }

    @Override
    public CharSequence getCode() {
        return etCode.getText();
    }

    @Override
    public void setCountry(String str, String str2) {
        if (null != tvCountryCode) {
            // The phone code is shown as "+" plus its digits, wrapped so the text direction stays
            // right in right-to-left locales.
            tvCountryCode.setText(BidiFormatter.getInstance().unicodeWrap("+" + str2));
        }
    }

    @Override
    public void showCountdown(int time) {
        tvResend.setText(getString(R.string.sms_rest_time, time));
    }

    @Override
    public void showGetCode() {
        tvResend.setText(R.string.ty_plug_timer_get_code);
    }

    @Override
    public void updateResendState() {
        Editable account = etAccount.getText();
        int type = this.type;
        if ((type == 0 || type == 3) && !CharConstants.isValidPhone(account)) {
            disableResend();
            return;
        }
        type = this.type;
        if ((type == 1 || type == 2) && !CharConstants.isValidEmail(account)) {
            disableResend();
        } else if (!presenter.isCountingDown) {
            enableResend();
        }
    }

    public final void enableResend() {
        tvResend.setEnabled(true);
    }

    @Override
    public void disableResend() {
        tvResend.setEnabled(false);
    }

    @Override
    public void onSendCodeResult(int eventType, int bizCode, String msg) {
        switch (eventType) {
            case 13:
                enableResend();
                ToastUtil.show(this, ErrorCodeUtil.getMessage(bizCode));
                break;
            case 12:
                disableResend();
                etCode.requestFocus();
                break;
            case 14:
                ToastUtil.show(this, ErrorCodeUtil.getMessage(bizCode));
                break;
        }
    }

    @Override
    public void onSendCodeFailed(int errorCode) {
        // Turns resend back on so the user can retry after a failed request.
        enableResend();
        ToastUtil.show(this, ErrorCodeUtil.getMessage(errorCode));
    }

    @Override
    public void showCaptchaDialog(String captcha) {
        // sendValidateCode disables resend just before asking for this dialog, so it is turned
        // back on here.
        enableResend();
        CaptchaDialog dialog = new CaptchaDialog(this, captcha);
        dialog.callback = new CaptchaCallback(this);
        dialog.show();
    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public int getType() {
        return type;
    }

    public void sendValidateCode(View view) {
        // With no network the request stops here after a toast, and resend is not disabled.
        hideSoftKeyboard();

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showText(this, getString(R.string.ty_network_error));
            return;
        }

        // Email types hand the request to the presenter with no captcha data.
        if (type != 0 && type != 3) {
            presenter.sendValidateCode(null);
            return;
        }

        if (null != tvFixedAccount) {
            String account = tvFixedAccount.getText().toString();
            // For phone types with a fixed account, an empty value or one that normalizes to empty
            // is rejected before the country code is re-applied from it.
            if (account.isEmpty() || AccountTypeUtil.normalize(account).isEmpty()) {
                ToastUtil.show(this, R.string.ty_account_check_error);
                return;
            }

            presenter.applyCountryCode(account);
        }

        ResetPasswordPresenter presenter = this.presenter;
        // Resend stays off until a result, failure or captcha callback turns it back on.
        presenter.view.disableResend();
        // Either ask for an image captcha first or request the code directly
        if (ActivityStateHelper.needsImageCaptcha(presenter.captchaMode)) {
            presenter.view.showCaptchaDialog("");
        } else {
            IRockUser user = DeviceManager.getUser();
            String phoneCode = presenter.phoneCode;
            String countryIso = presenter.countryIso;
            // The request uses the phone code and country ISO that the presenter holds at this
            // moment, for example as set by the country picker.
            ResetPasswordCallback callback = new ResetPasswordCallback(presenter);
            ((UserSession) user).sendVerifyCode(phoneCode, countryIso, callback);
        }
    }

    @Override
    public void showRecaptcha(String type) {
        recaptchaHelper.verify(this, type, new RecaptchaHelper.RecaptchaCallback() {
            @Override
            public void onFailure() {
                enableResend();
                ToastUtil.show(ResetPasswordFirstActivity.this,
                        ErrorCodeUtil.getMessage(9000));
            }

            @Override
            public void onSuccess() {
                recaptchaHelper.executeAction(ResetPasswordFirstActivity.this, new RecaptchaHelper.RecaptchaCallback() {
                    @Override
                    public void onFailure() {
                        enableResend();
                        ToastUtil.show(ResetPasswordFirstActivity.this, ErrorCodeUtil.getMessage(9000));
                    }

                    @Override
                    public void onSuccess() {
                        presenter.sendValidateCode(CaptchaInfoSend.createRecaptcha(recaptchaHelper.token));
                    }
                }, "other");
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void showToast(CharSequence msg) {
        ToastUtil.showText(this, msg);
    }

    public void clearAccount(View view) {
        // Clears the account field, which runs afterTextChanged and so disables both the send
        // button and resend.
        etAccount.setText("");
        etAccount.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResetPasswordPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        // Result 999 with RESULT_OK passes success to the caller and closes this screen through
        // the presenter's activity. Other request codes, and results other than RESULT_OK, are
        // ignored.
        if (requestCode != 998) {
            if (requestCode == 999 && resultCode == RESULT_OK) {
                presenter.activity.setResult(RESULT_OK);
                presenter.activity.finish();
            }
        } else if (resultCode == RESULT_OK) {
            // Country picked
            presenter.phoneCode = data.getStringExtra("PHONE_CODE");
            // The presenter's phone code and ISO are updated before setCountry, so the next send
            // request uses the picked country.
            presenter.countryIso = data.getStringExtra("COUNTRY_ISO");
            presenter.view.setCountry(data.getStringExtra("COUNTRY_NAME"), presenter.phoneCode);
        }
    }
}
