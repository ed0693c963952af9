/*
 * Holds a public list, items, that starts empty and is never reassigned.
 */
package app.pending;

import java.util.ArrayList;

public final class PendingList {
    public final ArrayList items = new ArrayList();
}
