package com.zenreno.smart.wxapi;

import events.WxAuthEvent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Objects;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.refactor.data.repo.WxApiProvider;
import com.zenreno.smart.refactor.ui.plugins.modules.WxLoginRequest;
import com.zenreno.smart.sdk.EventBusHolder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import app.logging.Logger2;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashSet;

import javax.inject.Inject;

import logging.ErrorLogger;

import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.activity.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@AndroidEntryPoint
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, GeneratedComponentManagerHolder {
    @Inject
    public WxApiProvider wxRepository;

    // Hilt injection, as ActivityInjectorListener (kind 40) expects it.
    public boolean injected = false;
    /**
     * Per-activity Hilt component manager, returned by both generatedComponent and
     * componentManager.
     */
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    public WXEntryActivity() {
        // The listener is registered in the constructor so that it fires when the activity's
        // context becomes available, during onCreate.
        addOnContextAvailableListener(new ActivityInjectorListener(this, 40));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final String viewName() {
        return "WXEntryActivity";
    }

    /** WeChat's sign-in answer comes before anyone is signed in. */
    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because it dispatches the context-available listener
        // that injects wxRepository, which the next step reads.
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            wxRepository.api.handleIntent(intent, this);
        } catch (Exception e) {
            // An exception from handleIntent is printed instead of ending the launch.
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return the latest WeChat intent.
        setIntent(intent);
        wxRepository.api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The loop walks a copy because matched entries are removed from requests inside it.
            for (WxLoginRequest request : new HashSet<>((HashSet<WxLoginRequest>) WxLoginRequest.requests)) {
                if (request.promise == null) {
                    continue;
                }
                switch (resp.errCode) {
                    // Arrow cases do not fall through. A successful response that is not a
                    // SendAuth.Resp with state "plugin_wx_login" therefore leaves the request
                    // pending, and the loop moves on.
                    case BaseResp.ErrCode.ERR_OK -> {
                        if (resp instanceof SendAuth.Resp r && Objects.equals(r.state, "plugin_wx_login")) {
                            WritableMap map = Arguments.createMap();
                            map.putString("code", r.code);
                            Promise promise = request.promise;
                            if (promise != null) {
                                promise.resolve(map);
                            }
                            // The request is removed and its promise cleared so that it is settled
                            // at most once.
                            WxLoginRequest.requests.remove(request);
                            request.promise = null;
                            Logger2.log("WXEntryActivity", "wx response handled by rn");
                            // Returning here means the first matching request consumes the code,
                            // and the bind and deep-link handling below is skipped.
                            finish();
                            return;
                        }
                    }
                    default -> {
                        // Any non-OK code rejects each pending request, using the code as a string
                        // and errStr as the message.
                        request.promise.reject(String.valueOf(resp.errCode), resp.errStr);
                        WxLoginRequest.requests.remove(request);
                        request.promise = null;
                    }
                }
            }
            // Reached when no plugin request resolved the result.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                String state = sendResp.state;
                if (state.equals("bind_wx")) {
                    EventBusHolder.bus.post(new WxAuthEvent(sendResp.code, 0));
                } else if (state.contains("wxLogin_")) {
                    try {
                        startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(
                                                "zenreno://account/wechat/login?code=" + ((SendAuth.Resp) resp).code
                                        )
                                )
                        );
                    } catch (Exception e) {
                        // A failed launch is logged, and the activity still finishes below.
                        ErrorLogger.error(e, new StringBuilder("onResp wechat login startActivity fail message: "), "WXEntryActivity");
                    }
                }
            }
        }
        finish();
    }
}
