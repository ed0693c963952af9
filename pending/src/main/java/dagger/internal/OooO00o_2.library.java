// Cut from src/main/java/dagger/internal/OooO00o_2.java (first-commit text, lines unchanged): branches of this R8-merged factory
// that only library code used (Zendesk SDK bindings); no project caller creates these switch ids.
package dagger.internal;

import android.content.Context;
import android.text.format.DateFormat;
import java.io.File;
import kotlinx.serialization.json.Json;
import app.proactive.model.JwtDecoder;
import config.SdkConfig;
import locale2.CurrentLocaleProvider;
import network.NetworkClient;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;
import zendesk.android.settings.internal.SettingsApi;

// --- was lines 67-122: switch ids 1-10 and the default branch
            case 1: {
                // Every branch reads its one dependency from this.OooO0O0.get() and casts it to
                // the type that branch expects, so the switch id fixes both the cast and the
                // product; an id paired with the wrong dependency fails with ClassCastException.
                // Here Retrofit builds the FrontendEventsApi implementation.
                Retrofit retrofit = (Retrofit) this.OooO0O0.get();
                // The bare getClass() calls act as null checks, so a null dependency throws
                // NullPointerException at this point rather than later.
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
                // Boxes the system 24-hour clock setting for the given context into a Boolean,
                // since the factory returns objects.
                return DateFormat.is24HourFormat(context);
            }
            case 5: {
                SdkConfig sdkConfig = (SdkConfig) this.OooO0O0.get();
                sdkConfig.getClass();
                // Hands out the config's value field, not the SdkConfig itself.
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
                /**
                 * Wraps the NetworkClient in the zendesk.android.internal.network.OooO0O0_2 type.
                 */
                return new zendesk.android.internal.network.OooO0O0_2((NetworkClient) this.OooO0O0.get());
            case 9: {
                Context context = (Context) this.OooO0O0.get();
                context.getClass();
                // Only names a "zendesk.android" directory under the app cache directory; no
                // directory is created here.
                return new File(context.getCacheDir(), "zendesk.android");
            }
            case 10: {
                Json json = (Json) this.OooO0O0.get();
                json.getClass();
                // The factory encodes and decodes bodies with this Json instance under the
                // application/json media type.
                return retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory.create(json, MediaType.Companion.get("application/json"));
            }
            default: {
                // Every id not listed above lands here, so an unknown id quietly builds the
                // settings wrapper instead of failing.
                zendesk.android.settings.internal.OooO0O0_2 settingsSource = (zendesk.android.settings.internal.OooO0O0_2) this.OooO0O0.get();
                return new zendesk.android.settings.internal.OooO00o_2(settingsSource);
            }
