/*
 * Interface for list tags that write opening and closing markup into an Editable, with the opening
 * taking an indentation level.
 */
package zendesk.core.ui.android.internal.xml.richtext.lists

import android.text.Editable

internal interface ListTag {
    fun startTag(output: Editable, indentation: Int)
    fun endTag(output: Editable)
}
