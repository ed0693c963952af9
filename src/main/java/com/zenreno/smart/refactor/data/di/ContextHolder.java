/*
 * Holds a single Android Context, fixed at construction time.
 */
package com.zenreno.smart.refactor.data.di;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public ContextHolder(Context context) {
        this.context = context;
    }
}
