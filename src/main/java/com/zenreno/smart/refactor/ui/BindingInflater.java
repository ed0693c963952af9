/*
 * Builds the tip overlay binding for either kind of host. Kind 0 inflates it with a BaseActivity's
 * layout inflater; any other kind uses a BaseFragment's. Each branch sets a ClickHandler of the
 * matching kind on the root.
 */
package com.zenreno.smart.refactor.ui;

import kotlin.jvm.functions.Function0;

import app.ui.binding.LottieTipBinding;

public final class BindingInflater implements Function0 {
    public final int kind;
    public final Object target;

    public BindingInflater(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // target is cast according to kind, so a target that does not match its kind throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                Object activity = this.target;
                LottieTipBinding thisRef = LottieTipBinding.inflate(((BaseActivity) activity).getLayoutInflater());
                thisRef.rootView.setOnClickListener(new ClickHandler(0));
                return thisRef;
            default:
                Object fragment = this.target;
                LottieTipBinding thisRef2 = LottieTipBinding.inflate(((BaseFragment) fragment).getLayoutInflater());
                thisRef2.rootView.setOnClickListener(new ClickHandler(1));
                return thisRef2;
        }
    }
}
