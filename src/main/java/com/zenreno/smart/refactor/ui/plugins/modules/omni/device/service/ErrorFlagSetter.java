/*
 * Marks through a caller-supplied AtomicBoolean that a failure callback ran. Because it only ever
 * writes true, repeated errors leave the flag set, and any thread can read it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the flag when invoked with an error.
 */
public final class ErrorFlagSetter implements Function1<Throwable, Unit> {
    public final AtomicBoolean flag;

    public ErrorFlagSetter(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public Unit invoke(Throwable obj) {
        Throwable p0 = obj;
        flag.set(true);
        return Unit.INSTANCE;
    }
}
