// Stand-in for the WeChat app: the answer it sends back to the app's WeChat screens (WXEntryActivity, WXPayEntryActivity),
// as the WeChat OpenSDK reads it: the response in the intent's extras, WeChat's token and the message checksum the SDK checks.
package standin.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WeChatApp {
    private static final String PACKAGE = "com.tencent.mm";
    private static final int SDK_VERSION = 0x28000000;

    private WeChatApp() {
    }

    /** The intent WeChat starts [screen] with to hand it [resp]. */
    public static Intent answer(Context context, Class<?> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", SDK_VERSION);
        extras.putString("_mmessage_appPackage", PACKAGE);
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, SDK_VERSION, PACKAGE));
        extras.putInt("_wxapi_command_type", resp.getType());
        return new Intent(context, screen).putExtras(extras);
    }
}
