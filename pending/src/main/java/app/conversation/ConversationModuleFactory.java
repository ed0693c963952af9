/*
 * Builds one of two objects on demand, chosen by the variant fixed at construction. Variant 0
 * joins the provider's Function1 and the LorlaVex held by the factory into a ConversationBridge.
 * Any other variant takes a Storage from the provider and combines it with a dispatcher scope and
 * an HttpClientBuilder into an OooO00o_2. Each get() call builds a new instance.
 */
package app.conversation;

import dagger.internal.Factory;
import dagger.internal.OooO0OO_2;
import dagger.internal.Provider;

import injection.DispatcherFactory;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.OooOo_2;

import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.oo000o_2;

import app.bluetooth.EncryptedMmkvStorage;
import app.cache.DraweeControllerCache;
import app.coroutines.ApplicationScope;
import app.coroutines.DispatcherPool;
import app.network.HttpClientBuilder;

import zendesk.analyticskit.android.internal.storage.OooO00o_2;
import zendesk.lorlavex.android.LorlaVex;
import zendesk.storage.android.Storage;

public final class ConversationModuleFactory implements Factory {
    public final Factory factory;
    public final int variant;
    public final Provider provider;

    /**
     * The parameter order is provider, factory, variant; ServiceFactory uses it with variant 1 and
     * a DispatcherFactory as the factory.
     */
    public ConversationModuleFactory(Provider provider, Factory factory, int i) {
        this.variant = i;
        this.provider = provider;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        int i = this.variant;
        Factory factory = this.factory;
        Provider provider = this.provider;
        switch (i) {
            case 0:
                // Variant 0 requires factory to be an OooO0OO_2 holding the LorlaVex;
                // otherwise the cast throws ClassCastException.
                ConversationBridge conversationBridge = new ConversationBridge((Function1) provider.get(), (LorlaVex) ((OooO0OO_2) factory).OooO0O0);
                return conversationBridge;
            default:
                Storage storage = (Storage) provider.get();
                // Every non-zero variant needs the factory to be a DispatcherFactory, or the cast
                // throws ClassCastException.
                EncryptedMmkvStorage module = ((DispatcherFactory) factory).module;
                ApplicationScope applicationScope = o0000oo_2.OooO00o;
                oo000o_2 dispatcher = DispatcherPool.instance.createScope(1);
                HttpClientBuilder httpClientBuilder = DraweeControllerCache.create(new OooOo_2(12));
                return new OooO00o_2(storage, dispatcher, httpClientBuilder);
        }
    }
}
