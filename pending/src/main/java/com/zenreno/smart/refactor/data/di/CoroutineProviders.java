package com.zenreno.smart.refactor.data.di;

import dagger.internal.Factory;

import kotlinx.coroutines.o0000oo_2;
import kotlinx.coroutines.o0O0O00;
import kotlinx.coroutines.oo000o_2;

public abstract class CoroutineProviders implements Factory {
    public static kotlinx.coroutines.internal.OooO0o_2 provideScope(com.facebook.internal.OooOO0O_2 module) {
        // A null module throws even though the value is not otherwise read.
        module.getClass();
        return o0O0O00.OooO00o(o0000oo_2.OooO00o);
    }

    /**
     * Returns the same static ooOO instance on every call.
     */
    public static oo000o_2 provideJob(com.facebook.internal.OooOO0O_2 module) {
        module.getClass();
        o0OOOO00.OooO_2 defaultDispatcher = o0000oo_2.OooO00o;
        o0OOOO00.OooO0o_2 dispatcher = o0OOOO00.OooO0o_2.ooOO;
        app.decode.OooO00o_2.Oooo0o(dispatcher);
        return dispatcher;
    }
}
