/*
 * Base class for the map item kinds. Each kind holds an id, the enabled, selectable and hidden
 * flags, optional onEnter and onExit callbacks and a locked flag, all final. The bit mask a
 * subclass passes decides enabled and locked on its own and can override the other arguments.
 */
package app.map.model;

import kotlin.jvm.functions.Function0;

public abstract class MapItemKind {
    public final int id;
    public final boolean enabled;
    public final boolean selectable;
    public final boolean hidden;
    public final Function0 onEnter;
    public final Function0 onExit;
    public final boolean locked;

    // Bit 0x02 of mask clears enabled, bit 0x40 sets locked; bits 0x04-0x20 reset the matching argument to its default.
    public MapItemKind(
            final int id,
            boolean selectable,
            boolean hidden,
            Function0 onEnter,
            Function0 onExit,
            final int mask) {
        // Enabled and locked come from the mask alone, and the second argument sets selectable.
        // Bits 0x01 and 0x80 are never read, so masks 254 and 126 build identical kinds.
        final boolean enabled = (mask & 0x02) == 0;

        // For example, mask 242 (0xF2) leaves 0x04 and 0x08 clear, so the given selectable and
        // hidden survive, while 0x10 and 0x20 drop both callbacks.
        if ((mask & 0x04) != 0) {
            selectable = false;
        }

        if ((mask & 0x08) != 0) {
            hidden = false;
        }

        if ((mask & 0x10) != 0) {
            onEnter = null;
        }

        if ((mask & 0x20) != 0) {
            onExit = null;
        }

        final boolean locked = (mask & 0x40) != 0;

        this.id = id;
        this.enabled = enabled;
        this.selectable = selectable;
        this.hidden = hidden;
        this.onEnter = onEnter;
        this.onExit = onExit;
        this.locked = locked;
    }
}
