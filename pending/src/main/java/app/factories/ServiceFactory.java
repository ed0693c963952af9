/*
 * Supplies one of three objects from four injected providers, chosen by kind. Kind 0 reads a
 * Context, a String, an SdkConfig and a CoroutineScope, and wraps the string and the config's
 * guideKitConfig in GuideKitSettings. It then wires a GuideKit component graph, in which each
 * provider takes earlier ones as inputs, and returns its GuideKit after a not-null check. Kind 1
 * builds a coil.disk.OooO00o_2 from a context, a locale provider, an OooO0o_2 and a Boolean; any
 * other kind builds an o00Oo0_2 from AnalyticsKit, LorlaVex, locale and SdkConfig values.
 * Providers are read only inside get(), so nothing is resolved at construction.
 */
package app.factories;

import android.content.Context;

import app.decode.AbstractDecoder;
import app.guide.GuideKitSettings;

import component.GuideKitComponent;

import dagger.internal.Factory;
import dagger.internal.OooO0OO_2;
import dagger.internal.Provider;

import di.ModuleProviderFactory;

import injection.ProviderFactory;

import kotlinx.coroutines.CoroutineScope;

import locale2.CurrentLocaleProvider;

import messaging.GuideKitModule;

import sdk.SdkConfig;

import zendesk.analyticskit.android.AnalyticsKit;
import zendesk.analyticskit.android.internal.di.OooO00o_2;
import zendesk.lorlavex.android.LorlaVex;
import zendesk.guidekit.android.GuideKit;
import zendesk.guidekit.android.internal.di.module.OooO0O0_2;
import zendesk.messaging.android.internal.analytics.o00Oo0_2;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO0o_2;

public final class ServiceFactory implements Factory {
    // Selects which object get() builds.
    public final int kind;
    /**
     * Kind 0 reads the CoroutineScope from here, kind 1 a Boolean, and the default branch the
     * SdkConfig.
     */
    public final Provider fourthProvider;
    /**
     * Source of the Context for kinds 0 and 1, and of the AnalyticsKit for the default branch.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Always yields kind 0; the four factories are read in order as Context, String, SdkConfig and
     * CoroutineScope.
     */
    public ServiceFactory(GuideKitModule module, OooO0OO_2 firstFactory, OooO0OO_2 secondFactory, OooO0OO_2 thirdFactory, OooO0OO_2 fourthFactory) {
        this.kind = 0;
        this.firstProvider = firstFactory;
        this.secondProvider = secondFactory;
        this.thirdProvider = thirdFactory;
        this.fourthProvider = fourthFactory;
    }

    /**
     * Any kind other than 0 or 1 selects the default branch. Provider values are cast only in
     * get(), so a wrong type fails there with ClassCastException, not here.
     */
    public ServiceFactory(Provider firstProvider, Factory secondProvider, Factory thirdProvider, Factory fourthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Builds the GuideKit component graph and returns its GuideKit.
                Context context = (Context) this.firstProvider.get();
                String str = (String) this.secondProvider.get();
                SdkConfig sdkConfig = (SdkConfig) this.thirdProvider.get();
                CoroutineScope scope = (CoroutineScope) this.fourthProvider.get();
                // Each kind 0 call builds a fresh settings object and a fresh provider graph.
                GuideKitSettings guideKitSettings = new GuideKitSettings(str, sdkConfig.guideKitConfig);
                zendesk.guidekit.android.internal.di.module.OooO0OO_2 guideKitModule = new zendesk.guidekit.android.internal.di.module.OooO0OO_2();
                org.greenrobot.eventbus.OooOO0O_2 firstModule = new org.greenrobot.eventbus.OooOO0O_2();
                OooO00o_2 analyticsKitModule = new OooO00o_2();
                org.greenrobot.eventbus.OooOO0O_2 secondModule = new org.greenrobot.eventbus.OooOO0O_2();
                OooO0OO_2 settingsFactory = OooO0OO_2.OooO00o(guideKitSettings);
                // The analytics provider depends on settingsFactory, so that factory must be
                // created first.
                Provider analyticsProvider = dagger.internal.OooO0O0_2.OooO00o(new OooO0O0_2(analyticsKitModule, settingsFactory, 0));
                Provider firstModuleProvider = dagger.internal.OooO0O0_2.OooO00o(new ProviderFactory(guideKitModule, 8));
                OooO0OO_2 contextFactory = OooO0OO_2.OooO00o(context);
                dagger.internal.OooO00o_2 contextProvider = new dagger.internal.OooO00o_2(contextFactory, 3);
                Provider contextModuleProvider = dagger.internal.OooO0O0_2.OooO00o(new zendesk.guidekit.android.internal.di.module.OooO00o_2(guideKitModule,
                        contextProvider, 2));
                Provider contextBoundProvider = dagger.internal.OooO0O0_2.OooO00o(new OooO0O0_2(guideKitModule, contextFactory, 1));
                // Combines the first module provider with both context-based providers;
                // serviceProvider below builds on this and on analyticsProvider.
                Provider combinedProvider = dagger.internal.OooO0O0_2.OooO00o(new ModuleProviderFactory(guideKitModule, firstModuleProvider, contextModuleProvider,
                        contextBoundProvider, 8));
                Provider secondModuleProvider = dagger.internal.OooO0O0_2.OooO00o(new ProviderFactory(guideKitModule, 7));
                Provider serviceProvider = dagger.internal.OooO0O0_2.OooO00o(new ModuleProviderFactory(guideKitModule, analyticsProvider, combinedProvider,
                        secondModuleProvider, 9));
                // firstModule and secondModule are separate instances of the same class, and each
                // gets its own wrapper around serviceProvider.
                Provider firstServiceProvider = dagger.internal.OooO0O0_2.OooO00o(new zendesk.guidekit.android.internal.di.module.OooO00o_2(firstModule,
                        serviceProvider, 1));
                Provider secondServiceProvider = dagger.internal.OooO0O0_2.OooO00o(new zendesk.guidekit.android.internal.di.module.OooO00o_2(secondModule,
                        serviceProvider, 0));
                OooO0OO_2 scopeFactory = OooO0OO_2.OooO00o(scope);
                GuideKitComponent guideKitComponent = new GuideKitComponent(firstServiceProvider, secondServiceProvider, settingsFactory, scopeFactory);
                GuideKit guideKit = (GuideKit) ((dagger.internal.OooO0O0_2) dagger.internal.OooO0O0_2.OooO00o(new OooO0OO_2(guideKitComponent,
                        5))).get();
                AbstractDecoder.checkProvidesNotNull(guideKit);
                return guideKit;
            case 1:
                Context context2 = (Context) this.firstProvider.get();
                CurrentLocaleProvider currentLocaleProvider = (CurrentLocaleProvider) this.secondProvider.get();
                // Unboxing the fourth provider's Boolean throws NullPointerException if that
                // provider supplies null.
                return new coil.disk.OooO00o_2(context2, currentLocaleProvider, (OooO0o_2) this.thirdProvider.get(), ((Boolean) this.fourthProvider.get()).booleanValue());
            default:
                return new o00Oo0_2((AnalyticsKit) this.firstProvider.get(), (LorlaVex) this.secondProvider.get(), (CurrentLocaleProvider) this.thirdProvider.get(), (SdkConfig) this.fourthProvider.get());
        }
    }
}
