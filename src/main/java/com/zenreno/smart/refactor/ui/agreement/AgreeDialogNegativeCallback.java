/*
 * Kotlin no-argument function that reports a NEGATIVE AgreeDialogResponse and the stored flag to a
 * two-argument callback, then returns Unit.INSTANCE. Variants 0 and 1 behave the same. Any other
 * variant throws IllegalStateException with a message naming the variant; for example, variant 3
 * gives "variant 3".
 */
package com.zenreno.smart.refactor.ui.agreement;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgreeDialogNegativeCallback implements Function0 {
    // 0 and 1 report a negative answer; any other value reports a connection pool timeout
    public final int variant;
    /**
     * Typed Object but cast to Function2 in invoke, so any other object fails there with
     * ClassCastException.
     */
    public final Object $callback;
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
                // The flag is boxed and passed unchanged as the callback's second argument.
                Boolean valueOf = Boolean.valueOf(this.$flag);
                function2.invoke(agreeDialogResponse, valueOf);
                return Unit.INSTANCE;
            case 1:
                Function2 function22 = (Function2) this.$callback;
                AgreeDialogResponse agreeDialogResponse2 = AgreeDialogResponse.NEGATIVE;
                Boolean valueOf2 = Boolean.valueOf(this.$flag);
                function22.invoke(agreeDialogResponse2, valueOf2);
                return Unit.INSTANCE;
        }
        // Other variants (the database connection pool role) are not used by the app.
        throw new IllegalStateException("variant " + variant);
    }
}
