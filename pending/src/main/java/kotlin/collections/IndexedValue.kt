/*
 * Pairs a value with its index, with data-class equality, copy and destructuring.
 */
package kotlin.collections

public data class IndexedValue<out T>(
    public val index: Int,
    public val value: T
)
