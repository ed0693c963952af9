/*
 * Kotlin no-argument function with two paths, chosen by the variant. One reports a NEGATIVE
 * AgreeDialogResponse and the stored flag to a two-argument callback. The other builds a
 * multi-line timeout message from two pool dumps and raises it as an SQLException. The variant
 * also decides how $callback is cast, so the constructor arguments must match it.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.database.SQLException;

import decrypt.SecretDecryptUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgreeDialogNegativeCallback implements Function0 {
    // 0 and 1 report a negative answer; any other value reports a connection pool timeout
    public final int variant;
    /**
     * Cast only inside invoke: to Function2 for variants 0 and 1, to
     * androidx.room.coroutines.OooO0o_2 otherwise, so a mismatched object fails there with
     * ClassCastException.
     */
    public final Object $callback;
    /**
     * Boxed as the callback's second argument for variants 0 and 1; in the default branch true
     * makes the message say reader and false says writer.
     */
    public final boolean $flag;

    public AgreeDialogNegativeCallback(Object callback, boolean z, int variant) {
        this.variant = variant;
        this.$callback = callback;
        this.$flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function2 function2 = (Function2) this.$callback;
                AgreeDialogResponse agreeDialogResponse = AgreeDialogResponse.NEGATIVE;
                Boolean valueOf = Boolean.valueOf(this.$flag);
                function2.invoke(agreeDialogResponse, valueOf);
                return Unit.INSTANCE;
            case 1:
                Function2 function22 = (Function2) this.$callback;
                AgreeDialogResponse agreeDialogResponse2 = AgreeDialogResponse.NEGATIVE;
                Boolean valueOf2 = Boolean.valueOf(this.$flag);
                function22.invoke(agreeDialogResponse2, valueOf2);
                return Unit.INSTANCE;
            default:
                boolean z = this.$flag;
                androidx.room.coroutines.OooO0o_2 connectionPool = (androidx.room.coroutines.OooO0o_2) this.$callback;
                String str = z ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append(("Timed out attempting to acquire a " + str + " connection.") + "\n\nWriter pool:\n");
                // Both dumps receive the same builder in this order: o0OoOo0_3 after the writer
                // heading, Ooooooo after the reader heading.
                connectionPool.o0OoOo0_3.OooO0Oo(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                connectionPool.Ooooooo.OooO0Oo(sb);
                String message = sb.toString();
                try {
                    // Only SQLException is caught below; if this call returned normally, throw
                    // null would raise a NullPointerException that leaves invoke uncaught.
                    SecretDecryptUtils.throwSqlException(5, message);
                    throw null;
                } catch (SQLException e) {
                    // The outcome depends on o00o0O: 1 rethrows the exception, 2 prints its stack
                    // trace and returns Unit, and any other value returns Unit with nothing
                    // logged.
                    int i = connectionPool.o00o0O;
                    if (i != 1) {
                        if (i != 2) {
                            return Unit.INSTANCE;
                        }
                        e.printStackTrace();
                        return Unit.INSTANCE;
                    }
                    throw e;
                }
        }
    }
}
