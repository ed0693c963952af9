/*
 * A React view group that reports no overlapping rendering, so Android can apply its alpha without
 * an offscreen buffer.
 */
package com.solmevio.maps;

import android.content.Context;

import com.facebook.react.views.view.ReactViewGroup;

public final class NonOverlappingViewGroup extends ReactViewGroup {
    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    public NonOverlappingViewGroup(Context context) {
        super(context);
    }
}
