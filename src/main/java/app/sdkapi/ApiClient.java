/*
 * Creates Retrofit service proxies for the SDK's misc API. getMiscApi takes the server last loaded
 * into the app container's UserSession, and falls back to the default server for the device
 * country. createService appends /api/v1/ and reuses the Retrofit cached under that URL in
 * HttpClients.retrofitCache. Otherwise it builds one with fastjson conversion and the long-timeout
 * client.
 */
package app.sdkapi;

import com.zenreno.smart.sdk.ServerUrlProvider;
import com.zenreno.smart.sdk.misc.IMiscApi;
import com.zenreno.smart.sdk.network.HttpClients;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import app.container.AppContainer;
import app.network.UserSession;

import retrofit2.Retrofit;

public abstract class ApiClient {
    public static final IMiscApi getMiscApi() {
        // The field is read directly, so it stays null until the session has loaded a user.
        String server = ((UserSession) AppContainer.getInstance().userSession).server;
        if (server == null) {
            // Passes an empty country code and the device's country, such as "US" under an en_US
            // locale.
            server = ServerUrlProvider.getServerUrl("", Locale.getDefault().getCountry());
        }
        server.getClass();
        return (IMiscApi) createService(IMiscApi.class, server);
    }

    public static final <T> T createService(Class<T> serviceClass, String host) {
        // A host "h" gives "h/api/v1/" as the cache key.
        String baseUrl = host.concat("/api/v1/");
        ConcurrentHashMap retrofitCache = HttpClients.retrofitCache;
        Retrofit retrofit = (Retrofit) retrofitCache.get(baseUrl);
        if (retrofit == null) {
            synchronized (retrofitCache) {
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(baseUrl);
                Retrofit2ConverterFactory factory = Retrofit2ConverterFactory.create();
                builder.addConverterFactory(factory);
                builder.client(HttpClients.getLongTimeoutClient());
                retrofit = builder.build();
                retrofitCache.put(baseUrl, retrofit);
            }
        }
        // Only the Retrofit is cached; each call gets a new service proxy from it.
        return retrofit.create(serviceClass);
    }
}
