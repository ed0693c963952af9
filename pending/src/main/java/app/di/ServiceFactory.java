/*
 * Builds one of two service objects, chosen by myNumber: the five-argument constructor sets it to
 * 0 and the four-argument constructor sets it to 1. Variant 0 reads a Context, a String key, an
 * SdkConfig and a CoroutineScope. It wires a chain of providers, most of them wrapped by
 * OooO0O0_2.OooO00o, and resolves the last one into the AnalyticsKit it returns. Variant 1 reads a
 * HelpCenterApi and a BrandsApi from providers and takes the GuideKitSettings and CoroutineScope
 * held in OooO0OO_2 instances. It returns a guidekit data object built with two new mappers. The
 * same fields hold different values in each variant, as the two constructors show.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.OooO0O0_2;
import dagger.internal.OooO0OO_2;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.bluetooth.AppHelper;
import app.bluetooth.EncryptedMmkvStorage;

import analytics.model.AnalyticsSettings;

import sdk.config.SdkConfig;

import app.conversation.ConversationModuleFactory;

import app.decode.AbstractDecoder;

import app.guide.GuideKitSettings;

import app.di.factories.ServiceClientFactory;

import injection.DispatcherFactory;
import injection.ProviderFactory;

import zendesk.analyticskit.android.AnalyticsKit;
import zendesk.analyticskit.android.internal.di.OooO00o_2;
import zendesk.analyticskit.android.internal.di.OooO0o_2;
import zendesk.analyticskit.android.internal.di.OooO_2;
import zendesk.guidekit.android.internal.rest.BrandsApi;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class ServiceFactory implements Factory {
    public final Provider configProvider;
    public final OooO0OO_2 headHolder;
    public final Provider kitFactory;
    public final int myNumber;
    public final Provider contextProvider;

    /**
     * headHolder must be an OooO0OO_2 because get() reads its OooO0O0 field directly rather than
     * calling get() on it.
     */
    public ServiceFactory(AppHelper appHelper, OooO0OO_2 contextFactory, OooO0OO_2 keyFactory, OooO0OO_2 configFactory, OooO0OO_2 scopeFactory) {
        this.myNumber = 0;
        this.contextProvider = contextFactory;
        this.kitFactory = keyFactory;
        this.configProvider = configFactory;
        this.headHolder = scopeFactory;
    }

    @Override
    public final Object get() {
        switch (this.myNumber) {
            case 0: {
                Context context = (Context) this.contextProvider.get();
                String key = (String) this.kitFactory.get();
                SdkConfig sdkConfig = (SdkConfig) this.configProvider.get();
                // The scope is read from the held OooO0OO_2 value, not through a provider call.
                CoroutineScope coroutineScope = (CoroutineScope) this.headHolder.OooO0O0;
                // The settings pair the key with sdkConfig.settings, so a null SdkConfig from the
                // provider throws NullPointerException here.
                AnalyticsSettings analyticsSettings = new AnalyticsSettings(key, sdkConfig.settings);
                OooO00o_2 analyticsModule = new OooO00o_2();
                OooO0o_2 analyticsDiModule = new OooO0o_2();
                EncryptedMmkvStorage storageModule = new EncryptedMmkvStorage(19, (byte) 0);
                // OooO0OO_2 is assignable to Provider, as the constructors show, so wrapping the
                // settings, context and scope lets plain values go wherever a provider is
                // expected.
                OooO0OO_2 settingsFactory = OooO0OO_2.OooO00o(analyticsSettings);
                Provider provider = OooO0O0_2.OooO00o(new zendesk.analyticskit.android.internal.di.OooO0OO_2(analyticsModule,
                        settingsFactory, 0));
                Provider provider1 = OooO0O0_2.OooO00o(new ProviderFactory(analyticsDiModule, 4));
                OooO0OO_2 contextFactory = OooO0OO_2.OooO00o(context);
                dagger.internal.OooO00o_2 contextSwitchFactory = new dagger.internal.OooO00o_2(contextFactory, 3);
                Provider provider2 = OooO0O0_2.OooO00o(new OooO_2(analyticsDiModule, contextSwitchFactory, 0));
                Provider provider3 = OooO0O0_2.OooO00o(new zendesk.analyticskit.android.internal.di.OooO0OO_2(analyticsDiModule,
                        contextFactory, 1));
                // Declaration order matters: provider4 needs provider1 to provider3, provider6
                // needs provider, provider4 and provider5, and provider7 needs provider6, so each
                // provider has to exist before it is passed on.
                Provider provider4 = OooO0O0_2.OooO00o(new ServiceClientFactory(analyticsDiModule, provider1, provider2, provider3, 2));
                Provider provider5 = OooO0O0_2.OooO00o(new ProviderFactory(analyticsDiModule, 3));
                Provider provider6 = OooO0O0_2.OooO00o(new ServiceClientFactory(analyticsDiModule, provider, provider4, provider5, 3));
                Provider provider7 = OooO0O0_2.OooO00o(new OooO_2(analyticsDiModule, provider6, 2));
                ProviderFactory providerFactory = new ProviderFactory(5);
                Provider provider8 = OooO0O0_2.OooO00o(new OooO_2(analyticsModule, providerFactory, 1));
                Provider provider9 = OooO0O0_2.OooO00o(new zendesk.analyticskit.android.internal.di.OooO0O0_2(analyticsModule,
                        settingsFactory, provider8, contextFactory));
                DispatcherFactory dispatcherFactory = new DispatcherFactory(storageModule, 1);
                // Variant 1 of ConversationModuleFactory takes provider9 as its Storage source,
                // and its default branch casts dispatcherFactory back to DispatcherFactory.
                ConversationModuleFactory storageFactory = new ConversationModuleFactory(provider9, dispatcherFactory, 1);
                OooO0OO_2 scopeFactory = OooO0OO_2.OooO00o(coroutineScope);
                ProviderFactory storageProviderFactory = new ProviderFactory(storageModule, 1);
                zendesk.analyticskit.android.internal.data.OooO0O0_2 analyticsData = new zendesk.analyticskit.android.internal.data.OooO0O0_2(settingsFactory,
                        provider7, storageFactory, scopeFactory, storageProviderFactory);
                // The final wrapped provider is cast back to OooO0O0_2 and resolved at once.
                // Because the whole graph is built inside get(), every call creates a fresh graph
                // and a new AnalyticsKit.
                AnalyticsKit analyticsKit = (AnalyticsKit) ((OooO0O0_2) OooO0O0_2.OooO00o(new OooO0OO_2(analyticsData, 1))).get();
                AbstractDecoder.checkProvidesNotNull(analyticsKit);
                return analyticsKit;
            }
            default: {
                // In variant 1, contextProvider and kitFactory hold the two API providers, while
                // headHolder holds the settings and configProvider holds the scope.
                HelpCenterApi helpCenterApi = (HelpCenterApi) this.contextProvider.get();
                BrandsApi brandsApi = (BrandsApi) this.kitFactory.get();
                zendesk.guidekit.android.internal.data.OooO00o_2 helpCenterMapper = new zendesk.guidekit.android.internal.data.OooO00o_2();
                zendesk.guidekit.android.internal.data.OooO0O0_2 brandsMapper = new zendesk.guidekit.android.internal.data.OooO0O0_2();
                GuideKitSettings guideKitSettings = (GuideKitSettings) this.headHolder.OooO0O0;
                // configProvider is declared as a Provider but is cast to OooO0OO_2, which matches
                // the parameter type of the four-argument constructor; a different Provider type
                // would throw ClassCastException.
                CoroutineScope coroutineScope = (CoroutineScope) ((OooO0OO_2) this.configProvider).OooO0O0;
                return new zendesk.guidekit.android.internal.data.OooO0OO_2(helpCenterApi, brandsApi, helpCenterMapper, brandsMapper,
                        guideKitSettings, coroutineScope);
            }
        }
    }

    public ServiceFactory(Provider helpCenterApiProvider, Provider brandsApiProvider, OooO0OO_2 settingsFactory, OooO0OO_2 scopeFactory) {
        this.myNumber = 1;
        this.contextProvider = helpCenterApiProvider;
        this.kitFactory = brandsApiProvider;
        this.headHolder = settingsFactory;
        this.configProvider = scopeFactory;
    }
}
