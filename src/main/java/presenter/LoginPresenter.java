package presenter;

import android.app.Activity;
import android.os.CountDownTimer;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.api.ILoginCallback;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.view.ILoginWithPhoneView;

import app.network.UserSession;

/**
 * The phone-and-code sign-in of the older login screen: the region the code goes to, the code's request (LoginCallback)
 * and its 60-second countdown, and the sign-in with the code. The view hears 12 (code sent), 13 (not sent), 15 (signed
 * in) and 16 (refused) through handleMessage.
 */
public final class LoginPresenter extends BasePresenter {
    public final Activity activity;
    public final ILoginWithPhoneView view;
    public String phone;
    public String phoneCode;
    public String countryName;
    public String countryIso;
    /** Whether a code was sent and its countdown runs. */
    public boolean sending;
    /** 1 when the account server asks for the image captcha before sending a code; no answer here asks for it. */
    public int captchaMode;
    public CountDownTimer countDown;

    public LoginPresenter(Activity activity, ILoginWithPhoneView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /** Sets the phone (when given) and the region (dialing code and country) a code goes to. */
    public final void sendCode(String phone, String phoneCode, String countryIso) {
        if (phone != null) {
            this.phone = phone;
        }
        this.phoneCode = phoneCode;
        this.countryIso = countryIso;
    }

    /** Asks for the code again with the captcha's answer. */
    public final void submitCaptcha(CaptchaInfoSend captcha) {
        UserSession session = (UserSession) DeviceManager.getUser();
        LoginCallback callback = new LoginCallback(this);
        session.api.sendSmsCode("login", true, phoneCode, countryIso, callback.getAccount(), null, captcha, callback);
    }

    /** A code was sent: the view says so and counts down 60 seconds before another may be asked for. */
    public final void onCodeSent() {
        view.handleMessage(12, 0, null);
        sending = true;
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.showCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                sending = false;
                view.showSendCode();
                view.updateSendButton();
            }
        };
        countDown.start();
    }

    /** The agreements' answer: accepted, the sign-in runs again with their version. */
    public final void onAgreementResult(boolean accepted, String version) {
        if (accepted) {
            loginWithToken(version);
        }
    }

    /** Signs in with the phone and the code typed, the agreement version given (empty for none). */
    public final void loginWithToken(String agreementVersion) {
        UserSession session = (UserSession) DeviceManager.getUser();
        session.api.verifyCode(phoneCode, countryIso, view.getPhone().toString(), view.getCode().toString(), "LOGIN_SMS_CODE", agreementVersion,
                new ILoginCallback() {
                    @Override
                    public void onSuccess(RRUser user) {
                        view.handleMessage(15, 0, null);
                    }

                    @Override
                    public void onError2(int code, String message) {
                        view.handleMessage(16, code, message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }
}
