package com.zenreno.smart;

import android.view.View;

/**
 * Builder of the view component, for views in an activity and in a fragment alike. The view
 * component injects nothing (IntelligentRNBoxView's injector has no members).
 */
public final class ViewCBuilder implements SmartApp_HiltComponents$ViewC$Builder, SmartApp_HiltComponents$ViewWithFragmentC$Builder {
    public View view;

    @Override
    public ViewCBuilder view(View view) {
        this.view = view;
        return this;
    }

    @Override
    public ViewSubcomponent build() {
        return new ViewSubcomponent() {
        };
    }
}
