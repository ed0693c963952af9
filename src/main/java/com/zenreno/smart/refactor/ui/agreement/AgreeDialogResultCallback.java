/*
 * One-argument Kotlin function that reports a fixed AgreeDialogResponse, chosen by the variant,
 * plus the stored $firstLaunch flag to a two-argument callback, then returns Unit.INSTANCE.
 */
package com.zenreno.smart.refactor.ui.agreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AgreeDialogResultCallback implements Function1 {
    // 0 and 2 report POSITIVE, 1 and any other value AFTER_POSITIVE
    public final int variant;
    public final Function2<AgreeDialogResponse, Boolean, Unit> $callback;
    public final boolean $firstLaunch;

    public AgreeDialogResultCallback(Function2 function2, boolean z, int i) {
        this.variant = i;
        this.$callback = function2;
        this.$firstLaunch = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Negative variants and any value above 2 fall to the default; for example, variant 5
        // reports AFTER_POSITIVE just like variant 1.
        switch (this.variant) {
            case 0:
                this.$callback.invoke(AgreeDialogResponse.POSITIVE, Boolean.valueOf(this.$firstLaunch));
                break;
            case 1:
                this.$callback.invoke(AgreeDialogResponse.AFTER_POSITIVE, Boolean.valueOf(this.$firstLaunch));
                break;
            case 2:
                this.$callback.invoke(AgreeDialogResponse.POSITIVE, Boolean.valueOf(this.$firstLaunch));
                break;
            default:
                this.$callback.invoke(AgreeDialogResponse.AFTER_POSITIVE, Boolean.valueOf(this.$firstLaunch));
                break;
        }
        return Unit.INSTANCE;
    }
}
