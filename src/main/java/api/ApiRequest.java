package api;

import com.facebook.appevents.internal.IotClients;
import com.zenreno.internal.common.network.api.ApiBase;
import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ActivationTokenBean;

import retrofit2.Call;

/** The IoT API calls of the simple activator, enqueued so that cancelAll stops them. */
public final class ApiRequest extends ApiBase {
    /** The device that registered under the activation token (the answer's result is null until one has). */
    public Call queryDeviceByToken(ActivationTokenBean token, IResultDataCallback callback) {
        Call call = IotClients.api().getNewAddDevice(token.getS(), token.getT());
        enqueue(call, callback, true);
        return call;
    }
}
