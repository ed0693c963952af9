package presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.activity.AccountConfirmActivity;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.repo.AccountRepositoryAccountKt;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.view.IAccountInputView;

import java.util.List;

import account.AccountTypeUtil;
import app.network.UserSession;
import entrypoint.EntryPointAccessor;

/**
 * The account step of the older password reset (ResetPasswordFirstActivity): the region, the reset code's request and
 * its 60-second countdown, and the code's check, after which the password step (AccountConfirmActivity, mode 1) opens.
 */
public final class ResetPasswordPresenter extends BasePresenter {
    public final Activity activity;
    public final IAccountInputView view;
    public String phoneCode = "";
    public String countryIso = "";
    /** Whether a code was sent and its countdown runs. */
    public boolean isCountingDown;
    /** 1 when the account server asks for the image captcha before sending a code; no answer here asks for it. */
    public int captchaMode;
    public CountDownTimer countDown;

    public ResetPasswordPresenter(Activity activity, IAccountInputView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
    }

    /** The region of a dialing code (its first country), or the device's region for none; the view shows it. */
    public final void applyCountryCode(String dialingCode) {
        List<String> countries = dialingCode == null ? null : AccountTypeUtil.getIsoCodes(AccountTypeUtil.normalize(dialingCode));
        if (countries != null && !countries.isEmpty()) {
            phoneCode = AccountTypeUtil.normalize(dialingCode);
            countryIso = countries.get(0);
        } else {
            SingletonEntryPoint entryPoint = EntryPointAccessor.fromApplication(activity.getApplicationContext(), SingletonEntryPoint.class);
            Region region = AccountRepositoryAccountKt.getDefaultRegion(entryPoint.getAccountRepository());
            phoneCode = region.getDialingCode();
            countryIso = region.getDomainCode();
        }
        view.setCountry(null, phoneCode);
    }

    /** Sends the reset code to the email typed (a phone's goes through UserSession.sendVerifyCode). */
    public final void sendValidateCode(CaptchaInfoSend captcha) {
        view.disableResend();
        UserSession session = (UserSession) DeviceManager.getUser();
        ResetPasswordCallback callback = new ResetPasswordCallback(this);
        int type = view.getType();
        if (type == 0 || type == 3) {
            session.api.sendSmsCode("forget", false, phoneCode, countryIso, callback.getAccount(), null, captcha, callback);
        } else {
            session.api.sendEmailCode("forget", false, null, null, callback.getAccount(), callback);
        }
    }

    /** A code was sent: the view says so and counts down 60 seconds before another may be asked for. */
    public final void onCodeSent() {
        view.onSendCodeResult(12, 0, null);
        isCountingDown = true;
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
                isCountingDown = false;
                view.showGetCode();
                view.updateResendState();
            }
        };
        countDown.start();
    }

    /** Checks the code typed; a right one opens the password step, a wrong one is refused on the view (14). */
    public final void checkCode() {
        final String account = view.getAccount().toString();
        final String code = view.getCode().toString();
        final int type = view.getType();
        boolean phone = type == 0 || type == 3;
        UserSession session = (UserSession) DeviceManager.getUser();
        session.api.checkCode("forget", phone ? phoneCode : null, phone ? countryIso : null, account, code, new ICommonCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, AccountConfirmActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("type", type);
                intent.putExtra("account", account);
                intent.putExtra("code", code);
                intent.putExtra("country", phoneCode);
                intent.putExtra("iso", countryIso);
                activity.startActivityForResult(intent, 999);
            }

            @Override
            public void onError2(int errorCode, String message) {
                view.onSendCodeResult(14, errorCode, message);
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
