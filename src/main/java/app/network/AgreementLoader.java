/*
 * Fetches the app agreement and policy for a country. The server base URL is looked up in the
 * shared country cache, by country name when one is given and then by country code. On a hit, a
 * GET appAgreementAndPolicy request runs on the network manager's executor and reports through a
 * ScrollController wrapping the holder. On a miss, a geturlbycountry or geturlbycountrycode
 * request is submitted instead, and its "url" result goes to a listener wrapping an
 * AgreementUrlCallback.
 */
package app.network;

import android.text.TextUtils;

import com.google.firebase.messaging.AgreementUrlCallback;
import com.zenreno.smart.sdk.ServerUrlProvider;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.TypedMapRequest;

import app.core.dispatch.MultiTypeHolder;


import app.scroll.ScrollController;

public final class AgreementLoader extends ApiBase {
    public AgreementLoader() {
    }

    public void loadAgreement(String countryCode, String country, MultiTypeHolder multiTypeHolder) {
        AgreementUrlCallback urlCallback = new AgreementUrlCallback(this, multiTypeHolder, countryCode, country);
        // A null or empty country skips the name lookup, and the code lookup alone decides.
        String baseUrl = TextUtils.isEmpty(country) ? null : (String) this.countryCache.get(country);
        if (baseUrl == null) {
            baseUrl = (String) this.countryCache.get(countryCode);
        }
        // Without a cached server URL, it is requested first
        if (baseUrl == null) {
            app.bridge3.MultiTypeHolder urlListener = new app.bridge3.MultiTypeHolder(this, urlCallback, country, countryCode, 16);
            ApiRequest urlRequest;
            // The URL request's name follows whether a country name was given.
            if (TextUtils.isEmpty(country)) {
                urlRequest = new ApiRequest("geturlbycountrycode");
            } else {
                urlRequest = new ApiRequest("geturlbycountry");
            }
            urlRequest.requireSession = false;
            urlRequest.baseUrl = ServerUrlProvider.getServerUrl(countryCode, country);
            urlRequest.putBodyParam(countryCode, "countrycode");
            urlRequest.putBodyParam(country, "country");
            this.networkConfig.submit(urlRequest, String.class, "url", urlListener);
        }
        // baseUrl is not reassigned in the miss branch, so exactly one of the two requests is sent
        // per call.
        if (baseUrl != null) {
            ApiRequest agreementRequest = new ApiRequest("appAgreementAndPolicy");
            agreementRequest.requireSession = false;
            agreementRequest.baseUrl = baseUrl;
            agreementRequest.method = "get";
            agreementRequest.putBodyParam(countryCode, "countrycode");
            agreementRequest.putBodyParam(country, "country");
            ScrollController listener = new ScrollController(multiTypeHolder, 4);
            this.networkConfig.getClass();
            // Built directly and handed to the executor rather than going through submit.
            TypedMapRequest task = new TypedMapRequest(this.networkConfig, agreementRequest, listener, 1);
            this.networkConfig.executor.execute(task);
        }
    }
}
