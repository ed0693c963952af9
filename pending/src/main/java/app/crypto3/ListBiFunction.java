/*
 * Adapts a two-argument Kotlin function to java.util.function.BiFunction: kind picks the class the
 * function is cast to before it is invoked, and the result is cast to CopyOnWriteArrayList.
 */
package app.crypto3;

import com.zenreno.smart.react.module.MultiCaseFunction2;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import kotlin.coroutines.OooO0o_2;
import kotlin.jvm.functions.Function2;

public final class ListBiFunction implements BiFunction {
    public final int kind;
    public final Function2 function;

    public ListBiFunction(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object o, Object o2) {
        // Only kind 0 casts to OooO0o_2 and any other value casts to MultiCaseFunction2, so a
        // function of the wrong class fails with ClassCastException.
        switch (kind) {
            case 0:
                return (CopyOnWriteArrayList) ((OooO0o_2) function).invoke(o, o2);
            default:
                return (CopyOnWriteArrayList) ((MultiCaseFunction2) function).invoke(o, o2);
        }
    }
}
