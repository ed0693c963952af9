/*
 * Sends the user's account requests to the server and passes each result to the caller's callback.
 * Every method first reads the current user from the UserSession in AppContainer. With no user it
 * reports code 2010 with an empty message, calls SdkUtils.handleLoggedOut and sends nothing.
 * Otherwise it builds an ApiRequest with the session's server as base URL and the user's token,
 * adds body parameters and hands the request to the network layer of the shared api. Either a
 * listener or a dispatcher then routes the reply to the callback. The static initializer builds
 * the single INSTANCE and the api.
 */
package app.remote;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.container.AppContainer;
import app.network.AgreementLoader;
import app.network.ApiBase;
import app.network.UserSession;
import app.conversation.serializers.LazyFactory;
import app.upload.LogPreUrlCallback;

import com.zenreno.smart.react.SignUserAgreementCallback;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.api.IRockMisc;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.NetworkManager;
import com.zenreno.smart.sdk.network.TypedMapRequest;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.random.Random;

public final class RemoteMisc implements IRockMisc {
    public static final RemoteMisc INSTANCE;
    /**
     * Shared by every method. Created in the static block, so it is set before any instance method
     * can run.
     */
    public static final AgreementLoader api;
    public static final Lazy lazyValue;

    public final void uploadLog(String deviceId, String filename, long createTime, LogPreUrlCallback callback) {
        // createTime is boxed to a Long before it goes into the body.
        Long timestamp = createTime;
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        ApiRequest request = new ApiRequest("l/pre");
        request.requireSession = true;
        request.token = user.getToken();
        request.baseUrl = baseUrl;
        // putBodyParam takes the value first and the key second, so "app" is sent under logType.
        request.putBodyParam("app", "logType");
        request.putBodyParam("android", "platform");
        request.putBodyParam(Build.MODEL, "mobileModel");
        request.putBodyParam(Build.VERSION.RELEASE, "osVersion");
        request.putBodyParam(ApiRequest.appVersion, "appVersion");
        request.putBodyParam(deviceId, "deviceId");
        // The uid is the rruid of the user held by the session when this line runs.
        request.putBodyParam(((UserSession) AppContainer.getInstance().userSession).getUser().getRruid(), "uid");
        request.putBodyParam("lz4", "compressType");
        request.putBodyParam("AES", "encryptType");
        request.putBodyParam("syslog", "contentType");
        request.putBodyParam("text", "fileType");
        request.putBodyParam(filename, "filename");
        request.putBodyParam(timestamp, "createTime");
        request.method = "post";
        // The reply is read as a String, and MultiModeDispatcher mode 21 routes it to the
        // LogPreUrlCallback.
        base.networkConfig.submit(request, String.class, null, new MultiModeDispatcher(21, base, callback));
    }

    public final void queryPluginVersions(int[] productIds, IPluginVersionCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        // This check comes after the login check, so a logged-out caller passing an empty array
        // gets 2010, not 1002.
        if (productIds.length == 0) {
            callback.onError2(1002, "");
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        ApiRequest request = new ApiRequest("appplugin");
        request.requireSession = true;
        request.token = user.getToken();
        request.baseUrl = baseUrl;
        request.putBodyParam(40760, "apilevel");
        request.putBodyParam(productIds, "productids");
        request.putBodyParam(2, "type");
        request.method = "post";
        // Unlike the other requests here, this one sets its body to JSON.
        request.body = "json";
        NetworkManager network = base.networkConfig;
        RemoteResultListener resultHandler = new RemoteResultListener(20,
                base, callback);
        // This request skips submit: it is wrapped in a TypedMapRequest and run directly on the
        // network manager's executor.
        TypedMapRequest task = new TypedMapRequest(network, request, resultHandler, 0);
        network.executor.execute(task);
    }

    public final void cancelAgreement(String type, String deviceId, ICommonCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        // requireSession and method are not set here, so both keep the ApiRequest defaults.
        ApiRequest request = new ApiRequest("user/agreement/cancel");
        request.baseUrl = baseUrl;
        request.token = user.getToken();
        request.putBodyParam("PRODUCT", "scope");
        request.putBodyParam(type, "type");
        request.putBodyParam(deviceId, "deviceId");
        // The reply is read as a Boolean and passed on through RemoteResultListener mode 21.
        base.networkConfig.submit(request, Boolean.class, null,
                new RemoteResultListener(21, base, callback));
    }

    public final void signAgreement(String type, int version, String deviceId, String extra,
            SignUserAgreementCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        ApiRequest request = new ApiRequest("user/agreement/sign");
        request.baseUrl = baseUrl;
        request.token = user.getToken();
        request.putBodyParam("PRODUCT", "scope");
        request.putBodyParam(type, "type");
        request.putBodyParam(version, "version");
        request.putBodyParam(deviceId, "deviceId");
        // A null or empty extra is left out of the body entirely.
        if (!TextUtils.isEmpty(extra)) {
            request.putBodyParam(extra, "extra");
        }
        base.networkConfig.submit(request, Boolean.class, null, new MultiModeDispatcher(22, base, callback));
    }

    // The older device page's requests: the app config (its posters and the app's version) and the current
    // activities, on the paths the built code asks them on.

    /** The app config of the build's type (2, or 3 for the Play build): GET /api/v2/appconfig. */
    public final void getAppVersion(int type, com.zenreno.smart.sdk.api.IAppVersionCallback callback) {
        // The boxed type is added to the request as the type parameter.
        send(new ApiRequest("appconfig"), type, com.zenreno.smart.sdk.bean.AppVersion.class, callback);
    }

    /** The activities on offer now: GET /api/v2/activity/current. */
    public final void getActivityList(com.zenreno.smart.sdk.api.ICallback<java.util.List<com.zenreno.smart.sdk.bean.Activity>> callback) {
        // A null type means send adds no type parameter.
        send(new ApiRequest("activity/current"), null, com.zenreno.smart.sdk.bean.Activity.class, callback);
    }

    /**
     * Shared by the two GET requests. It overwrites apiPrefix, base URL, token and method on the
     * request it is given, so callers only supply the path.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void send(ApiRequest request, Integer type, Class<?> resultClass, com.zenreno.smart.sdk.api.ICallback callback) {
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        request.apiPrefix = "/api/v2/";
        request.baseUrl = ((UserSession) AppContainer.getInstance().userSession).server;
        request.token = user.getToken();
        request.method = "get";
        if (type != null) {
            request.putBodyParam(type, "type");
        }
        // On success the parsed data goes to the callback unchanged. On error the response's own
        // code and message are forwarded.
        api.networkConfig.submit(request, resultClass, null, new com.zenreno.smart.sdk.network.Business.ResultListener<Object>() {
            @Override
            public void onSuccess(com.zenreno.smart.sdk.network.BizResponse response, Object data, String tag) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(com.zenreno.smart.sdk.network.BizResponse response, String tag) {
                callback.onError2(response.getCode(), response.getMsg());
            }
        });
    }

    static {
        // INSTANCE is assigned before api, and api is created last in this block.
        RemoteMisc instance = new RemoteMisc();
        INSTANCE = instance;
        lazyValue = LazyKt.lazy(new LazyFactory(25));
        byte[] nonces = Random.Default.nextBytes(9);
        Base64.encodeToString(nonces, 2);
        long seconds = System.currentTimeMillis() / 1000L;
        api = new AgreementLoader();
    }
}
