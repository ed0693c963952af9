package com.zenreno.smart.refactor.ui;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * The property reference FlagHolder::isLoading, which picks the loading flag out of each UI state.
 */
public final class BaseFragment$onViewCreated$2 extends PropertyReference1Impl {
    public static final BaseFragment$onViewCreated$2 INSTANCE = new BaseFragment$onViewCreated$2();

    public BaseFragment$onViewCreated$2() {
        super(FlagHolder.class, "isLoading", "isLoading()Z", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((FlagHolder) receiver).isLoading();
    }
}
