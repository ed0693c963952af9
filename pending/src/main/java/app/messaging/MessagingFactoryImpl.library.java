// The first commit's app/messaging/MessagingFactoryImpl.java, kept whole: OooO0O0 (the chat SDK's messaging-factory
// wiring) left the build; it needs kotlin.sequences.OooOo_2 kind 12 and app.coroutines.CoroutineDispatchers, which exist
// in no version, and MultiTypeHolder(Context, String, ...), which waits in pending/app/bridge3/MultiTypeHolder.library.java.
package app.messaging;

import android.content.Context;

import androidx.work.impl.model.Oooo000_2;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.bluetooth.AppHelper;
import app.bluetooth.ConnectionComponentImpl;
import app.bluetooth.EncryptedMmkvStorage;

import app.lifecycle.CoroutineLifecycleObserver;

import app.conversation.ConversationBridge;

import app.bridge3.MultiTypeHolder;

import dto.brands.CacheConfig;

import app.checks.DispatcherChecks;

import app.coroutines.CoroutineDispatchers;

import featureflag.FeatureFlagManager;

import app.dispatch.IoDispatcher;

import app.http.HttpClientBuilder;

import app.config.SdkConfig;

import kotlinx.coroutines.CoroutineDispatcher;

import retrofit2.Retrofit;

import zendesk.android.OooO0OO_2;
import zendesk.android.internal.OooOO0O_2;
import zendesk.android.messaging.MessagingFactory;
import zendesk.lorlavex.android.LorlaVex;
import zendesk.messaging.android.internal.OooOO0_2;
import zendesk.messaging.android.internal.OooOo_2;
import zendesk.messaging.android.internal.analytics.o00Oo0_2;
import zendesk.messaging.android.internal.di.OooO00o_2;
import zendesk.messaging.android.internal.rest.OooO0O0_2;
import zendesk.messaging.android.internal.validation.ConversationFieldService;
import app.notification.ProactiveNotifier;

/**
 * Builds the messaging component from an argument holder. OooO0O0 casts the holder's fields to
 * their types and puts in a fresh ConnectionComponentImpl(1) for either connection slot that is
 * null. It hands those fields, with newly built helpers, to an OooO00o_2 module, then reads the
 * module's providers for a Retrofit instance, a ConversationBridge and analytics. These feed a
 * validator chain, a push notifier and a MultiTypeHolder, all combined into the returned OooOO0_2.
 * The module must exist before any of its providers are read. OooO00o and OooO0OO always return
 * null.
 */
public final class MessagingFactoryImpl implements MessagingFactory {

    @Override
    public final ConnectionComponentImpl OooO00o() {
        // No component is built here, so every caller of OooO00o gets null.
        return null;
    }

    @Override
    public final OooOO0_2 OooO0O0(Oooo000_2 args) {
        // ---- Unpack args ----
        Context context = (Context) args.OooO00o;
        // The module is given the application context, while the ProactiveNotifier below gets the
        // context exactly as passed in.
        Context applicationContext = context.getApplicationContext();

        // Each cast throws ClassCastException if the field holds another type. A null field passes
        // through the cast unchanged.
        String integrationId = (String) args.OooO0OO;
        SdkConfig config = (SdkConfig) args.OooO0o0;
        OooOO0O_2 zendeskSettings = (OooOO0O_2) args.OooO0oO;
        CoroutineScope coroutineScope = (CoroutineScope) args.OooO0o;
        LorlaVex lorlaVex = (LorlaVex) args.OooO0Oo;

        ConnectionComponentImpl connectionComponent = (ConnectionComponentImpl) args.OooO;
        // A null OooO slot is replaced by a fresh ConnectionComponentImpl(1), so the module never
        // receives null in this position.
        if (connectionComponent == null) {
            connectionComponent = new ConnectionComponentImpl(1);
        }

        ConnectionComponentImpl fallbackComponent = (ConnectionComponentImpl) args.OooOO0;
        // OooOO0 gets its own default, built by a separate constructor call from the one on the
        // OooO slot.
        if (fallbackComponent == null) {
            fallbackComponent = new ConnectionComponentImpl(1);
        }

        FeatureFlagManager featureFlagManager = (FeatureFlagManager) args.OooO0oo;
        CoroutineLifecycleObserver lifecycleObserver = (CoroutineLifecycleObserver) args.OooOO0O;

        // ---- Dependencies ----
        CacheConfig memoryCache = new CacheConfig(1);
        CacheConfig networkCache = new CacheConfig(2);

        AppHelper kitApiFactory = new AppHelper(23);
        OooO0O0_2 restService = new OooO0O0_2();
        EncryptedMmkvStorage netCacheStore = new EncryptedMmkvStorage(24, (byte) 0);
        EncryptedMmkvStorage dispatcherStore = new EncryptedMmkvStorage(19, (byte) 0);
        EncryptedMmkvStorage cacheStore = new EncryptedMmkvStorage(21, (byte) 0);
        AppHelper appSettings = new AppHelper(22);
        AppHelper rxJava2Support = new AppHelper(20);
        EncryptedMmkvStorage keyAliasStore = new EncryptedMmkvStorage(23, (byte) 0);

        // The constructor takes twenty positional arguments, and several share a type: four
        // EncryptedMmkvStorage, three AppHelper and two CacheConfig. A swap among same-typed
        // arguments still compiles, so keep this order matched to the constructor.
        OooO00o_2 messagingModule = new OooO00o_2(
                kitApiFactory,
                restService,
                netCacheStore,
                dispatcherStore,
                cacheStore,
                appSettings,
                rxJava2Support,
                keyAliasStore,
                applicationContext,
                integrationId,
                config,
                lorlaVex,
                zendeskSettings,
                coroutineScope,
                connectionComponent,
                fallbackComponent,
                featureFlagManager,
                memoryCache,
                networkCache,
                lifecycleObserver
        );

        // These reads repeat fields unpacked above. config2, lorlaVex2, lifecycleObserver2 and
        // coroutineScope2 hold the same references as config, lorlaVex, lifecycleObserver and
        // coroutineScope.
        OooO0OO_2 zendeskInstance = (OooO0OO_2) args.OooO0O0;
        SdkConfig config2 = (SdkConfig) args.OooO0o0;
        LorlaVex lorlaVex2 = (LorlaVex) args.OooO0Oo;
        CoroutineLifecycleObserver lifecycleObserver2 = (CoroutineLifecycleObserver) args.OooOO0O;
        CoroutineScope coroutineScope2 = (CoroutineScope) args.OooO0o;
        OooOo_2 logs = OooOo_2.OooO00o;
        // The push-internal factory is built from this HttpClientBuilder. MultiTypeHolder gets its
        // own builder from a second create call below.
        HttpClientBuilder httpClient = CoroutineDispatchers.create(new kotlin.sequences.OooOo_2(12));
        zendesk.messaging.android.push.internal.OooOO0O_2 pushInternalFactory =
                new zendesk.messaging.android.push.internal.OooOO0O_2(httpClient);

        ProactiveNotifier proactiveNotifier = new ProactiveNotifier(pushInternalFactory, context);

        Context appContext2 = context.getApplicationContext();
        // The instance id comes from a chain of calls on lorlaVex. A null link anywhere in that
        // chain throws NullPointerException.
        String instanceId2 = lorlaVex.OooO00o().OooO0Oo.OooO00o;
        HttpClientBuilder httpClientBuilder2 = CoroutineDispatchers.create(new kotlin.sequences.OooOo_2(12));
        MultiTypeHolder mth = new MultiTypeHolder(appContext2, instanceId2, httpClientBuilder2);
        zendesk.analyticskit.android.internal.di.OooO00o_2 analyticsKitModule2 =
                new zendesk.analyticskit.android.internal.di.OooO00o_2();
        // The module's OooOOo provider supplies the Retrofit instance, and create returns an
        // implementation of the ConversationFieldService interface. It is wrapped first in
        // OooO0O0_2 and then in a validation adapter with the analytics-kit module.
        Retrofit retrofit = (Retrofit) messagingModule.OooOOo.get();
        Object service = retrofit.create(ConversationFieldService.class);
        ConversationFieldService fieldService = (ConversationFieldService) service;
        zendesk.messaging.android.internal.validation.OooO0O0_2 fieldServiceDep =
                new zendesk.messaging.android.internal.validation.OooO0O0_2(fieldService);
        zendesk.messaging.android.internal.validation.OooOO0_2 validationAdapter =
                new zendesk.messaging.android.internal.validation.OooOO0_2(analyticsKitModule2, fieldServiceDep);

        // The bridge provider is read twice: once for the validator and again for the returned
        // component. Whether both reads give the same instance depends on the provider.
        Provider bridgeProvider = messagingModule.OooOo0;
        ConversationBridge bridge = (ConversationBridge) bridgeProvider.get();

        zendesk.messaging.android.internal.validation.OooO00o_2 conversationValidator =
                new zendesk.messaging.android.internal.validation.OooO00o_2(
                        validationAdapter,
                        lorlaVex,
                        bridge,
                        featureFlagManager
                );

        FeatureFlagManager featureFlagManager2 = (FeatureFlagManager) args.OooO0oo;
        CoroutineDispatcher applicationScope = kotlinx.coroutines.Dispatchers.getDefault();
        IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
        // checkDispatcher runs on the IO dispatcher before that dispatcher is handed to the
        // component.
        DispatcherChecks.checkDispatcher(ioDispatcher);
        ConversationBridge bridge2 = (ConversationBridge) bridgeProvider.get();
        // The analytics object comes from the module's OooOoO0 provider and is cast to o00Oo0_2.
        o00Oo0_2 analytics = (o00Oo0_2) messagingModule.OooOoO0.get();

        // The thirteen arguments are positional, so their order must match the OooOO0_2
        // constructor.
        return new OooOO0_2(
                zendeskInstance,
                config2,
                lorlaVex2,
                lifecycleObserver2,
                coroutineScope2,

                proactiveNotifier,
                messagingModule,
                mth,
                conversationValidator,
                featureFlagManager2,
                ioDispatcher,
                bridge2,
                analytics
        );
    }

    @Override
    public final ConnectionComponentImpl OooO0OO() {
        // Like OooO00o, this override builds nothing and returns null.
        return null;
    }
}
