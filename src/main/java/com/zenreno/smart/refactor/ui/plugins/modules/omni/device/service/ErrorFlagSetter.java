package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the flag when invoked with an error.
 */
public final class ErrorFlagSetter implements Function1 {
    public final AtomicBoolean flag;

    public ErrorFlagSetter(AtomicBoolean flag) {
        this.flag = flag;
    }

    /**
     * The throwable is ignored. This callback only ever sets the flag and never clears it.
     */
    @Override
    public Unit invoke(Object obj) {
        Throwable p0 = (Throwable) obj;
        flag.set(true);
        return Unit.INSTANCE;
    }
}
