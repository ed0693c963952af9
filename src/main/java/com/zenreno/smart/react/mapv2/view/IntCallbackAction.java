/*
 * Function0 that passes the captured raw id to the renderer's secondClickFunction when invoked, if
 * that callback is non-null at that moment.
 */
package com.zenreno.smart.react.mapv2.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntCallbackAction implements Function0 {
    public final int index;
    public final MapModelRenderer renderer;
    public final int $rawId;

    /**
     * The second int argument is the id and the third is the index; both branches of invoke act
     * the same, so the index does not change the result.
     */
    public IntCallbackAction(MapModelRenderer mapModelRenderer, int i, int i2) {
        this.index = i2;
        this.renderer = mapModelRenderer;
        this.$rawId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                MapClickFunction mapClickFunction = this.renderer.secondClickFunction;
                if (mapClickFunction != null) {
                    mapClickFunction.invoke(this.$rawId);
                }
                return Unit.INSTANCE;
            default:
                MapClickFunction mapClickFunction2 = this.renderer.secondClickFunction;
                if (mapClickFunction2 != null) {
                    mapClickFunction2.invoke(this.$rawId);
                }
                return Unit.INSTANCE;
        }
    }
}
