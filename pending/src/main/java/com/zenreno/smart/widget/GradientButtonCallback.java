/*
 * Wraps a GradientButton and a mode number as a no-argument Kotlin function. Calling invoke builds
 * one of the button's drawing objects through a static GradientButton factory chosen by that mode.
 */
package com.zenreno.smart.widget;

import kotlin.jvm.functions.Function0;

public final class GradientButtonCallback implements Function0 {
    public final GradientButton button;
    public final int mode;

    public GradientButtonCallback(GradientButton gradientButton, int i) {
        this.mode = i;
        this.button = gradientButton;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0, 1 and 2 pick the normal shader, the disabled shader and the stroke paint. Any
        // other value, not only 3, builds the outline path.
        switch (this.mode) {
            case 0:
                return GradientButton.createNormalShader(this.button);
            case 1:
                return GradientButton.createDisableShader(this.button);
            case 2:
                return GradientButton.createStrokePaint(this.button);
            default:
                return GradientButton.createOutlinePath(this.button);
        }
    }
}
