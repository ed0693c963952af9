/*
 * A Dagger factory whose get() chooses between two dispatcher objects by the type code fixed at
 * construction. Type 0 returns the IoDispatcher held in a static field, after a null check. Any
 * other value returns DispatcherPool.INSTANCE with withParallelism(1) applied.
 */
package injection;

import dagger.internal.Factory;

import kotlinx.coroutines.o0000oo_2;

import app.bluetooth.EncryptedMmkvStorage;

import app.decode.AbstractDecoder;

import scheduler.IoDispatcher;

import dispatch.DispatcherPool;
import dispatch.ApplicationScope;

public final class DispatcherFactory implements Factory  {
    public final int type;
    public final EncryptedMmkvStorage module;

    public DispatcherFactory(EncryptedMmkvStorage androidQrCodeScannerAndCopier, int i) {
        this.type = i;
        this.module = androidQrCodeScannerAndCopier;
    }

        @Override
        public final Object get() {
            switch (this.type) {
                case 0:
                    ApplicationScope scope = o0000oo_2.OooO00o;
                    IoDispatcher ioDispatcherProvider = kotlinx.coroutines.internal.Oooo000_2.OooO00o;
                    AbstractDecoder.checkNotNull(ioDispatcherProvider);
                    return ioDispatcherProvider;
                // Every value besides 0, negatives included, lands here, so one factory class
                // serves both bindings by its type code alone.
                default:
                    ApplicationScope scope2 = o0000oo_2.OooO00o;
                    DispatcherPool dispatcherProvider = DispatcherPool.INSTANCE;
                    return dispatcherProvider.withParallelism(1);
            }
    }
}
