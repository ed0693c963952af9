/*
 * Adds a phone-number-plus-code login to the shared login screen for account types 0 and 3,
 * alongside password login. For those types onCreate binds the code views and calls
 * switchLoginMode, which swaps between the password and code layouts according to loginMode and
 * creates a LoginPresenter the first time phone mode is shown. The presenter sends codes and
 * reports back through the ILoginWithPhoneView methods here, which drive the send button,
 * countdown text, captcha dialogs and error toasts, while handleMessage reacts to numbered result
 * messages. onClickLogin handles the send-code and login buttons in phone mode and passes every
 * other click to the base class. The activity is on the event bus from the end of onCreate until
 * onDestroy.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.sdk.api.IRockUser;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.utils.SharedPrefUtil;
import com.zenreno.smart.utils.captcha.RecaptchaHelper;
import com.zenreno.smart.view.ILoginWithPhoneView;
import com.zenreno.smart.widget.CaptchaDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import com.zenreno.smart.utils.ToastUtil;

import actions.LoginLinkListener;
import actions.SettingsClickListener;

import errors.ErrorCodeUtil;

import appstate.ActivityStateHelper;
import helpers.WeChatApiHolder;

import common.DayClickListener;
import common.ShowMenuClickListener;
import common.DayClickListener2;

import events.LoginEvent;

import presenter.LoginPresenter;
import presenter.LoginCallback;

import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.EventBusHolder;

import checks.CharConstants;
import com.zenreno.smart.utils.NetworkUtil;

import app.network.UserSession;

import account.AccountTypeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActualLoginActivity extends LoginBaseActivity implements ILoginWithPhoneView {
    public static final int DEFAULT_FLAG;

    private static final int MODE_PASSWORD = 2;
    private static final int MODE_PHONE = 1;

    /**
     * Starts in password mode, so the switchLoginMode call in onCreate first shows the password
     * layout.
     */
    public int loginMode = MODE_PASSWORD;

    /**
     * These four views are looked up only in onCreate when accountType is 0 or 3; for other types
     * they stay null.
     */
    public LinearLayout codeLayout;
    public EditText codeInput;
    public TextView sendCodeButton;
    public TextView switchButton;
    /**
     * Stays null until switchLoginMode first shows phone mode, which is why onActivityResult
     * checks it.
     */
    public LoginPresenter presenter;
    /**
     * Used in two stages by verifyRecaptcha; its token is read only after the second stage
     * succeeds.
     */
    public final RecaptchaHelper recaptchaHelper = new RecaptchaHelper();

    static {
        DEFAULT_FLAG = 0;
    }

    public final void enableSendCode() {
        sendCodeButton.setEnabled(true);
    }
    
    @Override
    public CharSequence getPhone() {
        return phoneInput.getText();
    }
    
    @Override
    public CharSequence getCode() {
        return codeInput.getText();
    }
    
    @Override
    public void verifyRecaptcha(String pair) {
        // Verifies the pair first, and only on success runs the "login" action and submits the
        // resulting token to the presenter; a failure in either stage re-enables the send button
        // and shows the message ErrorCodeUtil gives for code 9000.
        final RecaptchaHelper helper = recaptchaHelper;
        helper.verify(this, pair, new RecaptchaHelper.RecaptchaCallback() {
            @Override
            public void onSuccess() {
                helper.executeAction(ActualLoginActivity.this, new RecaptchaHelper.RecaptchaCallback() {
                    @Override
                    public void onSuccess() {
                        presenter.submitCaptcha(CaptchaInfoSend.createRecaptcha(helper.token));
                    }
                    
                    @Override
                    public void onFailure() {
                        enableSendCode();
                        ToastUtil.show(ActualLoginActivity.this, ErrorCodeUtil.getMessage(9000));
                    }
                }, "login");
            }
            
            @Override
            public void onFailure() {
                enableSendCode();
                ToastUtil.show(ActualLoginActivity.this, ErrorCodeUtil.getMessage(9000));
            }
        });
    }
    
    @Override
    public void disableSendCode() {
        sendCodeButton.setEnabled(false);
    }
    
    @Override
    public void showCountdown(int seconds) {
        sendCodeButton.setText(getString(R.string.sending_code, seconds));
    }
    
    @Override
    public void updateSendButton() {
        // An invalid phone number disables sending; a valid one enables it only when the presenter
        // is not mid-send, otherwise the button is left as is so a running countdown keeps it
        // disabled.
        if (!CharConstants.isPhone(phoneInput.getText())) {
            disableSendCode();
        } else if (!presenter.sending) {
            enableSendCode();
        }
    }
    
    @Override
    public void showSendCode() {
        sendCodeButton.setText(R.string.send_register_code);
    }
    
    @Override
    public void showCaptcha(String pair) {
        // The send button is re-enabled before the dialog opens; the dialog reports to a
        // ShowMenuClickListener bound to this activity.
        enableSendCode();
        CaptchaDialog dialog = new CaptchaDialog(this, pair);
        dialog.callback = new ShowMenuClickListener(this);
        dialog.show();
    }
    
    @Override
    public void showError(int errorCode) {
        enableSendCode();
        ToastUtil.show(this, ErrorCodeUtil.getMessage(errorCode));
    }
    
    @Override
    public void handleMessage(int what, int errorCode, String message) {
        // The base class handles the message first. Case 12 (code sent) disables sending and
        // toasts countryCode and phone joined by a dash, e.g. "86" and "13800000000" give
        // "86-13800000000". Case 13 re-enables sending with an error toast, 15 hides loading, and
        // 16 also shows the error and resets the login button. The default placed mid-switch
        // changes nothing because every case breaks.
        super.handleMessage(what, errorCode, message);
        switch (what) {
            case 12: {
                disableSendCode();
                CharSequence phone = phoneInput.getText();
                ToastUtil.showLong(this, getString(R.string.code_sent, countryCode + "-" + phone));
                codeInput.requestFocus();
                break;
            }
            default:
                break;
            case 13: {
                enableSendCode();
                ToastUtil.show(this, ErrorCodeUtil.getMessage(errorCode));
                break;
            }
            case 15: {
                hideLoading();
                break;
            }
            case 16: {
                hideLoading();
                ToastUtil.show(this, ErrorCodeUtil.getMessage(errorCode));
                resetLogin();
                break;
            }
        }
    }

    /**
     * Sets phone mode and redraws; it never switches back to password mode.
     */
    public void loginWithPhoneCode(View v) {
        loginMode = MODE_PHONE;
        switchLoginMode();
    }

    public final void switchLoginMode() {
        if (loginMode == MODE_PASSWORD) {
            passwordLayout.setVisibility(View.VISIBLE);
            passwordView.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.hint_account);
            if (switchButton != null) {
                switchButton.setText(R.string.use_phone_code);
                switchButton.setOnClickListener(new DayClickListener2(this));
            }
        } else {
            // The presenter is built once, and sendCode runs only at that point: type 3 uses a
            // fixed "886"/"TW" with no number, other types use the base class's phoneNumber,
            // countryCode and countryIso. Later switches reuse the presenter without calling
            // sendCode again.
            if (presenter == null) {
                presenter = new LoginPresenter(this, this);
                if (this.accountType == 3) {
                    presenter.sendCode(null, "886", "TW");
                } else {
                    presenter.sendCode(phoneNumber, countryCode, countryIso);
                }
            }
            passwordLayout.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hint keeps its space in the layout.
            hintText.setText("");
            hintText.setVisibility(View.INVISIBLE);
            if (switchButton != null) {
                switchButton.setText(R.string.use_password);
                switchButton.setOnClickListener(new LoginLinkListener(this));
            }
        }
        // Refreshes the login and send buttons for the layout just shown.
        updateLoginState();
    }

    @Override
    public void updateLoginState() {
        // In phone mode for types 0 and 3, login is enabled through resetLogin only for a valid
        // phone and a code of at least 3 characters, e.g. "12" disables it and "123" enables it;
        // the send button is then re-evaluated.
        if ((this.accountType == 0 || this.accountType == 3) && loginMode == MODE_PHONE) {
            if (CharConstants.isPhone(phoneInput.getText())
                    && codeInput.getText().length() >= 3) {
                resetLogin();
            } else {
                disableLogin();
            }
            updateSendButton();
        } else {
            super.updateLoginState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results before the presenter exists are ignored. Request 4 with RESULT_OK (-1) carries a
        // country choice that is copied into the presenter and pushed to the view; for request 5
        // the agreement counts as accepted only on RESULT_OK, and only then is the "version" extra
        // read.
        if (presenter != null) {
            if (requestCode == 4 && resultCode == -1) {
                presenter.phoneCode = data.getStringExtra("PHONE_CODE");
                presenter.countryName = data.getStringExtra("COUNTRY_NAME");
                String countryIso = presenter.countryIso = data.getStringExtra("COUNTRY_ISO");
                presenter.view.updateCountry(presenter.countryName, presenter.phoneCode, countryIso);
            } else if (requestCode == 5) {
                boolean accepted = resultCode == -1;
                presenter.onAgreementResult(accepted, accepted ? data.getStringExtra("version") : null);
            }
        }
    }

    @Override
    public void onClickLogin(View v) {
        // Send-code button in phone mode. The presenter is set here because switchLoginMode
        // creates it whenever it shows phone mode.
        if ((this.accountType == 0 || this.accountType == 3)
                && loginMode == MODE_PHONE
                && v.getId() == R.id.button_code) {
            clearErrors();
            // When an account field exists, its text must be non-empty and map to at least one
            // country code; the first code is passed to sendCode, otherwise a toast is shown and
            // nothing is sent.
            TextView accountInput = this.accountInput;
            if (accountInput != null) {
                String account = accountInput.getText().toString();
                if (account.isEmpty()) {
                    ToastUtil.show(this, R.string.toast_phone);
                    return;
                }
                List countryCodes = AccountTypeUtil.getCountryCodes(account);
                if (countryCodes.isEmpty()) {
                    ToastUtil.show(this, R.string.toast_phone);
                    return;
                }
                presenter.sendCode(null, account, (String) countryCodes.get(0));
            }
            presenter.view.disableSendCode();
            // Sending is disabled first, then the captcha mode decides between an image captcha
            // dialog with an empty pair and a direct verify-code request whose result goes to a
            // LoginCallback.
            if (ActivityStateHelper.needsImageCaptcha(presenter.captchaMode)) {
                presenter.view.showCaptcha("");
            } else {
                IRockUser user = DeviceManager.getUser();
                String phoneCode = presenter.phoneCode;
                String countryIso = presenter.countryIso;
                LoginCallback callback = new LoginCallback(presenter);
                ((UserSession) user).requestVerifyCode(phoneCode, countryIso, callback);
            }
            return;
        }

        if ((this.accountType == 0 || this.accountType == 3)
                && loginMode == MODE_PHONE
                && v.getId() == R.id.button_login) {
            CharSequence phone = phoneInput.getText();
            // Type 0 requires a valid phone and, when countryCode is "86", exactly 11 characters;
            // type 3 applies the same length rule when the account field's text is "86".
            if (this.accountType == 0) {
                if (!CharConstants.isPhone(phone)
                        || (countryCode.equals("86") && phone.length() != 11)) {
                    ToastUtil.showLong(this, getString(R.string.toast_phone));
                    return;
                }
            } else if (this.accountType == 3
                    && (!CharConstants.isPhone(phone)
                    || (accountInput.getText().toString().equals("86") && phone.length() != 11))) {
                ToastUtil.showLong(this, getString(R.string.toast_phone));
                return;
            }

            // The network check runs before any state changes, so a failure leaves the screen
            // untouched.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showLong(this, getString(R.string.network_off));
                return;
            }
            clearErrors();
            TextView accountInput = this.accountInput;
            if (accountInput != null) {
                String account = accountInput.getText().toString();
                if (account.isEmpty()) {
                    ToastUtil.show(this, R.string.toast_phone);
                    return;
                }
                List countryCodes = AccountTypeUtil.getCountryCodes(account);
                if (countryCodes.isEmpty()) {
                    ToastUtil.show(this, R.string.toast_phone);
                    return;
                }
                presenter.sendCode(null, account, (String) countryCodes.get(0));
            }
            // Loading is shown and login disabled before the token login starts; handleMessage
            // cases 15 and 16 hide the loading again.
            showLoading();
            disableLogin();
            presenter.loginWithToken("");
            return;
        }
        // Every other button, and any click in password mode, gets the base behavior.
        super.onClickLogin(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View diagnosticButton = findViewById(R.id.button_diagnostic);
        if (diagnosticButton != null) {
            diagnosticButton.setOnClickListener(new SettingsClickListener(this));
        }
        // Only types 0 and 3 get the code views; send clicks go to a DayClickListener and code
        // edits to this activity's text watcher so updateLoginState reruns.
        if (this.accountType == 0 || this.accountType == 3) {
            switchButton = (TextView) findViewById(R.id.button_text);
            codeLayout = (LinearLayout) findViewById(R.id.layout_password);
            codeInput = (EditText) findViewById(R.id.input_password);
            sendCodeButton = (TextView) findViewById(R.id.button_code);
            if (sendCodeButton != null) {
                DayClickListener listener = new DayClickListener(this);
                sendCodeButton.setOnClickListener(listener);
            }
            if (codeInput != null) {
                codeInput.addTextChangedListener(this);
            }
            switchLoginMode();
        }
        // Registered last, after the views are ready; paired with the unregister in onDestroy.
        EventBusHolder.bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.bus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        throw null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no "code" extra the activity finishes and restarts itself from the same intent,
        // adding the saved account when one exists; otherwise the code and the "agree" extra go to
        // wxLoginHelper.
        String code = intent.getStringExtra("code");
        if (TextUtils.isEmpty(code)) {
            finish();
            String account = SharedPrefUtil.getMiscString(this, "account", "");
            if (!TextUtils.isEmpty(account)) {
                intent.putExtra("account", account);
            }
            startActivity(intent);
        } else {
            wxLoginHelper.handleCode(code, intent.getStringExtra("agree"));
        }
    }

    public void loginWithWechet(View view) {
        // Shows a hint and stops if the WeChat app is missing; otherwise it sends an auth request
        // with the userinfo scope and the fixed state "wxLogin_".
        IWXAPI api = WeChatApiHolder.getInstance().api;
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(this, R.string.wechat_un_install_hint);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wxLogin_";
        api.sendReq(req);
    }
}
