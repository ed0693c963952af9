package app.sdkapi;

import com.zenreno.smart.sdk.ServerUrlProvider;
import com.zenreno.smart.sdk.misc.IMiscApi;
import com.zenreno.smart.sdk.network.HttpClients;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.agreement.AgreementInfo;
import app.container.AppContainer;
import app.network.UserSession;

import retrofit2.o0000O00_2;
import retrofit2.o0000oo_2;

public abstract class ApiClient {
    public static final IMiscApi getMiscApi() {
        // Uses the session's server when set, otherwise one chosen from the device's country with
        // an empty first argument.
        String server = ((UserSession) AppContainer.getInstance().userSession).server;
        if (server == null) {
            server = ServerUrlProvider.getServerUrl("", Locale.getDefault().getCountry());
        }
        server.getClass();
        return (IMiscApi) createService(IMiscApi.class, server);
    }

    public static final Object createService(Class serviceClass, String host) {
        // The full base URL is the cache key, e.g. host "h" gives "h/api/v1/".
        String baseUrl = host.concat("/api/v1/");
        ConcurrentHashMap retrofitCache = HttpClients.retrofitCache;
        o0000oo_2 retrofit = (o0000oo_2) retrofitCache.get(baseUrl);
        // A miss builds a client under the cache map's lock, using the long-timeout HTTP client,
        // and caches it.
        if (retrofit == null) {
            synchronized (retrofitCache) {
                o0000O00_2 builder = new o0000O00_2();
                builder.OooO00o(baseUrl);
                AgreementInfo factory = AgreementInfo.create();
                builder.OooO0OO.add(factory);
                builder.OooO0OO(HttpClients.getLongTimeoutClient());
                retrofit = builder.OooO0O0();
                retrofitCache.put(baseUrl, retrofit);
            }
        }
        return retrofit.OooO0O0(serviceClass);
    }
}
