/*
 * Base for one entry inside a carousel card. It holds an id, a label, a click callback and a
 * clickable flag, all fixed at construction.
 */
package app.carousel;

import kotlin.jvm.functions.Function1;

public abstract class CarouselItem {

    public final boolean isClickable;
    public final String id;
    public final String label;
    public final Function1 onClick;

    /**
     * Arguments fill id, label, onClick and isClickable, in that order.
     */
    public CarouselItem(
            String str,
            String str2,
            Function1 function1,
            boolean z
    ) {
        this.id = str;
        this.label = str2;
        this.onClick = function1;
        this.isClickable = z;
    }
}
