package viewutil

import android.view.View

/** A view binding's lookups: the child of [root] with the id, or null. */
object ChildViews {
    @JvmStatic
    fun <T : View> findById(root: View, id: Int): T? = root.findViewById(id)
}
