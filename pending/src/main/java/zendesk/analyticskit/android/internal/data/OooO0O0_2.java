/*
 * Serves as a Dagger Factory for two unrelated objects, picked by the mode field that each
 * constructor fixes: mode 0 yields an analytics OooO00o_2, mode 1 a conversation OooO0OO_2. Both
 * constructors fill the same five fields but with different dependency types, so get() must cast
 * each field to the type its own constructor stored there. Each call constructs a fresh result
 * object; whether its dependencies are shared depends on the providers behind the fields.
 */
package zendesk.analyticskit.android.internal.data;

import android.content.Context;

import analytics.model.AnalyticsSettings;

import app.conversation.ConversationModuleFactory;

import app.di.factories.ServiceClientFactory;

import app.factories.ServiceFactory;

import config.SdkConfig;

import dagger.internal.Factory;
import dagger.internal.OooO0OO_2;
import dagger.internal.Provider;

import injection.ProviderFactory;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.oo000o_2;

import zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO0o_2;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListLocalStorageIO;

public final class OooO0O0_2 implements Factory {
    public final Provider OooO0O0;
    public final Provider OooO0o0;
    public final Provider OooO0OO;
    // Selects which of the two merged factories this instance serves.
    public final int OooO00o;
    public final Factory OooO0o;
    public final Provider OooO0Oo;

    /**
     * Mode 0: settings and scope come from holders whose stored OooO0O0 value is read directly
     * rather than fetched through get().
     */
    public OooO0O0_2(OooO0OO_2 moduleFactory, Provider serviceProvider, ConversationModuleFactory storageFactory, OooO0OO_2 scopeFactory, ProviderFactory queueFactory) {
        this.OooO00o = 0;
        this.OooO0OO = moduleFactory;
        this.OooO0O0 = serviceProvider;
        this.OooO0o0 = storageFactory;
        this.OooO0Oo = scopeFactory;
        this.OooO0o = queueFactory;
    }

    /**
     * Mode 1: all five dependencies are fetched through get(), and only the last field is cast to
     * a concrete factory type.
     */
    public OooO0O0_2(OooO0OO_2 serviceProvider, ServiceClientFactory moduleFactory, OooO0OO_2 scopeFactory, Provider storageFactory, ServiceFactory queueFactory) {
        this.OooO00o = 1;
        this.OooO0O0 = serviceProvider;
        this.OooO0OO = moduleFactory;
        this.OooO0Oo = scopeFactory;
        this.OooO0o0 = storageFactory;
        this.OooO0o = queueFactory;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0:
                Object analyticsSettings = ((OooO0OO_2) this.OooO0OO).OooO0O0;
                AnalyticsService analyticsService = (AnalyticsService) this.OooO0O0.get();
                Object analyticsStorage = ((ConversationModuleFactory) this.OooO0o0).get();
                Object scope = ((OooO0OO_2) this.OooO0Oo).OooO0O0;
                Object scope2 = ((ProviderFactory) this.OooO0o).get();
                // The casts turn the untyped dependencies into the constructor's parameter types
                // and throw ClassCastException on a mismatch.
                return new OooO00o_2((AnalyticsSettings) analyticsSettings, analyticsService, (zendesk.analyticskit.android.internal.storage.OooO00o_2) analyticsStorage, (CoroutineScope) scope, (oo000o_2) scope2);
            // Any mode other than 0 lands here, though the constructors only ever set 1 besides 0.
            default:
                Object context = this.OooO0O0.get();
                Object remoteDataSource = this.OooO0OO.get();
                Object config = this.OooO0Oo.get();
                Object localStorage = this.OooO0o0.get();
                Object diskCache = ((ServiceFactory) this.OooO0o).get();
                return new zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO0OO_2((Context) context, (OooO0o_2) remoteDataSource, (SdkConfig) config, (ConversationsListLocalStorageIO) localStorage, (coil.disk.OooO00o_2) diskCache);
        }
    }
}
