/*
 * Serves two roles. As a retrofit Callback it forwards each failure or response, together with the
 * wrapped callback, to the executor held by the OooOO0O_2 in retrofit. As a plain two-field
 * holder, its int constructor seeds default values chosen by mode.
 */
package app.ui.misc;

import dto.brands.CacheConfig;

import app.retryerror.RetryErrorState;

import app.conversation.state.ConversationViewMapper;

import app.state.ArticleFeedbackBannerState;

import app.client.ClientCallbacks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.OooOO0O_2;
import retrofit2.OooOO0_2;
import retrofit2.Response;

public final class CallbackDispatcher implements Callback {
    public Object callback;
    public Object retrofit;

    @Override
    public final void onFailure(Call call, Throwable th) {
        ((OooOO0O_2) this.retrofit).Ooooooo.execute(new OooOO0_2(this, (Callback) this.callback, th, 0));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ((OooOO0O_2) this.retrofit).Ooooooo.execute(new OooOO0_2(this, (Callback) this.callback, response, 1));
    }

    public CallbackDispatcher() {
    }

    public CallbackDispatcher(int i) {
        // Modes 1, 2 and 3 each have their own defaults, and any other value, including the 0 used
        // by ActionState.toBuilder, takes the last branch. Mode 3 sets only retrofit and leaves
        // callback null.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    this.callback = new CacheConfig(4);
                    this.retrofit = new AnchorDetachListener("", false, null, null, null, true);
                    return;
                }
                this.retrofit = new ClientCallbacks("", "", 0, 0);
                return;
            }
            this.callback = new ConversationViewMapper(5);
            this.retrofit = new ArticleFeedbackBannerState(0, 0, 0);
            return;
        }
        this.callback = new CacheConfig(9);
        this.retrofit = new RetryErrorState("", 0, "", 0);
    }
}
