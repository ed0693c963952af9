package com.zenreno.smart.refactor.network;

import com.zenreno.smart.refactor.data.repo.user.UserRepository;

import kotlin.coroutines.EmptyCoroutineContext;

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
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> block = (scope, continuation) -> {
            // The signed-in session's server; before sign-in, the one the splash chose.
            String url = userRepo.getServerUrl();
            return url != null && !url.isEmpty() ? url : serverUrl;
        };
        // Because it blocks, a call on the main thread stalls that thread until the lookup
        // finishes.
        try {
            return (String) kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
