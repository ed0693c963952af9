/*
 * Mark that OrderedListTag places at an open item's start, holding the item's number.
 */
package app.richtext.lists;

import zendesk.core.ui.android.internal.xml.richtext.lists.Mark;

public final class OrderedMark implements Mark {
    public final int number;

    public OrderedMark(int n) {
        this.number = n;
    }
}
