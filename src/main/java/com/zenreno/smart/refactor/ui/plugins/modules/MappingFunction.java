/*
 * Adapts a Kotlin Function1 to java.util.function.Function by forwarding apply to invoke. Both
 * kind values make the same call.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class MappingFunction implements Function {
    public final int kind;
    public final Function1 function;

    public MappingFunction(Function1 function1, int i2) {
        this.kind = i2;
        this.function = function1;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The two branches are identical, so the result and any exception come straight from the
        // wrapped Function1.
        switch (this.kind) {
            case 0:
                Function1 mapper = this.function;
                return mapper.invoke(obj);
            default:
                Function1 mapper2 = this.function;
                return mapper2.invoke(obj);
        }
    }
}
