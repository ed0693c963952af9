/*
 * Compares two list items, both cast to TimestampedEntity, in two ways: full equality, or label
 * equality alone.
 */
package app.conversations

import androidx.recyclerview.widget.o0Oo0oo_2
import app.common.base.TimestampedEntity

internal object MessageLogDiffCallback : o0Oo0oo_2() {
    override fun OooO00o(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TimestampedEntity).equals(newItem as TimestampedEntity)
    }

    /**
     * Matches on label only; a non-TimestampedEntity argument throws ClassCastException.
     */
    override fun OooO0O0(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TimestampedEntity).getLabel() == (newItem as TimestampedEntity).getLabel()
    }
}
