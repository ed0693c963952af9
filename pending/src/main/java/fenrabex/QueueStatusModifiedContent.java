/*
 * Stores the full argument list of WaitTimeBannerKt.StartWaitingLabel, including a Modifier chosen
 * by the caller, and replays it as a Composer callback. It matches QueueStatusContent, except that
 * the modifier is stored rather than fixed to Oooo000_2.Ooooooo.
 */
package fenrabex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.OooO0O0_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QueueStatusModifiedContent implements Function2<Composer, Integer, Unit> {
    public final TimeState timeState;
    public final long textColor;
    public final long textSize;
    public final long borderColor;
    public final long barColor;
    public final long backgroundColor;
    public final long trackColor;
    public final boolean visible;
    public final Function1<? super TimeState, Unit> onClick;
    /**
     * Passed to StartWaitingLabel exactly as it was given to the constructor.
     */
    public final Modifier modifier;

    public QueueStatusModifiedContent(TimeState timeState, long textColor, long textSize, long borderColor,
                                      long barColor, long backgroundColor, long trackColor, boolean visible,
                                      Function1<? super TimeState, Unit> onClick, Modifier modifier, int flags) {
        this.timeState = timeState;
        this.textColor = textColor;
        this.textSize = textSize;
        this.borderColor = borderColor;
        this.barColor = barColor;
        this.backgroundColor = backgroundColor;
        this.trackColor = trackColor;
        this.visible = visible;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        // Computed from the constant 1 on each call, so the constructor's int and invoke's flags
        // have no effect on the call.
        final int updatedFlags = OooO0O0_2.OooOOo(1);
        Composer composerObj = composer;
        // The argument order must follow StartWaitingLabel's parameters. Because all of the colors
        // are long values, swapping two of them still compiles but changes what is drawn.
        WaitTimeBannerKt.StartWaitingLabel(timeState, textColor, textSize, borderColor, barColor,
                backgroundColor, trackColor, visible, onClick, modifier, composerObj, updatedFlags);
        return Unit.INSTANCE;
    }
}
