package app.remote;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.core.AppContainer;
import app.network.AgreementLoader;
import app.network.ApiBase;
import app.network.UserSession;
import app.providers.LazyFactory;
import app.upload.LogPreUrlCallback;

import com.zenreno.smart.react.SignUserAgreementCallback;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.api.IPluginVersionCallback;
import com.zenreno.smart.sdk.api.IRockMisc;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.NetworkManager;
import com.zenreno.smart.sdk.network.RequestTask;
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher;

import kotlin.Lazy;
import kotlin.OooOO0_2;
import kotlin.random.Random;

/**
 * Singleton for account-level requests. Each call needs a logged-in user, and problems are
 * reported through the callback rather than thrown.
 */
public final class RemoteMisc implements IRockMisc {
    public static final RemoteMisc INSTANCE;
    public static final AgreementLoader api;
    public static final Lazy lazyValue;

    public final void uploadLog(String deviceId, String filename, long createTime, LogPreUrlCallback callback) {
        Long timestamp = createTime;
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        // With no user, the callback gets code 2010 and the logged-out handler runs. No request is
        // built or sent.
        if (user == null) {
            callback.onError(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).baseUrl;
        ApiRequest request = new ApiRequest("l/pre");
        request.authRequired = true;
        request.token = user.getToken();
        request.baseUrl = baseUrl;
        // addParam takes the value first and the parameter name second.
        request.addParam("app", "logType");
        request.addParam("android", "platform");
        request.addParam(Build.MODEL, "mobileModel");
        request.addParam(Build.VERSION.BASE_OS, "osVersion");
        request.addParam(ApiRequest.appVersion, "appVersion");
        request.addParam(deviceId, "deviceId");
        // Reads the user from the session again instead of using the user checked above.
        request.addParam(((UserSession) AppContainer.getInstance().userSession).getUser().getRruid(), "uid");
        request.addParam("lz4", "compressType");
        request.addParam("AES", "encryptType");
        request.addParam("syslog", "contentType");
        request.addParam("text", "fileType");
        request.addParam(filename, "filename");
        request.addParam(timestamp, "createTime");
        request.method = "post";
        base.network.enqueue(request, String.class, null, new MultiModeDispatcher(21, base, callback));
    }

    public final void queryPluginVersions(int[] productIds, IPluginVersionCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        // Same logged-out handling as uploadLog.
        if (user == null) {
            callback.onError(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        // An empty id list is rejected here with code 1002 before any request is built.
        if (productIds.length == 0) {
            callback.onError(1002, "");
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).baseUrl;
        ApiRequest request = new ApiRequest("appplugin");
        request.authRequired = true;
        request.token = user.getToken();
        request.baseUrl = baseUrl;
        request.addParam(40760, "apilevel");
        request.addParam(productIds, "productids");
        request.addParam(2, "type");
        request.method = "post";
        // This request goes out as JSON and runs directly on the network executor instead of going
        // through enqueue.
        request.contentType = "json";
        NetworkManager network = base.network;
        io.reactivex.internal.operators.single.OooO0o_2 resultHandler = new io.reactivex.internal.operators.single.OooO0o_2(20,
                base, callback);
        RequestTask task = new RequestTask(network, request, resultHandler, 0);
        network.executor.execute(task);
    }

    public final void cancelAgreement(String type, String deviceId, ICommonCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).baseUrl;
        // Unlike the two requests above, this one sets neither authRequired nor method, so
        // ApiRequest's defaults apply.
        ApiRequest request = new ApiRequest("user/agreement/cancel");
        request.baseUrl = baseUrl;
        request.token = user.getToken();
        request.addParam("PRODUCT", "scope");
        request.addParam(type, "type");
        request.addParam(deviceId, "deviceId");
        base.network.enqueue(request, Boolean.class, null,
                new io.reactivex.internal.operators.single.OooO0o_2(21, base, callback));
    }

    public final void signAgreement(String type, int version, String deviceId, String extra,
            SignUserAgreementCallback callback) {
        ApiBase base = RemoteMisc.api;
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        if (user == null) {
            callback.onError(2010, "");
            SdkUtils.handleLoggedOut();
            return;
        }
        String baseUrl = ((UserSession) AppContainer.getInstance().userSession).baseUrl;
        ApiRequest request = new ApiRequest("user/agreement/sign");
        request.baseUrl = baseUrl;
        request.token = user.getToken();
        request.addParam("PRODUCT", "scope");
        request.addParam(type, "type");
        request.addParam(version, "version");
        request.addParam(deviceId, "deviceId");
        // TextUtils.isEmpty treats null as empty, so extra is sent only when it has content.
        if (!TextUtils.isEmpty(extra)) {
            request.addParam(extra, "extra");
        }
        base.network.enqueue(request, Boolean.class, null, new MultiModeDispatcher(22, base, callback));
    }

    static {
        RemoteMisc instance = new RemoteMisc();
        INSTANCE = instance;
        // Creation is deferred; the factory runs on first access.
        lazyValue = OooOO0_2.OooO0OO(new LazyFactory(25));
        byte[] nonces = Random.Default.nextBytes(9);
        Base64.encodeToString(nonces, 2);
        long seconds = System.currentTimeMillis() / 1000L;
        // api is assigned last. Any code run earlier in this block that reads it would see null.
        api = new AgreementLoader();
    }
}
