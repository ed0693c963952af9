package com.zenreno.smart.refactor.ui;

import android.view.View;

import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Navigation bar inset changes: insets above 20dp pad the view's bottom by the full amount,
 * smaller ones (gesture navigation) clear it, as com.zenreno.smart.fragment.InsetObserver does.
 */
public final class BaseFragment$onViewCreated$5 implements Function1<Object, Unit> {
    public final BaseFragment fragment;

    public BaseFragment$onViewCreated$5(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object inset) {
        View view = this.fragment.getView();
        if (view != null && inset != null) {
            int value = ((Integer) inset).intValue();
            int bottom = value > AppUiUtils.dpToPx(20) ? value : 0;
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), bottom);
        }
        return Unit.INSTANCE;
    }
}
