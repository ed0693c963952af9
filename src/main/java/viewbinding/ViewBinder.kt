package viewbinding

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a view of a binding's layout by id (ViewBindings.findChildViewById), or null. */
object ViewBinder {
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
