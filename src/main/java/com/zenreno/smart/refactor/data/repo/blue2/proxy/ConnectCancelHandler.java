/*
 * Stateless Function1 singleton that ignores its argument, logs a connect-cancel message under the
 * BluetoothConfigManager tag and returns Unit.
 */
package com.zenreno.smart.refactor.data.repo.blue2.proxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class ConnectCancelHandler implements Function1 {
    public static final ConnectCancelHandler INSTANCE = new ConnectCancelHandler();

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Logger2.log("BluetoothConfigManager", "connectDevice cancel");
        return Unit.INSTANCE;
    }
}
