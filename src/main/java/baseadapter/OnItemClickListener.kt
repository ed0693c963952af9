package baseadapter

import android.view.View

/** A tapped row of a list adapter: the row's view (its tag holds the row's data) and position. */
fun interface OnItemClickListener {
    fun onItemClick(adapter: Any?, view: View, position: Int)
}
