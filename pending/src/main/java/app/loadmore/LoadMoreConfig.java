/*
 * Unpacks a generic holder into a typed retry callback and load-more state; both casts throw
 * ClassCastException if the holder carries other types.
 */
package app.loadmore;

import io.reactivex.internal.operators.single.OooO0o_2;

import kotlin.jvm.functions.Function0;

public final class LoadMoreConfig {
    public final Function0 onRetry;
    public final LoadMoreData state;

    public LoadMoreConfig(OooO0o_2 holder) {
        this.onRetry = (Function0) holder.o0OoOo0_3;
        this.state = (LoadMoreData) holder.ooOO;
    }
}
