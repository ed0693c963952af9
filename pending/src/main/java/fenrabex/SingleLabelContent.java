/*
 * Draws WaitTimeBannerKt.WaitTimeIcon in a stored color when it is invoked as a Composer callback.
 */
package fenrabex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.OooO0O0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleLabelContent implements Function2<Composer, Integer, Unit> {
    public final long color;

    public SingleLabelContent(long color, int flags) {
        this.color = color;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // The flags come from OooO0O0_2.OooOOo(1). The constructor's flags value is never stored.
        final int updatedFlags = OooO0O0_2.OooOOo(1);
        Composer composerObj = composer;
        WaitTimeBannerKt.WaitTimeIcon(color, composerObj, updatedFlags);
        return Unit.INSTANCE;
    }
}
