/*
 * Builds an authenticated POST to user/push/register for the signed-in user, aimed at the
 * session's server, and submits it through the shared RemoteMisc API's network config; the outcome
 * reaches the SDK callback.
 */
package app.remote;

import app.container.AppContainer;
import app.network.ApiBase;
import app.network.UserSession;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.enums.PushChannelType;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;

/**
 * Registers the device's push token with the cloud for the signed-in user, the same way the
 * RemoteMisc account requests are sent. The answer goes to the callback.
 */
public final class RemotePush {

    private RemotePush() {
    }

    public static void registerPush(String token, PushChannelType channel, String locale, String language,
            IResultDataCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        // With no user there is no token to send: the callback gets code 2010 with an empty
        // message, then the logged-out handling runs, and no request is made.
        if (user == null) {
            callback.onError("2010", "");
            SdkUtils.handleLoggedOut();
            return;
        }
        ApiRequest request = new ApiRequest("user/push/register");
        request.baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        request.token = user.getToken();
        request.method = "post";
        // Each call passes the value first and the field name second; osType is always the literal
        // android.
        request.putBodyParam(token, "pushToken");
        request.putBodyParam(channel.getValue(), "pushChannel");
        request.putBodyParam(locale, "locale");
        request.putBodyParam(language, "lang");
        request.putBodyParam("android", "osType");
        base.networkConfig.submit(request, Object.class, null, new Business.ResultListener<Object>() {
            @Override
            public void onSuccess(BizResponse response, Object data, String api) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(BizResponse response, String api) {
                // The numeric code is passed to the callback as a string before the shared auth
                // error handling sees it.
                callback.onError(String.valueOf(response.getCode()), response.getMsg());
                ApiBase.handleAuthError(response.getCode());
            }
        });
    }
}
