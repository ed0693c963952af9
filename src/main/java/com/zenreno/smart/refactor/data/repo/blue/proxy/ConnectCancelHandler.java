/*
 * Stateless singleton invoked with a Throwable that it ignores. It only writes a debug line about
 * a cancelled device connect and returns Unit.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.logging.Logger2;

import org.jetbrains.annotations.NotNull;

public final class ConnectCancelHandler implements Function1<Throwable, Unit> {

    @NotNull
    public static final ConnectCancelHandler INSTANCE = new ConnectCancelHandler();

    @Override
    public final Unit invoke(Throwable th) {
        Logger2.logDebug("BluetoothConfigManager", "connectDevice cancel");
        return Unit.INSTANCE;
    }
}
