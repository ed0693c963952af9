/*
 * Bundles state under one long id: a mutable closed flag, a CompletableDeferred created with no
 * parent job, and a LinkedHashSet of strings that keeps insertion order and drops duplicates.
 */
package com.zenreno.smart.refactor.data.repo.product;

import java.util.LinkedHashSet;

import kotlin.Result;
import kotlin.Unit;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class PendingLoadState {
    public boolean closed;
    public final long id;
    public final CompletableDeferred<Result<Unit>> signal = CompletableDeferredKt.CompletableDeferred(null);
    public final LinkedHashSet<String> observers = new LinkedHashSet<>();

    public PendingLoadState(long j) {
        this.id = j;
    }
}
