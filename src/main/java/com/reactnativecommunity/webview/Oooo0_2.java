package com.reactnativecommunity.webview;

import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.SignKey;
import com.zenreno.smart.sdk.model.SignKeyFetcher;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.BizResponse;
import com.zenreno.smart.sdk.network.Business;
import com.zenreno.smart.widget.circledialog.CircleDialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The sign key's answer (SignKeyFetcher.fetchSignKey): the key and the nonce it was asked with become the requests'
 * signature (ApiRequest.sessionToken and sessionSecret), and the caller hears the key; a failure goes to its onError2.
 * R8 merged into it the builder of a CircleDialog (the log upload's date picker): the window's place (OooOOo), the
 * layout and its binder (OooOOo0), then create (OooOOOo) and show (OooOoo); the dialog it builds is o0OoOo0.
 */
public final class Oooo0_2 implements Business.ResultListener<SignKey> {
    public final SignKeyFetcher model;
    public final ICallback callback;
    public final String nonce;

    public Oooo0_2(SignKeyFetcher model, ICallback callback, String nonce) {
        this.model = model;
        this.callback = callback;
        this.nonce = nonce;
        this.activity = null;
        this.o0OoOo0 = null;
    }

    // The dialog builder's role.
    public final FragmentActivity activity;
    public final Object o0OoOo0;
    private int layoutRes;
    private Function2<View, CircleDialog, Unit> binder;

    public Oooo0_2(FragmentActivity activity) {
        this.model = null;
        this.callback = null;
        this.nonce = null;
        this.activity = activity;
        this.o0OoOo0 = new CircleDialog();
    }

    public Oooo0_2 OooOOo(int gravity) {
        ((CircleDialog) o0OoOo0).getParams().setGravity(gravity);
        return this;
    }

    public Oooo0_2 OooOOo0(int layoutRes, Function2<View, CircleDialog, Unit> binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
        return this;
    }

    /** Hands the layout and its binder to the dialog. */
    public Oooo0_2 OooOOOo() {
        ((CircleDialog) o0OoOo0).getParams().setLayoutRes(layoutRes);
        ((CircleDialog) o0OoOo0).getParams().setBinder(binder);
        return this;
    }

    public CircleDialog OooOoo() {
        CircleDialog dialog = (CircleDialog) o0OoOo0;
        dialog.show(activity.getSupportFragmentManager(), "CircleDialog");
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(BizResponse response, SignKey data, String api) {
        if (data == null || data.getK().isEmpty()) {
            callback.onError2(response == null ? -1 : response.getCode(), "no sign key");
            return;
        }
        ApiRequest.sessionToken = data.getK();
        ApiRequest.sessionSecret = nonce;
        callback.onSuccess(data);
    }

    @Override
    public void onError(BizResponse response, String api) {
        callback.onError2(response == null ? -1 : response.getCode(), response == null ? "" : response.getMsg());
    }
}
