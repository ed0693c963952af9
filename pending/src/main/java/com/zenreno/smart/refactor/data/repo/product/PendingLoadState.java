package com.zenreno.smart.refactor.data.repo.product;

import java.util.LinkedHashSet;

import kotlinx.coroutines.Oooo0_2;
import kotlinx.coroutines.o000000_2;

/**
 * State for one load id. observers keeps insertion order and ignores duplicates, and closed starts
 * false.
 */
public final class PendingLoadState {
    public boolean closed;
    public final long id;
    public final Oooo0_2 signal = o000000_2.OooO00o();
    public final LinkedHashSet observers = new LinkedHashSet();

    public PendingLoadState(long j) {
        this.id = j;
    }
}
