/*
 * Holds a single Android Context passed in at construction and exposes it as a final field.
 */
package com.zenreno.smart.refactor.data.repo.user;

import android.content.Context;

public final class UserContextHolder {

    public final Context context;

    public UserContextHolder(Context context) {
        this.context = context;
    }
}
