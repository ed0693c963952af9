/*
 * Member-less connection state, exposed through the shared INSTANCE constant.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import org.jetbrains.annotations.NotNull;

public final class Idle extends ConnectState {

    @NotNull
    public static final Idle INSTANCE = new Idle();
}
