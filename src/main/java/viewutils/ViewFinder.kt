package viewutils

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view-binding lookup with the id first: the view with [id] among [rootView] and its descendants, or null. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /** The same with the root first (the older personal information screen's name). */
    @JvmStatic
    fun <T : View> findViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
