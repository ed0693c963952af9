/*
 * A Compose callback that draws WaitTimeBannerKt.WaitTimeMessage using a color, text and line
 * height captured when it is built.
 */
package fenrabex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.OooO0O0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2<Composer, Integer, Unit> {
    public final long color;
    public final String text;
    public final long lineHeight;
    public final int changedFlags;

    public LabelContent(long color, String text, long lineHeight, int changedFlags) {
        this.color = color;
        this.text = text;
        this.lineHeight = lineHeight;
        this.changedFlags = changedFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // The lowest bit is set on the stored changedFlags before they pass through
        // OooO0O0_2.OooOOo, and that result, not invoke's flags argument, is what WaitTimeMessage
        // receives.
        int updatedFlags = OooO0O0_2.OooOOo(changedFlags | 1);
        Composer composerObj = composer;
        WaitTimeBannerKt.WaitTimeMessage(color, text, lineHeight, composerObj, updatedFlags);
        return Unit.INSTANCE;
    }
}
