package measure

import androidx.compose.ui.unit.Constraints

/**
 * Reads Compose layout constraints passed around in their packed Long form.
 */
object MeasureConstraints {
    @JvmStatic
    fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic
    fun maxSize(constraints: Long): Int = Constraints(constraints).maxWidth

    @JvmStatic
    fun minSize(constraints: Long): Int = Constraints(constraints).minWidth

    @JvmStatic
    fun maxDimension(constraints: Long): Int = Constraints(constraints).maxHeight
}
