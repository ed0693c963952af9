/*
 * Wraps a FilterCondition as a Kotlin Function1 so that it can be used where a Predicate is
 * expected.
 */
package com.zenreno.smart.react.mapv2.view;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin boolean function to a {@link Predicate}.
 */
public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(FilterCondition filterCondition) {
        this.function = filterCondition;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The result is cast to Boolean and unboxed, so a null result throws rather than counting
        // as false.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
