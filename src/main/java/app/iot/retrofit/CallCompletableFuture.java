package app.iot.retrofit;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The future a CompletableFuture-returning API method hands out: completes with the body of a
 * successful response, fails with HttpException or the call's error, and cancelling it cancels
 * the call.
 */
public final class CallCompletableFuture<T> extends CompletableFuture<T> implements Callback<T> {
    private final Call<?> call;

    public CallCompletableFuture(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            complete(response.body());
        } else {
            completeExceptionally(new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        completeExceptionally(t);
    }
}
