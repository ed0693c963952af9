/*
 * Serves twelve branches of object construction from one class, chosen by the int factoryId given
 * at construction and stored with three providers. get reads the three providers in order and
 * casts each to the type its branch expects. Most branches then null-check the values with
 * getClass before building the result. Results are a store from PrimitiveSerialDescriptors.create,
 * an OkHttpClient with two interceptors and a disk cache, a result of the retrofit2 builder
 * o0000O00_2, or one of several event, settings and conversation objects. Ids 2 and 8 build
 * identical clients, and ids 3, 9 and every unlisted id share one builder path.
 */
package app.di.factories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.oo000o_2;

import app.remote.proxy.PrimitiveSerialDescriptors;

import app.serialization.Json;

import locale2.CurrentLocaleProvider;

import app.storage.serializer.SerializerBase;

import app.bridge3.AppConfig;

import app.config.SdkConfig;

import app.decode.AbstractDecoder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.OooO_2;
import retrofit2.o0000O00_2;

import zendesk.android.internal.frontendevents.analyticsevents.OooO0O0_2;
import zendesk.android.internal.proactivemessaging.OooO0o_2;
import zendesk.android.settings.internal.SettingsApi;
import zendesk.lorlavex.android.LorlaVex;
import zendesk.okhttp.OooO00o_2;

public final class ServiceClientFactory implements Factory {
    /**
     * Picks the branch in get: 0 to 10 each have a case, and any other value, negatives included,
     * falls to the default builder branch.
     */
    public final int factoryId;
    /**
     * What these hold depends on factoryId; each case casts them to its own types, so a provider
     * of the wrong type fails with ClassCastException in get.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    // The first argument is not used.
    public ServiceClientFactory(Object obj, Provider provider, Provider provider2, Provider provider3, int i) {
        // The id is kept as given, so the caller alone must match it to the provider set passed
        // in.
        this.factoryId = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        switch (this.factoryId) {
            case 0: {
                Context context = (Context) this.firstProvider.get();
                SerializerBase serializer = (SerializerBase) this.secondProvider.get();
                SdkConfig sdkConfig = (SdkConfig) this.thirdProvider.get();
                // These getClass calls throw NullPointerException on null, after all three
                // providers have already run.
                context.getClass();
                serializer.getClass();
                sdkConfig.getClass();
                // The fixed namespace string differs from case 1, and the key is the SdkConfig's
                // storageKey field rather than a provided value.
                return PrimitiveSerialDescriptors.create("zendesk.messaging.android.internal.conversationslistscreen", context,
                        serializer, sdkConfig.storageKey);
            }
            case 1: {
                Context context = (Context) this.firstProvider.get();
                SerializerBase serializer = (SerializerBase) this.secondProvider.get();
                // Unlike case 0, the key comes straight from the third provider and is not
                // null-checked here.
                String storageKey = (String) this.thirdProvider.get();
                context.getClass();
                serializer.getClass();
                return PrimitiveSerialDescriptors.create("zendesk.messaging.android", context, serializer, storageKey);
            }
            case 2: {
                // Builds a new OkHttpClient on each get: the logging interceptor first, then the
                // OooO00o_2 one, since OkHttp runs application interceptors in the order added,
                // with a cache of 20 × 1024 × 1024 = 20971520 bytes in the provided directory.
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) this.firstProvider.get();
                OooO00o_2 zendeskInterceptor = (OooO00o_2) this.secondProvider.get();
                File cacheDir = (File) this.thirdProvider.get();
                loggingInterceptor.getClass();
                zendeskInterceptor.getClass();
                cacheDir.getClass();
                // 20 MB response cache
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).addInterceptor(zendeskInterceptor)
                        .cache(new Cache(cacheDir, 20971520L)).build();
                AbstractDecoder.checkNotNull(client);
                return client;
            }
            case 3: {
                String baseUrl = (String) this.firstProvider.get();
                OkHttpClient client = (OkHttpClient) this.secondProvider.get();
                OooO_2 converterFactory = (OooO_2) this.thirdProvider.get();
                baseUrl.getClass();
                client.getClass();
                converterFactory.getClass();
                // The builder is set up in three steps: base URL through OooO00o, the client into
                // its OooO00o field and the converter factory appended to the OooO0OO list;
                // OooO0O0 then produces the result.
                o0000O00_2 builder = new o0000O00_2();
                builder.OooO00o(baseUrl);
                builder.OooO00o = client;
                builder.OooO0OO.add(converterFactory);
                return builder.OooO0O0();
            }
            case 4: {
                zendesk.android.internal.frontendevents.OooO00o_2 frontendEvents = (zendesk.android.internal.frontendevents.OooO00o_2) this.firstProvider.get();
                CoroutineScope scope = (CoroutineScope) this.secondProvider.get();
                LorlaVex lorlaVex = (LorlaVex) this.thirdProvider.get();
                // No null checks here; the three values go to the constructor as fetched.
                return new OooO0O0_2(frontendEvents, scope, lorlaVex);
            }
            case 5: {
                zendesk.android.internal.frontendevents.OooO00o_2 frontendEvents = (zendesk.android.internal.frontendevents.OooO00o_2) this.firstProvider.get();
                oo000o_2 dispatcher = (oo000o_2) this.secondProvider.get();
                OooO0o_2 solsaVelComponent = (OooO0o_2) this.thirdProvider.get();
                // Built without null checks from the same frontend events type as case 4, plus an
                // oo000o_2 and an OooO0o_2.
                return new zendesk.android.internal.frontendevents.pageviewevents.OooO00o_2(frontendEvents, dispatcher,
                        solsaVelComponent);
            }
            case 6: {
                AppConfig appConfig = (AppConfig) this.firstProvider.get();
                OkHttpClient client = (OkHttpClient) this.secondProvider.get();
                OooO_2 converterFactory = (OooO_2) this.thirdProvider.get();
                appConfig.getClass();
                client.getClass();
                converterFactory.getClass();
                o0000O00_2 builder = new o0000O00_2();
                // Same builder steps as case 3, but the base URL is read from the AppConfig's
                // baseUrl field instead of a String provider.
                builder.OooO00o(appConfig.baseUrl);
                builder.OooO00o = client;
                builder.OooO0OO.add(converterFactory);
                return builder.OooO0O0();
            }
            case 7: {
                SettingsApi settingsApi = (SettingsApi) this.firstProvider.get();
                Json json = (Json) this.secondProvider.get();
                AppConfig appConfig = (AppConfig) this.thirdProvider.get();
                // The three values are passed unchecked into the settings OooO0O0_2.
                return new zendesk.android.settings.internal.OooO0O0_2(settingsApi, json, appConfig);
            }
            // Built exactly as in case 2, from whatever three providers this instance holds.
            case 8: {
                HttpLoggingInterceptor loggingInterceptor = (HttpLoggingInterceptor) this.firstProvider.get();
                OooO00o_2 zendeskInterceptor = (OooO00o_2) this.secondProvider.get();
                File cacheDir = (File) this.thirdProvider.get();
                loggingInterceptor.getClass();
                zendeskInterceptor.getClass();
                cacheDir.getClass();
                // 20 MB response cache
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).addInterceptor(zendeskInterceptor)
                        .cache(new Cache(cacheDir, 20971520L)).build();
                AbstractDecoder.checkNotNull(client);
                return client;
            }
            // Identical to case 3 and to the default branch.
            case 9: {
                String baseUrl = (String) this.firstProvider.get();
                OkHttpClient client = (OkHttpClient) this.secondProvider.get();
                OooO_2 converterFactory = (OooO_2) this.thirdProvider.get();
                baseUrl.getClass();
                client.getClass();
                converterFactory.getClass();
                o0000O00_2 builder = new o0000O00_2();
                builder.OooO00o(baseUrl);
                builder.OooO00o = client;
                builder.OooO0OO.add(converterFactory);
                return builder.OooO0O0();
            }
            case 10: {
                Context context = (Context) this.firstProvider.get();
                CurrentLocaleProvider currentLocaleProvider = (CurrentLocaleProvider) this.secondProvider.get();
                // The cast to Boolean is auto-unboxed, so a null from the third provider throws
                // NullPointerException here.
                boolean booleanValue = (Boolean) this.thirdProvider.get();
                return new zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO0o_2(context,
                        currentLocaleProvider, booleanValue);
            }
            // Reached by any factoryId other than 0 to 10 and built like case 3, so an unexpected
            // id yields this builder result rather than an error.
            default: {
                String baseUrl = (String) this.firstProvider.get();
                OkHttpClient client = (OkHttpClient) this.secondProvider.get();
                OooO_2 converterFactory = (OooO_2) this.thirdProvider.get();
                baseUrl.getClass();
                client.getClass();
                converterFactory.getClass();
                o0000O00_2 builder = new o0000O00_2();
                builder.OooO00o(baseUrl);
                builder.OooO00o = client;
                builder.OooO0OO.add(converterFactory);
                return builder.OooO0O0();
            }
        }
    }

    /**
     * Sets the same four fields as the five-argument constructor, without the extra leading
     * argument.
     */
    public ServiceClientFactory(Provider provider, Provider provider2, Provider provider3, int i) {
        this.factoryId = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }
}
