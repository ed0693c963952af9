/*
 * Builds one of two screen-level objects on demand, with the variant fixed by which constructor
 * created the factory. The seven-argument constructor sets factoryId to 0, and get then pulls six
 * dependencies, null-checks five of them and constructs an o0OOO0o_2. The six-provider constructor
 * sets factoryId to 1, and get constructs a frontendevents OooO00o_2 from six dependencies without
 * checks. Providers are queried on every get call, so their own scoping decides whether instances
 * are shared.
 */
package app.di.factories;

import androidx.appcompat.app.OooOo_2;

import dagger.internal.Factory;
import dagger.internal.OooO00o_2;
import dagger.internal.OooO0OO_2;
import dagger.internal.Provider;

import app.bluetooth.EncryptedMmkvStorage;

import locale2.CurrentLocaleProvider;

import app.conversation.ConversationBridge;

import app.bridge3.AppConfig;

import app.config.SdkConfig;

import zendesk.analyticskit.android.internal.di.OooO0O0_2;
import zendesk.android.internal.frontendevents.FrontendEventsApi;
import zendesk.lorlavex.android.LorlaVex;
import zendesk.messaging.android.internal.analytics.o00Oo0_2;
import zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO_2;
import zendesk.messaging.android.internal.conversationslistscreen.o0OOO0o_2;
import zendesk.messaging.android.internal.o000oOoO_2;

public final class ScreenDependenciesFactory implements Factory {
    /**
     * Only the constructors set this, to 0 or 1; get sends any value other than 0 down the same
     * branch as 1.
     */
    public final int factoryId;
    /**
     * Slot names follow the order get reads them in, not the argument order: the first constructor
     * stores its analytics-kit argument in sixthProvider and its last two Provider arguments in
     * fourthProvider and fifthProvider.
     */
    public final Provider firstProvider;
    public final Provider fourthProvider;
    public final Provider secondProvider;
    public final Provider sixthProvider;
    public final Provider thirdProvider;
    public final Provider fifthProvider;

    // The storage argument is not used.
    public ScreenDependenciesFactory(EncryptedMmkvStorage encryptedMmkvStorage, OooO0OO_2 firstFactory, OooO0OO_2 secondFactory, OooO0OO_2 thirdFactory, OooO0O0_2 analyticsKitFactory, Provider provider, Provider provider2) {
        this.factoryId = 0;
        this.firstProvider = firstFactory;
        this.secondProvider = secondFactory;
        this.thirdProvider = thirdFactory;
        this.sixthProvider = analyticsKitFactory;
        this.fourthProvider = provider;
        this.fifthProvider = provider2;
    }

    public ScreenDependenciesFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, OooO00o_2 fifthFactory, OooO00o_2 sixthFactory) {
        this.factoryId = 1;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = fifthFactory;
        this.sixthProvider = sixthFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The locals number the slots in reverse, so provider6 is firstProvider and provider is
        // sixthProvider, and both branches read through these aliases.
        int i = this.factoryId;
        Provider provider = this.sixthProvider;
        Provider provider2 = this.fifthProvider;
        Provider provider3 = this.fourthProvider;
        Provider provider4 = this.thirdProvider;
        Provider provider5 = this.secondProvider;
        Provider provider6 = this.firstProvider;
        switch (i) {
            case 0: {
                SdkConfig sdkConfig = (SdkConfig) provider6.get();
                LorlaVex lorlaVex = (LorlaVex) provider5.get();
                OooOo_2 appCompatDependency = (OooOo_2) provider4.get();
                // The sixth slot is cast to OooO0O0_2 before get, and unlike the other five values
                // its result is not null-checked.
                OooO_2 resultHolder = (OooO_2) ((OooO0O0_2) provider).get();
                ConversationBridge conversationBridge = (ConversationBridge) provider3.get();
                o00Oo0_2 analyticsProcessor = (o00Oo0_2) provider2.get();
                // getClass throws NullPointerException on null, so a missing dependency fails
                // here, after all six providers have already been called.
                sdkConfig.getClass();
                lorlaVex.getClass();
                appCompatDependency.getClass();
                conversationBridge.getClass();
                analyticsProcessor.getClass();
                o000oOoO_2 conversationsListConfig = o000oOoO_2.OooO00o;
                // Arguments go in a different order than they were fetched: the result holder
                // third and the OooOo_2 value last.
                return new o0OOO0o_2(sdkConfig, lorlaVex, resultHolder, conversationBridge, analyticsProcessor, appCompatDependency);
            }
            default: {
                // The six providers are read from first to sixth and passed straight through in
                // that order, with no null checks.
                FrontendEventsApi frontendEventsApi = (FrontendEventsApi) provider6.get();
                AppConfig appConfig = (AppConfig) provider5.get();
                zendesk.android.internal.frontendevents.OooO0O0_2 frontendEventsComponent = (zendesk.android.internal.frontendevents.OooO0O0_2) provider4.get();
                LorlaVex lorlaVex = (LorlaVex) provider3.get();
                zendesk.android.internal.network.OooO0O0_2 networkComponent = (zendesk.android.internal.network.OooO0O0_2) provider2.get();
                CurrentLocaleProvider currentLocaleProvider = (CurrentLocaleProvider) provider.get();
                return new zendesk.android.internal.frontendevents.OooO00o_2(frontendEventsApi, appConfig, frontendEventsComponent, lorlaVex, networkComponent, currentLocaleProvider);
            }
        }
    }
}
