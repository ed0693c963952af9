package com.zenreno.smart.refactor.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Status bar height changes: the fragment's view is padded at the top by the bar's height, so its
 * content starts below the status bar.
 */
public final class BaseFragment$onViewCreated$4 implements Function1<Object, Unit> {
    public final BaseFragment fragment;

    public BaseFragment$onViewCreated$4(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object height) {
        View view = this.fragment.getView();
        if (view != null && height != null) {
            view.setPaddingRelative(view.getPaddingStart(), ((Integer) height).intValue(), view.getPaddingEnd(), view.getPaddingBottom());
        }
        return Unit.INSTANCE;
    }
}
