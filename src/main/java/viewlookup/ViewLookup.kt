package viewlookup

import android.view.View
import androidx.viewbinding.ViewBindings

/** A child view of a layout by id, as view bindings look their views up (null when the layout has none). */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = ViewBindings.findChildViewById<View>(view, id)
}
