package com.zenreno.smart.refactor.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Follows the view model's loading flag: while loading the overlay is attached over the
 * fragment's view (hideLoading adds it), otherwise it is detached (showLoading removes it).
 */
public final class BaseFragment$onViewCreated$3 implements Function1<Object, Object> {
    public final BaseFragment fragment;

    public BaseFragment$onViewCreated$3(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object loading) {
        if (Boolean.TRUE.equals(loading)) {
            this.fragment.hideLoading();
        } else {
            this.fragment.showLoading();
        }
        return Unit.INSTANCE;
    }
}
