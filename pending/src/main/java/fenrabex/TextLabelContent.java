/*
 * A three-argument Compose callback that draws WaitTimeBannerKt.WaitTimeIcon in a stored color, or
 * skips that work when the composer allows it.
 */
package fenrabex;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class TextLabelContent implements Function3<String, Composer, Integer, Unit> {
    public final long color;

    public TextLabelContent(long color) {
        this.color = color;
    }

    @Override
    public Unit invoke(String text, Composer composer, Integer flags) {
        int defaultFlags = flags.intValue();
        // Skips only when the flags, masked with 0x11, equal 16 and the composer is skipping. For
        // example, flags 16 can skip, while 17 or 0 always draw.
        if ((defaultFlags & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            WaitTimeBannerKt.WaitTimeIcon(color, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
