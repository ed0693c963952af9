package presenter;

import com.zenreno.smart.sdk.api.ICodeCallback;

/** The answer to the sign-in code's request, for the phone typed on the presenter's view. */
public final class LoginCallback implements ICodeCallback {
    public final LoginPresenter presenter;

    public LoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getAccount() {
        return presenter.view.getPhone().toString();
    }

    @Override
    public void onSuccess() {
        presenter.onCodeSent();
    }

    @Override
    public void onError2(int code, String message) {
        presenter.view.handleMessage(13, code, message);
    }
}
