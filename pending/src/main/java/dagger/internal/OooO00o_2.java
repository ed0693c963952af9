package dagger.internal;

import android.content.Context;
import android.text.format.DateFormat;

import java.io.File;

import listener.ClickListener2;

import serialization.Json;

import app.proactive.model.JwtDecoder;

import config.SdkConfig;

import locale2.CurrentLocaleProvider;

import network.NetworkClient;

import okhttp3.MediaType;

import retrofit2.Retrofit;

import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;
import zendesk.android.settings.internal.SettingsApi;

/**
 * One class serves several bindings. The switch id picks what get builds from the provider's
 * value, and any id outside 0..10 takes the default branch.
 */
public final class OooO00o_2 implements Factory {
    public final int OooO00o;
    public Provider OooO0O0;

    /**
     * Leaves the provider null, so get reports and returns null.
     */
    public OooO00o_2() {
        this.OooO00o = 0;
    }

    public OooO00o_2(Provider provider, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = provider;
    }

    /**
     * The first argument is ignored.
     */
    public OooO00o_2(Object ignored, Provider provider, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = provider;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0: {
                Provider provider = this.OooO0O0;
                if (provider != null) {
                    return provider.get();
                }
                ClickListener2.reportNull();
                return null;
            }
            case 1: {
                Retrofit retrofit = (Retrofit) this.OooO0O0.get();
                // The getClass calls throw NullPointerException on a null value before it is used.
                retrofit.getClass();
                Object obj = retrofit.create(FrontendEventsApi.class);
                obj.getClass();
                return (FrontendEventsApi) obj;
            }
            case 2:
                return new JwtDecoder((Json) this.OooO0O0.get());
            case 3:
                return new CurrentLocaleProvider((Context) this.OooO0O0.get());
            case 4: {
                Context context = (Context) this.OooO0O0.get();
                context.getClass();
                // Returns a boxed Boolean.
                return DateFormat.is24HourFormat(context);
            }
            case 5: {
                SdkConfig sdkConfig = (SdkConfig) this.OooO0O0.get();
                sdkConfig.getClass();
                return sdkConfig.value;
            }
            case 6: {
                Retrofit retrofit = (Retrofit) this.OooO0O0.get();
                retrofit.getClass();
                Object obj = retrofit.create(ProactiveMessagingService.class);
                obj.getClass();
                return (ProactiveMessagingService) obj;
            }
            case 7: {
                Retrofit retrofit = (Retrofit) this.OooO0O0.get();
                retrofit.getClass();
                Object obj = retrofit.create(SettingsApi.class);
                obj.getClass();
                return (SettingsApi) obj;
            }
            case 8:
                return new zendesk.android.internal.network.OooO0O0_2((NetworkClient) this.OooO0O0.get());
            case 9: {
                Context context = (Context) this.OooO0O0.get();
                context.getClass();
                // Only builds the path; the File constructor creates nothing on disk.
                return new File(context.getCacheDir(), "zendesk.android");
            }
            case 10: {
                Json json = (Json) this.OooO0O0.get();
                json.getClass();
                return com.google.firebase.OooO0O0_2.OooO0oo(json, MediaType.Companion.get("application/json"));
            }
            default: {
                // The provider must yield this settings type, or the cast throws
                // ClassCastException.
                zendesk.android.settings.internal.OooO0O0_2 settingsSource = (zendesk.android.settings.internal.OooO0O0_2) this.OooO0O0.get();
                return new zendesk.android.settings.internal.OooO00o_2(settingsSource);
            }
        }
    }


}
