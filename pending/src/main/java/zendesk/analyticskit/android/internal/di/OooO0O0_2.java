/*
 * Acts as a Dagger Factory for three objects, chosen by the mode field: mode 0 calls
 * PrimitiveSerialDescriptors.create for the analytics kit, mode 1 builds a network OooO00o_2, and
 * any higher mode builds a conversation OooO_2. The second constructor fixes mode 0; the first
 * takes the mode from its caller, who must pass providers of the types that mode casts to.
 */
package zendesk.analyticskit.android.internal.di;

import android.content.Context;

import analytics.model.AnalyticsSettings;

import app.bluetooth.MultiRoleHandler;

import app.bridge3.BridgeClient;

import app.remote.proxy.PrimitiveSerialDescriptors;

import app.storage.serializer.SerializerBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.oo000o_2;

import locale2.CurrentLocaleProvider;

import zendesk.lorlavex.android.LorlaVex;

public final class OooO0O0_2 implements Factory {
    public final Provider OooO0O0;
    public final Provider OooO0OO;
    public final Factory OooO0Oo;
    // Selects which of the merged factories this instance serves.
    public final int OooO00o;

    public OooO0O0_2(Provider provider, Factory contextFactory, Factory moduleProvider, int caseIndex) {
        this.OooO00o = caseIndex;
        this.OooO0O0 = provider;
        this.OooO0OO = contextFactory;
        this.OooO0Oo = moduleProvider;
    }

    /**
     * The module argument is not stored; settings and context arrive as holders whose stored value
     * is read directly.
     */
    public OooO0O0_2(OooO00o_2 module, dagger.internal.OooO0OO_2 settingsFactory, Provider provider, dagger.internal.OooO0OO_2 contextFactory) {
        this.OooO00o = 0;
        this.OooO0OO = settingsFactory;
        this.OooO0O0 = provider;
        this.OooO0Oo = contextFactory;
    }

    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0:
                AnalyticsSettings analyticsSettings = (AnalyticsSettings) ((dagger.internal.OooO0OO_2) this.OooO0OO).OooO0O0;
                SerializerBase serializer = (SerializerBase) this.OooO0O0.get();
                Context context = (Context) ((dagger.internal.OooO0OO_2) this.OooO0Oo).OooO0O0;
                // The getClass() calls act as null checks, throwing NullPointerException before a
                // null value reaches create.
                analyticsSettings.getClass();
                serializer.getClass();
                context.getClass();
                return PrimitiveSerialDescriptors.create("zendesk.analyticskit", context, serializer, analyticsSettings.integrationId);
            case 1:
                Object bridgeClient = this.OooO0O0.get();
                Object networkConfig = this.OooO0OO.get();
                // The third field must be a dagger.internal.OooO00o_2 in this mode, or the cast
                // throws ClassCastException.
                Object localeProvider = ((dagger.internal.OooO00o_2) this.OooO0Oo).get();
                return new zendesk.android.internal.network.OooO00o_2((BridgeClient) bridgeClient, (zendesk.android.internal.network.OooO0O0_2) networkConfig, (CurrentLocaleProvider) localeProvider);
            default:
                Object lorlaVex = this.OooO0O0.get();
                Object scope = this.OooO0OO.get();
                // The cast holds only for a data.OooO0O0_2 built in mode 1, whose get() returns
                // the conversation OooO0OO_2 this constructor expects.
                Object conversationsListRepository = ((zendesk.analyticskit.android.internal.data.OooO0O0_2) this.OooO0Oo).get();
                // The MultiRoleHandler comes from a static provider field rather than a
                // constructor argument, so every instance draws on that same source.
                Object multiRoleHandler = zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.OooO00o_2.OooO00o.get();
                return new zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO_2((LorlaVex) lorlaVex, (oo000o_2) scope, (zendesk.messaging.android.internal.conversationslistscreen.conversation.OooO0OO_2) conversationsListRepository, (MultiRoleHandler) multiRoleHandler);
        }
    }
}
