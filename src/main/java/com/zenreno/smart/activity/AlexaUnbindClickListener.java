/*
 * Starts unbinding the account from the voice-assistant platform when the dialog button is
 * clicked. It shows loading, checks for a signed-in user, builds a POST request and submits it,
 * and an AlexaBindCallback of kind 0 reports the outcome back to the activity.
 */
package com.zenreno.smart.activity;

import android.view.View;

import com.zenreno.smart.sdk.SdkGlobals;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

import app.network.ApiBase;
import app.remote.RemoteMisc;
import app.network.UserSession;
import app.remote.RemoteResultListener;
import app.container.AppContainer;

import java.util.HashMap;

public final class AlexaUnbindClickListener implements ClickListener {
    public final BindAlexaActivity activity;

    public AlexaUnbindClickListener(BindAlexaActivity bindAlexaActivity) {
        this.activity = bindAlexaActivity;
    }

    @Override // com.zenreno.smart.widget.circledialog.inter.ClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        BindAlexaActivity.Companion stateLock = BindAlexaActivity.Companion;
        // Loading is shown first because both outcomes of the callback hide it.
        baseActivity.showLoading();
        HashMap registry = SdkGlobals.registry;
        org.greenrobot.eventbus.EventBus eventBus = SdkUtils.eventBus;
        AppContainer holder = AppContainer.getInstance();
        AlexaBindCallback callback = new AlexaBindCallback(baseActivity, 0);
        ApiBase accountService = RemoteMisc.api;
        accountService.getClass();
        RRUser user = ((UserSession) AppContainer.getInstance().userSession).getUser();
        // Without a user, the callback gets error 2010 with an empty message, which also closes
        // the loading dialog, and the session is then invalidated without any request being sent.
        if (user == null) {
            callback.onError2(2010, "");
            SdkUtils.invalidateSession();
            return;
        }
        String str = ((UserSession) AppContainer.getInstance().userSession).server;
        // The request goes to the session's server, carries the user's token, and has "platform"
        // set to "ALEXA" in its body.
        ApiRequest apiRequest = new ApiRequest("third/unbind");
        apiRequest.baseUrl = str;
        apiRequest.token = user.getToken();
        apiRequest.method = "post";
        apiRequest.putBodyParam("ALEXA", "platform");
        // The RemoteResultListener wraps the callback so that the network result reaches onSuccess
        // or onError2.
        accountService.networkConfig.submit(apiRequest, Object.class, null, new RemoteResultListener(21, accountService, callback));
    }
}
