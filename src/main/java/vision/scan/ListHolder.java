/*
 * Wraps a list; the constructor keeps the given reference without copying.
 */
package vision.scan;

import java.util.List;

public final class ListHolder {
    public final List items;

    public ListHolder(List list) {
        this.items = list;
    }
}
