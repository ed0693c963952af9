package presenter;

import com.zenreno.smart.sdk.api.ICodeCallback;

/** The answer to the sign-up code's request, for the account typed on the presenter's view. */
public final class SendCodeCallback implements ICodeCallback {
    public final RegisterPresenter presenter;

    public SendCodeCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getAccount() {
        return presenter.accountView.getAccount().toString();
    }

    @Override
    public void onSuccess() {
        presenter.onCodeSent();
    }

    @Override
    public void onError2(int code, String message) {
        presenter.accountView.onVerifyResult(13, code, message);
    }
}
