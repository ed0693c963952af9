package com.zenreno.smart.refactor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The onEach step of a fragment's flow observation: hands every value to block on the lifecycle
 * scope's thread.
 */
public final class BaseFragment$observeFlow$3 implements Function2<Object, Object, Object> {
    public final Function1 block;

    public BaseFragment$observeFlow$3(Function1 block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        this.block.invoke(value);
        return Unit.INSTANCE;
    }
}
