/*
 * Keeps one Android Context, set at construction and never reassigned.
 */
package com.zenreno.smart.refactor.data.repo.region;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
