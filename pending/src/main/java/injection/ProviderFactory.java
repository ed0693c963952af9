/*
 * A Dagger factory that builds one of thirteen products, chosen by the integer type fixed at
 * construction. Cases 0 and 1 return null-checked singletons. Case 2 returns a CacheConfig. Cases
 * 3, 7 and the default pair a DraweeControllerCache-created value with the application/json media
 * type through OooO0O0_2.OooO0oo. Cases 4 and 8 build HTTP logging interceptors. The remaining
 * cases wrap a created value in a handler or adapter.
 */
package injection;

import com.google.firebase.OooO0O0_2;

import dagger.internal.Factory;

import kotlin.sequences.OooOo_2;

import kotlinx.coroutines.o0000oo_2;

import app.bluetooth.MultiRoleHandler;

import app.ble.scan.DataAdapter;

import app.decode.AbstractDecoder;

import dispatch.DispatcherPool;
import dispatch.ApplicationScope;

import ui.BaseActivity;

import dto.brands.CacheConfig;

import fenrabex.CaseDispatchFunction1;

import okhttp3.MediaType;
import okhttp3.logging.HttpLoggingInterceptor;

import cache.DraweeControllerCache;

import zendesk.lorlavex.android.internal.o000O_2;

public final class ProviderFactory implements Factory {

    /**
     * Selects the product purely by type; no other state is kept.
     */
    public ProviderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                ApplicationScope scope = o0000oo_2.OooO00o;
                AbstractDecoder.checkNotNull(scope);
                return scope;
            case 1:
                ApplicationScope scope2 = o0000oo_2.OooO00o;
                DispatcherPool dispatcherProvider = DispatcherPool.INSTANCE;
                AbstractDecoder.checkNotNull(dispatcherProvider);
                return dispatcherProvider;
            case 2:
                return new CacheConfig(15);
            case 3:
                // Cases 3, 7 and the default run this same path with the same OooOo_2(12)
                // argument, so they yield equivalent products.
                BaseActivity json = DraweeControllerCache.create(new OooOo_2(12));
                MediaType mediaType = MediaType.Companion.get("application/json");
                return OooO0O0_2.OooO0oo(json, mediaType);
            case 4:
                // Cases 4 and 8 differ only in the argument given to the logger. Level.NONE makes
                // OkHttp log nothing until the level is raised. redactHeader keeps the
                // Authorization value out of any log written at a higher level.
                org.webrtc.OooO0OO_2 logger = new org.webrtc.OooO0OO_2(11);
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                loggingInterceptor.redactHeader("Authorization");
                return loggingInterceptor;
            case 5:
                return new MultiRoleHandler(DraweeControllerCache.create(new OooOo_2(12)));
            case 6:
                return DraweeControllerCache.create(new CaseDispatchFunction1(16));
            case 7:
                BaseActivity json2 = DraweeControllerCache.create(new OooOo_2(12));
                MediaType mediaType2 = MediaType.Companion.get("application/json");
                return OooO0O0_2.OooO0oo(json2, mediaType2);
            case 8:
                org.webrtc.OooO0OO_2 logger2 = new org.webrtc.OooO0OO_2(14);
                HttpLoggingInterceptor loggingInterceptor2 = new HttpLoggingInterceptor(logger2);
                loggingInterceptor2.setLevel(HttpLoggingInterceptor.Level.NONE);
                loggingInterceptor2.redactHeader("Authorization");
                return loggingInterceptor2;
            case 9:
                return new DataAdapter(DraweeControllerCache.create(new OooOo_2(12)));
            case 10:
                return new MultiRoleHandler(16);
            case 11:
                return new o000O_2(DraweeControllerCache.create(new OooOo_2(12)), 1);
            // Any type above 11 or below 0 lands here and gets the same JSON-backed product as
            // cases 3 and 7.
            default:
                BaseActivity json3 = DraweeControllerCache.create(new OooOo_2(12));
                MediaType mediaType3 = MediaType.Companion.get("application/json");
                return OooO0O0_2.OooO0oo(json3, mediaType3);
        }
    }

    /**
     * The module argument is accepted but not stored, so this overload behaves exactly like the
     * single-argument one.
     */
    public ProviderFactory(Object module, int type) {
        this.type = type;
    }

    /**
     * Set once by either constructor and read on every get() call to pick a branch.
     */
    public final int type;

}
