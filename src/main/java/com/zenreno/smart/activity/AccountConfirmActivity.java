/*
 * Collects a new password twice, validates it and submits it with the verification code from the
 * Intent. Extras read in onCreate set the mode, type, account and codes, and the presenter then
 * reads them back through this view's getters. A text watcher gates the confirm button, and the
 * click listener runs network, match, length and pattern checks in that order before either
 * delegating to ConfirmPresenter.submit in mode 0 or calling the user client directly in mode 1.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenreno.smart.R;
import com.zenreno.smart.sdk.api.IRockUser;
import com.zenreno.smart.view.IAccountConfirmView;

import com.zenreno.smart.sdk.DeviceManager;

import presenter.ConfirmPresenter;

import progress.ProgressHelper;

import app.network.UserSession;

import com.zenreno.smart.utils.ToastUtil;

import util.ColorResolver;
import com.zenreno.smart.utils.NetworkUtil;

/**
 * 确认密码界面
 */
public class AccountConfirmActivity extends BaseActivity implements TextWatcher, IAccountConfirmView {

    @Override
    public String viewName() {
        return "";
    }

    public int type;
    public ConfirmPresenter presenter;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public TextView tipView;
    public Button confirmButton;
    /**
     * Mode 0 shows the account line and submits through the presenter; mode 1 confirms directly by
     * email or phone; any other value hides the account and the confirm click does nothing after
     * validation.
     */
    public int mode;

    public String version;

    public String code;
    public String country;
    public String iso;
    public String account;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 0);

        code = intent.getStringExtra("code");
        country = intent.getStringExtra("country");
        iso = intent.getStringExtra("iso");
        account = intent.getStringExtra("account");
        version = intent.getStringExtra("version");
        type = intent.getIntExtra("type",0);
        setContentView(R.layout.sdk_activity_confirm);
        initViews();
        initTitle("");
        initState();

        passwordInput = findViewById(R.id.sdk_password_input);
        confirmPasswordInput = findViewById(R.id.sdk_confirm_password_input);
        // Both fields share this listener, so afterTextChanged re-checks the pair whenever either
        // one changes.
        passwordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);
        tipView = findViewById(R.id.sdk_tips);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        // Stays disabled until afterTextChanged sees both lengths inside its window.
        confirmButton.setEnabled(false);

        findViewById(R.id.iv_hide).setOnClickListener(clickListener);
        findViewById(R.id.iv_display).setOnClickListener(clickListener);

        TextView accountTv = findViewById(R.id.textView2);
        if (mode == 0) {
            if(type == 0){
                // Type 0 shows the dialling prefix with the account, for example country "86" and
                // account "5551234" give "+86 5551234"; the Bidi wrap keeps that order in
                // right-to-left layouts.
                accountTv.setText(BidiFormatter.getInstance().unicodeWrap(String.format("+%s %s", country, account)));
            }else {
                accountTv.setText(account);
            }

            passwordInput.setHint(R.string.sdk_desp_input_pwd);
            confirmPasswordInput.setHint(R.string.sdk_desp_confirm_pwd);
        } else {
            TextView typeTv = findViewById(R.id.textView);
            typeTv.setText(R.string.sdk_register_email);
            accountTv.setVisibility(View.GONE);
            passwordInput.setHint(R.string.sdk_input_pwd);
            confirmPasswordInput.setHint(R.string.sdk_confirm_pwd);
        }
        // The presenter is assigned only here, at the end of onCreate, which is why onDestroy
        // checks it for null.
        presenter = new ConfirmPresenter(this, this);
    }

    public void clickPasswordSwitch(View v) {
        // The hide icon clears the first field and any other caller clears the confirmation field,
        // then focus moves to the cleared field.
        EditText editText = v.getId() == R.id.iv_hide ? passwordInput : confirmPasswordInput;
        editText.setText("");
        editText.requestFocus();
    }

    public final View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.btn_confirm) {
            // Each check below stops at its first failure with a toast, so a mismatch is reported
            // before length or format.
            hideKeyboard();
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.show(AccountConfirmActivity.this, getString(R.string.sdk_network_fault_tip));
                return;
            }
            if (!presenter.view.isPasswordMatched()) {
                presenter.view.showToast(R.string.sdk_password_not_match);
            } else if (presenter.view.getPassword().length() >= 6 && presenter.view.getPassword().length() <= 20) {
                if (!presenter.passwordPattern.matcher(presenter.view.getPassword()).matches()) {
                    presenter.view.showToast(R.string.sdk_password_format_error);
                } else {
                    int confirmMode = presenter.view.getMode();
                    if (confirmMode != 0) {
                        if (confirmMode == 1) {
                            presenter.view.showLoading();
                            String password = presenter.view.getPassword().toString();
                            String verifyCode = presenter.view.getCode();
                            // types 0 and 3 need the country code and ISO alongside the account
                            if (presenter.view.getType() != 0 && presenter.view.getType() != 3) {
                                IRockUser user = DeviceManager.getUser();
                                String accountText = presenter.account.toString();
                                ((UserSession) user).userClient.confirmWithEmail(accountText, password, verifyCode,
                                        presenter.callback);
                            } else {
                                // Uses the presenter's country code rather than the country extra,
                                // together with the ISO extra.
                                IRockUser user = DeviceManager.getUser();
                                String countryCode = presenter.countryCode;
                                String isoCode = presenter.view.getIso();
                                String accountText = presenter.account.toString();
                                ((UserSession) user).userClient.confirmWithPhone(countryCode, isoCode, accountText,
                                        password, verifyCode, presenter.callback);
                            }
                        }
                    } else {
                        presenter.submit();
                    }
                }
            } else {
                presenter.view.showToast(R.string.sdk_password_format_error);
            }
        } else if (v.getId() == R.id.iv_hide || v.getId() == R.id.iv_display) {
            clickPasswordSwitch(v);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        // Keeps the first non-empty version; later calls are ignored once a version is set.
        if(TextUtils.isEmpty(this.version)) {
            this.version = version;
        }
    }

    @Override
    public String getIso() {
        return iso;
    }

    @Override
    public CharSequence getAccount() {
        return account;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public CharSequence getPassword() {
        // Returns the live Editable, so callers that need a fixed value call toString.
        return passwordInput.getText();
    }

    @Override
    public boolean isPasswordMatched() {
        // Compares text contents as Strings; comparing the Editables directly would test object
        // identity instead.
        return passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString());
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = passwordInput.getText().length();
        int len2 = confirmPasswordInput.getText().length();
        // Tip turns red as soon as either field passes 12 characters; for example lengths 13 and 8
        // give red and a disabled button, while 8 and 8 give the normal colour and an enabled
        // button.
        tipView.setTextColor(ColorResolver.resolveColor(this, (len > 12 || len2 > 12) ? R.attr.sdk_text_tips_red : R.attr.sdk_button_text, 0));
        confirmButton.setEnabled(len >= 6 && len <= 12 && len2 >= 6 && len2 <= 12);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void showLoadingDialog(int msgId) {
        ProgressHelper.showLoadingDialog(this, msgId);
    }

    @Override
    public void onSizeChange(int uploadDate, int patch) {
        ProgressHelper.updateProgress(this, uploadDate, patch);
    }

    @Override
    public void showError(int code, int msgId, String msg) {
        // Only codes 15 and 17 show the server message; every other error code is silently ignored
        // by this view.
        if (code == 15 || code == 17) {
            ToastUtil.show(this, msg);
        }
    }

    @Override
    public void showToast(int msgId) {
        ToastUtil.show(this, msgId);
    }
}
