package presenter;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.view.IAccountConfirmView;

import java.util.regex.Pattern;

import app.network.UserSession;
import common.ActivityHelper;
import errors.ErrorCodeUtil;

/**
 * The password step of the older sign-up and reset screens. Sign-up (mode 0, submit) opens the account with the code
 * the earlier step checked and signs it in, then the home screen opens; a reset (mode 1, the screen's confirm) sets the
 * password and the screen closes with RESULT_OK. A refusal reaches the view as error 15 with the server's reason.
 */
public final class ConfirmPresenter extends BasePresenter {
    public final Activity activity;
    public final IAccountConfirmView view;
    /** 6 to 20 characters, not all digits and not all letters. */
    public final Pattern passwordPattern = Pattern.compile("^(?!^[0-9]+$)(?!^[A-Za-z]+$).{6,20}$");
    /** The account name (phone or email) the earlier step checked. */
    public final CharSequence account;
    /** The dialing code of a phone account. */
    public final String countryCode;
    /** The answer to the password's request. */
    public final ICommonCallback callback;

    public ConfirmPresenter(Activity activity, IAccountConfirmView view) {
        super(activity);
        this.activity = activity;
        this.view = view;
        this.account = view.getAccount();
        this.countryCode = activity.getIntent().getStringExtra("country");
        this.callback = new ICommonCallback() {
            @Override
            public void onSuccess() {
                view.hideLoading();
                activity.setResult(Activity.RESULT_OK);
                if (view.getMode() == 0) {
                    ActivityHelper.prepareFinish(activity, null);
                }
                activity.finish();
            }

            @Override
            public void onError2(int code, String message) {
                view.hideLoading();
                view.showError(15, ErrorCodeUtil.getMessage(code), message);
            }
        };
    }

    /** Opens the account with the password typed (sign-up). */
    public final void submit() {
        view.showLoading();
        String version = view.getVersion();
        int agreementVersion = version == null ? 0 : Integer.parseInt(version.isEmpty() ? "0" : version);
        UserSession session = (UserSession) DeviceManager.getUser();
        session.api.register(countryCode, view.getIso(), account.toString(), view.getPassword().toString(), view.getCode(), agreementVersion, callback);
    }
}
