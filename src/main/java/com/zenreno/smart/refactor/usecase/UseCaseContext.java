/*
 * Bundles an Android Context, a coroutine dispatcher, a coroutine scope and a listener list for
 * use cases such as LanguageSetConsumer.
 */
package com.zenreno.smart.refactor.usecase;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class UseCaseContext {
    public final Context context;
    /**
     * The field named scope holds the CoroutineDispatcher and dispatcher holds the CoroutineScope;
     * LanguageSetConsumer passes both to launch.
     */
    public final kotlinx.coroutines.CoroutineDispatcher scope;
    public final kotlinx.coroutines.CoroutineScope dispatcher;
    /**
     * CopyOnWriteArrayList lets the list be iterated while listeners are added or removed; each
     * write copies the backing array.
     */
    public final CopyOnWriteArrayList listeners;

    public UseCaseContext(Context context, kotlinx.coroutines.CoroutineDispatcher coroutineScope, kotlinx.coroutines.CoroutineScope internalDispatcher) {
        this.context = context;
        this.scope = coroutineScope;
        this.dispatcher = internalDispatcher;
        this.listeners = new CopyOnWriteArrayList();
    }
}
