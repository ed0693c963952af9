package mapmodel;

import app.map.model.MapItemKind;
import kotlin.jvm.functions.Function0;

/** The kind a drawn zone (forbidden area and the like) is filed under. */
public abstract class ZoneKind extends MapItemKind {
    public ZoneKind(int id, boolean selectable, boolean hidden, Function0 onEnter, Function0 onExit, int mask) {
        super(id, selectable, hidden, onEnter, onExit, mask);
    }
}
