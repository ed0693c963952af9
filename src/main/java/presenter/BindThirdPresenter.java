package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.activity.BindThirdRegisterActivity;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.view.IBindThirdView;

import app.network.UserSession;
import common.ActivityHelper;

/**
 * The older third-party binding (BindThirdActivity): a code goes to the account typed ("connect"; for an email or
 * phone with no account a sign-up code, and the account is new), then the WeChat account (the screen's "code", what
 * WeChat handed over) is bound to it and it signs in; a new account goes on to BindThirdRegisterActivity for its
 * password.
 */
public final class BindThirdPresenter extends BasePresenter {
    /** The cloud's answer for an email or phone with no account. */
    private static final int NO_ACCOUNT = 2008;

    public final Activity activity;
    public final IBindThirdView view;
    /** What WeChat handed over for the account being bound. */
    public final String platformInfo;
    /** Whether a code was sent and its countdown runs. */
    public boolean isCountingDown;
    /** Whether the account typed has no account yet (its code is a sign-up code). */
    public boolean newAccount;
    public String version;
    public CountDownTimer countDown;

    public BindThirdPresenter(Activity activity, IBindThirdView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        this.platformInfo = activity.getIntent().getStringExtra("code");
    }

    private boolean isPhone() {
        return view.getType() == 0;
    }

    /** Sends the binding's code to the account typed (with the captcha's answer, where one was asked for). */
    public final void sendCode(CaptchaInfoSend captcha) {
        view.disableSendCode();
        send("connect", captcha);
    }

    private void send(final String type, final CaptchaInfoSend captcha) {
        UserSession session = (UserSession) DeviceManager.getUser();
        String account = view.getAccount().toString();
        ICommonCallback callback = new ICommonCallback() {
            @Override
            public void onSuccess() {
                newAccount = type.equals("register");
                onCodeSent();
            }

            @Override
            public void onError2(int code, String message) {
                if (code == NO_ACCOUNT && type.equals("connect")) {
                    send("register", captcha);
                } else {
                    view.onResultError(13, code, message);
                }
            }
        };
        if (isPhone()) {
            session.api.sendSmsCode(type, false, view.getDialCode(), view.getRegionCode(), account, version, captcha, callback);
        } else {
            session.api.sendEmailCode(type, false, null, null, account, callback);
        }
    }

    public final void submitCaptcha(CaptchaInfoSend captcha) {
        sendCode(captcha);
    }

    private void onCodeSent() {
        view.onResultError(12, 0, null);
        isCountingDown = true;
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.startCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                isCountingDown = false;
                view.resetSendCodeText();
                view.validateAccount();
            }
        };
        countDown.start();
    }

    /** Binds the WeChat account to the account typed with its code, or, for a new account, asks for its password first. */
    public final void submit() {
        String account = view.getAccount().toString();
        String code = view.getVerifyCode().toString();
        if (newAccount) {
            Intent intent = new Intent(activity, BindThirdRegisterActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("country", view.getDialCode());
            intent.putExtra("iso", view.getRegionCode());
            intent.putExtra("account", account);
            intent.putExtra("version", version);
            intent.putExtra("type", view.getType());
            intent.putExtra("platform", "WECHAT");
            intent.putExtra("platform_info", platformInfo);
            activity.startActivity(intent);
            return;
        }
        view.showLoading();
        int agreementVersion = version == null || version.isEmpty() ? 0 : Integer.parseInt(version);
        UserSession session = (UserSession) DeviceManager.getUser();
        session.api.bindWechat(platformInfo, account, code, isPhone() ? view.getDialCode() : null, isPhone() ? view.getRegionCode() : null, agreementVersion,
                new ICommonCallback() {
                    @Override
                    public void onSuccess() {
                        view.hideLoading();
                        ActivityHelper.prepareFinish(activity, null);
                        activity.finish();
                    }

                    @Override
                    public void onError2(int code, String message) {
                        view.hideLoading();
                        view.onResultError(14, code, message);
                    }
                });
    }

    /** The agreements' answer: accepted, the binding runs with their version. */
    public final void onVersionResult(boolean accepted, String version) {
        if (accepted) {
            this.version = version;
            submit();
        } else {
            view.enableSubmitButton();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
