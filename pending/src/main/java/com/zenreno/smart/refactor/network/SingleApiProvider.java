package com.zenreno.smart.refactor.network;

import com.zenreno.smart.refactor.data.repo.user.UserRepository;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.o000000_2;

import org.jetbrains.annotations.NotNull;

public final class SingleApiProvider {
    public final UserRepository userRepo;

    @NotNull
    public String serverUrl = "";

    public SingleApiProvider(UserRepository userRepo) {

        this.userRepo = userRepo;
    }

    @NotNull
    public final String getServerUrl() {
        // blocks the calling thread until the coroutine has resolved the server URL
        SingleApiProvider$getServerUrl$1 block = new SingleApiProvider$getServerUrl$1(this, null);
        // Because it blocks, a call on the main thread stalls that thread until the lookup
        // finishes.
        return (String) o000000_2.OooOo0o(EmptyCoroutineContext.INSTANCE, block);
    }
}
