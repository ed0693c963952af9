package com.google.firebase.messaging;

import android.util.Log;

import com.zenreno.smart.sdk.network.BizResponse;

import app.core.dispatch.MultiTypeHolder;
import app.network.AgreementLoader;

/**
 * Told when the agreement server address for a country has been looked up: on success the address
 * is already in the loader's cache, so the agreement is requested again and now goes out; a failed
 * lookup is logged and the agreement is not loaded.
 */
public final class AgreementUrlCallback {
    public final AgreementLoader loader;
    public final MultiTypeHolder holder;
    public final String countryCode;
    public final String country;

    public AgreementUrlCallback(AgreementLoader loader, MultiTypeHolder holder, String countryCode, String country) {
        this.loader = loader;
        this.holder = holder;
        this.countryCode = countryCode;
        this.country = country;
    }

    /** The address lookup succeeded; an empty answer is treated like a failed lookup. */
    public void onSuccess(BizResponse response, Object url, String api) {
        if (url == null || url.toString().isEmpty()) {
            onFailure(response, api);
            return;
        }
        loader.loadAgreement(countryCode, country, holder);
    }

    /** The address lookup failed. */
    public void onFailure(BizResponse response, String api) {
        Log.w("AgreementLoader", "agreement url lookup failed for " + country + "/" + countryCode + ": " + response);
    }
}
