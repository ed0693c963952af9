package presenter;

import com.zenreno.smart.sdk.api.ICodeCallback;

/** The answer to the reset code's request, for the account typed on the presenter's view. */
public final class ResetPasswordCallback implements ICodeCallback {
    public final ResetPasswordPresenter presenter;

    public ResetPasswordCallback(ResetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getAccount() {
        return presenter.view.getAccount().toString();
    }

    @Override
    public void onSuccess() {
        presenter.onCodeSent();
    }

    @Override
    public void onError2(int code, String message) {
        presenter.view.onSendCodeResult(13, code, message);
    }
}
