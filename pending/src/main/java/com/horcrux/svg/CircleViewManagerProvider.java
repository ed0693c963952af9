/*
 * Returns a new RenderableViewManager.CircleViewManager on every get call, so no instance is
 * shared.
 */
package com.horcrux.svg;

import javax.inject.Provider;

public final class CircleViewManagerProvider implements Provider {
    @Override
    public final Object get() {
        return new RenderableViewManager.CircleViewManager();
    }
}
