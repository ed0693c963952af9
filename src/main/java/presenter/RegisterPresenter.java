package presenter;

import android.app.Activity;
import android.os.CountDownTimer;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.repo.AccountRepositoryAccountKt;
import com.zenreno.smart.refactor.data.repo.region.RegionRepository;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.view.IAccountInputView;
import com.zenreno.smart.view.IBindThirdRegisterView;

import app.network.UserSession;
import entrypoint.EntryPointAccessor;

/**
 * The account step of the older sign-up screen (RegisterFirstActivity): the region (dialing code and country), the
 * sign-up code's request and its 60-second countdown, and the agreements' version accepted. With the third-party
 * sign-up screen (BindThirdRegisterActivity) it opens the account of the third-party account the screen names.
 */
public final class RegisterPresenter extends BasePresenter {
    public final Activity activity;
    public final IAccountInputView accountView;
    public final IBindThirdRegisterView bindView;
    public String phoneCode = "";
    public String countryIso = "";
    public String agreementVersion;
    /** Whether a code was sent and its countdown runs. */
    public boolean countingDown;
    /** 1 when the account server asks for the image captcha before sending a code; no answer here asks for it. */
    public int captchaMode;
    public CountDownTimer countDown;

    public RegisterPresenter(Activity activity, IAccountInputView view) {
        super(activity);
        this.activity = activity;
        this.accountView = view;
        this.bindView = null;
        Region region = AccountRepositoryAccountKt.getDefaultRegion(entryPoint().getAccountRepository());
        phoneCode = region.getDialingCode();
        countryIso = region.getDomainCode();
        view.showCountry(region.getRegionName(), phoneCode);
    }

    public RegisterPresenter(Activity activity, IBindThirdRegisterView view) {
        super(activity);
        this.activity = activity;
        this.accountView = null;
        this.bindView = view;
    }

    private SingletonEntryPoint entryPoint() {
        return EntryPointAccessor.fromApplication(activity.getApplicationContext(), SingletonEntryPoint.class);
    }

    /** Sets the region of a dialing code and country, and shows its name. */
    public final void setCountry(String phoneCode, String countryIso) {
        this.phoneCode = phoneCode;
        this.countryIso = countryIso;
        RegionRepository regions = entryPoint().getRegionRepository();
        accountView.showCountry(regions.getNameByAbbr(countryIso), phoneCode);
    }

    /** Sends the sign-up code to the email typed (the phone types ask through UserSession.requestSendCode). */
    public final void sendCode(CaptchaInfoSend captcha) {
        accountView.disableSendCode();
        UserSession session = (UserSession) DeviceManager.getUser();
        SendCodeCallback callback = new SendCodeCallback(this);
        int type = accountView.getType();
        if (type == 0 || type == 3) {
            session.api.sendSmsCode("register", false, phoneCode, countryIso, callback.getAccount(), agreementVersion, captcha, callback);
        } else {
            session.api.sendEmailCode("register", false, phoneCode, countryIso, callback.getAccount(), callback);
        }
    }

    /** A code was sent: the view says so and counts down 60 seconds before another may be asked for. */
    public final void onCodeSent() {
        accountView.onVerifyResult(12, 0, null);
        countingDown = true;
        if (countDown != null) {
            countDown.cancel();
        }
        countDown = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                accountView.showCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                countingDown = false;
                accountView.showVoiceCodeText();
                accountView.refreshSendCodeState();
            }
        };
        countDown.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDown != null) {
            countDown.cancel();
        }
    }

    /**
     * Opens the account that the third-party sign-up screen names, with its code and the password typed twice, for the
     * WeChat account it carries; signed in, the home screen opens.
     */
    public final void registerThird() {
        if (!bindView.isInputMatching()) {
            bindView.showErrorMessage(com.zenreno.smart.R.string.sdk_password_not_match);
            return;
        }
        bindView.showLoading();
        String version = bindView.getVersion();
        int agreementVersion = version == null || version.isEmpty() ? 0 : Integer.parseInt(version);
        UserSession session = (UserSession) DeviceManager.getUser();
        session.api.registerWechat(bindView.getPlatformInfo(), bindView.getAccount().toString(), bindView.getAccountInput().toString(), bindView.getCountryCode(),
                activity.getIntent().getStringExtra("country"), bindView.getIso(), agreementVersion, new com.zenreno.smart.sdk.api.ICommonCallback() {
                    @Override
                    public void onSuccess() {
                        bindView.hideLoading();
                        common.ActivityHelper.prepareFinish(activity, null);
                        activity.finish();
                    }

                    @Override
                    public void onError2(int code, String message) {
                        bindView.hideLoading();
                        bindView.showErrorMessage(errors.ErrorCodeUtil.getMessage(code));
                    }
                });
    }
}
