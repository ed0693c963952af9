/*
 * Dagger Factory with three modes over one provider: mode 0 builds a zendesk.okhttp OooO00o_2 from
 * six header names paired with value objects, mode 1 wraps a MultiRoleHandler in a
 * SerializerHolder, and higher modes create an AnalyticsService implementation from Retrofit. The
 * caller picks the mode and must pass a provider whose type matches the cast that mode makes.
 */
package zendesk.analyticskit.android.internal.di;

import app.bluetooth.MultiRoleHandler;

import app.storage.serializer.SerializerHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import injection.ProviderFactory;

import java.util.Set;

import kotlin.Pair;
import kotlin.collections.o000oOoO_2;

import locale2.CurrentLocaleProvider;

import retrofit2.Retrofit;

import zendesk.analyticskit.android.internal.data.AnalyticsService;

public final class OooO_2 implements Factory {
    public final Provider OooO0O0;
    // Selects which of the merged factories this instance serves.
    public final int OooO00o;

    /**
     * The module argument is ignored; only the provider and the mode are kept.
     */
    public OooO_2(Object module, Provider provider, int caseIndex) {
        this.OooO00o = caseIndex;
        this.OooO0O0 = provider;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0:
                CurrentLocaleProvider localeProvider = (CurrentLocaleProvider) ((dagger.internal.OooO00o_2) this.OooO0O0).get();
                // Five header values are objects built with a null argument; only the
                // Accept-Language entry also receives the locale provider.
                AnalyticsKitNetworkModule$providesHeaderInterceptor$1 valueObj = new AnalyticsKitNetworkModule$providesHeaderInterceptor$1(null);
                AnalyticsKitNetworkModule$providesHeaderInterceptor$2 valueObj2 = new AnalyticsKitNetworkModule$providesHeaderInterceptor$2(null);
                AnalyticsKitNetworkModule$providesHeaderInterceptor$4 valueObj3 = new AnalyticsKitNetworkModule$providesHeaderInterceptor$4(null);
                AnalyticsKitNetworkModule$providesHeaderInterceptor$5 valueObj4 = new AnalyticsKitNetworkModule$providesHeaderInterceptor$5(null);
                AnalyticsKitNetworkModule$providesHeaderInterceptor$6 valueObj5 = new AnalyticsKitNetworkModule$providesHeaderInterceptor$6(null);
                Pair[] pairs = new Pair[]{
                        new Pair("Accept", valueObj),
                        new Pair("Content-Type", valueObj2),
                        new Pair("Accept-Language", new AnalyticsKitNetworkModule$providesHeaderInterceptor$3(localeProvider, null)),
                        new Pair("User-Agent", valueObj3),
                        new Pair("X-Zendesk-Client", valueObj4),
                        new Pair("X-Zendesk-Client-Version", valueObj5)
                };
                // The pair array is converted to a Set of entries before the interceptor takes it.
                Set entries = o000oOoO_2.oo000o(pairs);
                zendesk.okhttp.OooO00o_2 interceptor = new zendesk.okhttp.OooO00o_2(entries);
                return interceptor;
            case 1:
                Object multiRoleHandler = ((ProviderFactory) this.OooO0O0).get();
                SerializerHolder holder = new SerializerHolder((MultiRoleHandler) multiRoleHandler);
                return holder;
            default:
                // getClass() on both the Retrofit instance and the created service throws
                // NullPointerException if either is null.
                Object retrofit = this.OooO0O0.get();
                ((Retrofit) retrofit).getClass();
                // Retrofit.create returns a proxy that implements the interface's declared calls.
                Object service = ((Retrofit) retrofit).create(AnalyticsService.class);
                service.getClass();
                return (AnalyticsService) service;
        }
    }
}
