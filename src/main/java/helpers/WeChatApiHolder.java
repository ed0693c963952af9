package helpers;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenreno.smart.HiltSingletonComponentImpl;
import com.zenreno.smart.SmartApp;
import com.zenreno.smart.sdk.SdkUtils;

/** The app's WeChat OpenSDK handle (the singleton component's WxApiProvider), for the older screens. */
public final class WeChatApiHolder {
    public final IWXAPI api;

    private WeChatApiHolder(IWXAPI api) {
        this.api = api;
    }

    public static WeChatApiHolder getInstance() {
        SmartApp app = (SmartApp) SdkUtils.appContext.getApplicationContext();
        return new WeChatApiHolder(((HiltSingletonComponentImpl) app.generatedComponent()).wxApiProvider().api);
    }
}
