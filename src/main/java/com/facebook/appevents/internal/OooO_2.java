package com.facebook.appevents.internal;

import com.zenreno.internal.common.bean.Region;
import com.zenreno.internal.common.network.RegionRegistry;
import com.zenreno.internal.common.network.api.IotApi;
import com.zenreno.sdk.bean.IotUser;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.iot.retrofit.RetrofitFactory;
import app.user.UserManager2;

import retrofit2.Retrofit;

/**
 * The IoT cloud client the SDK's API wrappers share.
 */
public final class OooO_2 {

    private OooO_2() {
    }

    /** One IoT client per base URL, so a region change gets its own client. */
    private static final ConcurrentHashMap<String, Retrofit> iotClients = new ConcurrentHashMap<>();

    /**
     * The IoT API base URL: the signed-in user's region, from the registry, else from the stored
     * user (the registry is only filled when a user is saved).
     */
    public static String OooOOoo() {
        Region region = RegionRegistry.getInstance().region;
        if (region == null || region.getApiUrl().isEmpty()) {
            IotUser user = UserManager2.getInstance().getRRUser();
            if (user != null) {
                region = user.getR();
            }
        }
        return region == null ? "" : region.getApiUrl();
    }

    /** The IoT Retrofit client for baseUrl, built with Hawk signing on first use. */
    public static Retrofit OooOo0o(String baseUrl) {
        Retrofit retrofit = iotClients.get(baseUrl);
        if (retrofit == null) {
            retrofit = RetrofitFactory.createService(baseUrl);
            Retrofit previous = iotClients.putIfAbsent(baseUrl, retrofit);
            if (previous != null) {
                retrofit = previous;
            }
        }
        return retrofit;
    }

    /** The IoT API of the current region. */
    public static IotApi OooOo0O() {
        return OooOo0o(OooOOoo()).create(IotApi.class);
    }

    /** A read-only set holding just element. */
    public static <T> Set<T> Oooo0o0(T element) {
        return Collections.singleton(element);
    }
}
