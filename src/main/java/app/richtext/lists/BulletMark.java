/*
 * Empty Mark type that BulletListTag places where an open bullet item starts.
 */
package app.richtext.lists;

import zendesk.core.ui.android.internal.xml.richtext.lists.Mark;

public final class BulletMark implements Mark {
}
