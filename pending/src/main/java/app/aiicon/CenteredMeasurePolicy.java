/*
 * Measures one child against the incoming constraints after replacing one value with the halved
 * padding, then lays the child out at its own size with an offset whose midpoint falls on that
 * half-padding mark. The Kotlin copy$default mask 14 leaves the three zero arguments at their
 * defaults, so only the halved padding changes.
 */
package app.aiicon;

import app.layout.MeasureConstraints;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.o0000O00_2;

import com.zenreno.smart.refactor.ui.devices.DevicesResultHandler;

import kotlin.jvm.functions.Function3;

public final class CenteredMeasurePolicy implements Function3 {
    public final float $centralContentPadding;

    public CenteredMeasurePolicy(float f) {
        this.$centralContentPadding = f;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        MeasureScope measureScope = (MeasureScope) p1;
        Measurable measurable = (Measurable) p2;
        MeasureConstraints measureConstraints = (MeasureConstraints) p3;
        // getClass() throws NullPointerException for a null scope or child before any measuring
        // starts.
        measureScope.getClass();
        measurable.getClass();
        // measure with half the padding as minimum width, then place vertically centred on that half
        o0000O00_2 placeable = measurable.OoooOO0(MeasureConstraints.copy$default(measureConstraints.value, (int) measureScope.o000Oo0(this.$centralContentPadding) / 2, 0, 0, 0, 14));
        // The cast happens before the division, so a converted padding of 41.6 becomes 41 and then
        // 20; with o0OoOo0_3 of 15 the offset is 20 - 7 = 13.
        return MeasureScope.o000O0O(measureScope, placeable.Ooooooo, placeable.o0OoOo0_3, new DevicesResultHandler(placeable, ((int) measureScope.o000Oo0(this.$centralContentPadding) / 2) - (placeable.o0OoOo0_3 / 2), 2));
    }
}
