/*
 * Factory and Lazy whose get chooses its result by the switch id fixed at construction. Id 0 hands
 * back the stored object unchanged; ids 1 to 3 and any other id pull a value from the stored
 * delegate factory and wrap it in a new object; id 4 builds its result from a static IoDispatcher.
 * Nothing is cached, so every get for a nonzero id creates a fresh instance.
 */
package dagger.internal;

import dagger.Lazy;

import kotlinx.coroutines.o0000oo_2;

import app.bluetooth.EncryptedMmkvStorage;

import app.ble.scan.DataAdapter;

import scope.ApplicationScope;

import dispatcher.IoDispatcher;

import app.analytics2.AnalyticsKitAdapter;

import injection.ProviderFactory;
import injection.DispatcherFactory;

import app.di.ServiceFactory;

import app.storage.serializer.SerializerHolder;

import app.decode.AbstractDecoder;

import zendesk.lorlavex.android.internal.o000O_2;

@SuppressWarnings("rawtypes")
public final class OooO0OO_2 implements Factory, Lazy {
    public final int OooO00o;
    public final Object OooO0O0;

    /**
     * The first argument is not stored; only the delegate and switch id are kept.
     */
    public OooO0OO_2(Object ignored, Factory delegate, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = delegate;
    }

    public OooO0OO_2(Object delegate, int switchId) {
        this.OooO00o = switchId;
        this.OooO0O0 = delegate;
    }

    /**
     * Wraps an existing instance under id 0; a null instance is reported with the message below
     * and yields null instead of a wrapper.
     */
    public static OooO0OO_2 OooO00o(Object instance) {
        if (instance == null) {
            okio.OooO00o_2.OooOO0("instance cannot be null");
            return null;
        }
        return new OooO0OO_2(instance, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object get() {
        switch (this.OooO00o) {
            case 0:
                return OooO0O0;
            case 1: {
                zendesk.analyticskit.android.internal.data.OooO00o_2 analyticsRepository = (zendesk.analyticskit.android.internal.data.OooO00o_2) ((zendesk.analyticskit.android.internal.data.OooO0O0_2) OooO0O0)
                        .get();
                return new AnalyticsKitAdapter(analyticsRepository);
            }
            case 2: {
                o000O_2 bigCardAdapter = (o000O_2) ((ProviderFactory) OooO0O0).get();
                return new SerializerHolder(bigCardAdapter);
            }
            case 3: {
                DataAdapter dataAdapter = (DataAdapter) ((ProviderFactory) OooO0O0).get();
                return new SerializerHolder(dataAdapter);
            }
            case 4: {
                EncryptedMmkvStorage encryptedMmkvStorage = ((DispatcherFactory) OooO0O0).module;
                ApplicationScope applicationScope = o0000oo_2.OooO00o;
                IoDispatcher ioDispatcher = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                // The dispatcher goes through checkProvidesNotNull before it reaches the
                // constructor.
                AbstractDecoder.checkProvidesNotNull(ioDispatcher);
                return new zendesk.android.events.internal.OooO00o_2(ioDispatcher);
            }
            // Every id outside 0 to 4 lands here and casts the delegate to ServiceFactory, so a
            // delegate of another type fails with ClassCastException.
            default: {
                zendesk.guidekit.android.internal.data.OooO0OO_2 storageDataStore = (zendesk.guidekit.android.internal.data.OooO0OO_2) ((ServiceFactory) OooO0O0)
                        .get();
                return new zendesk.guidekit.android.internal.OooO00o_2(storageDataStore);
            }
        }
    }
}
