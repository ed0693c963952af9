/*
 * Holds the arguments of one AiIconContent.AiIcon call and replays them, returning Unit, each time
 * it is invoked with a Composer.
 */
package app.aiicon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.OooO0O0_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.o0000O0O_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    public final long $backgroundColor;
    public final long $color;
    public final Modifier $modifier;
    public final String $text;
    public final o0000O0O_2 $textStyle;

    public TextComposableLambda(long color, long backgroundColor, Modifier modifier, String text, o0000O0O_2 textStyle, int changed) {
        this.$color = color;
        this.$backgroundColor = backgroundColor;
        this.$modifier = modifier;
        this.$text = text;
        this.$textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flag handed to AiIcon always comes from the constant 1 through OooO0O0_2.OooOOo. The
        // Integer argument is only checked for null by getClass().
        int i = 1;
        AiIconContent.AiIcon(this.$color, this.$backgroundColor, this.$modifier, this.$text, this.$textStyle, composer, OooO0O0_2.OooOOo(i));
        return Unit.INSTANCE;
    }
}
