/*
 * Returns a new RenderableViewManager.RadialGradientManager on every get call, so no instance is
 * shared.
 */
package com.horcrux.svg;

import javax.inject.Provider;

public final class RadialGradientManagerProvider implements Provider {
    @Override
    public final Object get() {
        return new RenderableViewManager.RadialGradientManager();
    }
}
