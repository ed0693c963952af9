package com.zenreno.smart.refactor.data.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The application context and the application dispatcher, handed to data-layer code that the
 * component does not construct itself.
 */
public final class DataDiComponent {
    public final Context context;
    public final CoroutineDispatcher applicationScope;

    public DataDiComponent(Context context, CoroutineDispatcher applicationScope) {
        this.context = context;
        this.applicationScope = applicationScope;
    }
}
