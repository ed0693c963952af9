package presenter;

import android.content.Intent;

import com.zenreno.smart.activity.AccountConfirmActivity;
import com.zenreno.smart.sdk.api.ICommonCallback;

/**
 * The answer to the sign-up code's check: a right code goes on to the password step (AccountConfirmActivity, mode 0)
 * with the account, its region, code and the agreements' version; a wrong one is refused on the view (14).
 */
public final class RegisterApiCallback implements ICommonCallback {
    public final RegisterPresenter presenter;
    public final String account;
    public final String code;

    public RegisterApiCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
        this.account = presenter.accountView.getAccount().toString();
        this.code = presenter.accountView.getPassword().toString();
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent(presenter.activity, AccountConfirmActivity.class);
        intent.putExtra("mode", 0);
        intent.putExtra("type", presenter.accountView.getType());
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        intent.putExtra("country", presenter.phoneCode);
        intent.putExtra("iso", presenter.countryIso);
        intent.putExtra("version", presenter.agreementVersion);
        presenter.activity.startActivityForResult(intent, 999);
    }

    @Override
    public void onError2(int code, String message) {
        presenter.accountView.onVerifyResult(14, code, message);
    }
}
