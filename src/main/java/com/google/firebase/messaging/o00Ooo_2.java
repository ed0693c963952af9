package com.google.firebase.messaging;

import android.util.Log;

import com.zenreno.smart.sdk.network.BizResponse;

import app.core.dispatch.MultiTypeHolder;
import app.network.AgreementLoader;

/**
 * Two roles: told when the agreement server address for a country has been looked up (on success
 * the address is already in the loader's cache, so the agreement is requested again and now goes
 * out; a failed lookup is logged and the agreement is not loaded), and the view holder of a scene
 * command item.
 */
public final class o00Ooo_2 {
    public final AgreementLoader loader;
    public final MultiTypeHolder holder;
    public final String countryCode;
    public final String country;

    /** Scene command item views (kind 16): root, content, icon, name. */
    public final Object o0OoOo0;
    public final Object ooOO;
    public final Object o00O0O;
    public final Object o00Oo0;
    public final int kind;

    public o00Ooo_2(AgreementLoader loader, MultiTypeHolder holder, String countryCode, String country) {
        this.loader = loader;
        this.holder = holder;
        this.countryCode = countryCode;
        this.country = country;
        this.o0OoOo0 = null;
        this.ooOO = null;
        this.o00O0O = null;
        this.o00Oo0 = null;
        this.kind = 0;
    }

    public o00Ooo_2(Object root, Object content, Object icon, Object name, int kind) {
        this.loader = null;
        this.holder = null;
        this.countryCode = null;
        this.country = null;
        this.o0OoOo0 = root;
        this.ooOO = content;
        this.o00O0O = icon;
        this.o00Oo0 = name;
        this.kind = kind;
    }

    /** The address lookup succeeded; an empty answer is treated like a failed lookup. */
    public void OooOO0(BizResponse response, Object url, String api) {
        if (url == null || url.toString().isEmpty()) {
            OooO(response, api);
            return;
        }
        loader.loadAgreement(countryCode, country, holder);
    }

    /** The address lookup failed. */
    public void OooO(BizResponse response, String api) {
        Log.w("AgreementLoader", "agreement url lookup failed for " + country + "/" + countryCode + ": " + response);
    }
}
