/*
 * Packs three actions into one Function1 so a single object can serve as a listener or observer;
 * the constructor arguments pick the branch and supply its objects. Tag 5 sets a view's height
 * from a LiveData value, tag 9 moves a NumberListAdapter's selection, and tag 12 toggles single
 * selection and reports it to the adapter's listener. An unknown tag throws when the function is
 * invoked, not when it is built.
 */
package com.zenreno.smart.container.web

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zenreno.smart.adapter.inter.OnItemSelectListener
import com.zenreno.smart.theme.dialog.ItemViewHolder
import com.zenreno.smart.theme.dialog.NumberListAdapter
import app.adapters.BaseItemAdapter as SingleSelectAdapter
import app.adapters.BaseViewHolder as SingleSelectViewHolder

// Runs one of several captured callbacks, chosen by [tag], with the captured [target] and [extra].
class WebDispatchFunction(
    val tag: Int,
    val target: Any?,
    val extra: Any?,
) : Function1<Any?, Any?> {
    /**
     * Lets a String extra be passed; it is stored as Any? like any other extra.
     */
    constructor(
        tag: Int,
        target: Any?,
        extra: String,
    ) : this(tag, target, extra as Any?)

    override fun invoke(arg: Any?): Any? = when (tag) {
        5 -> {
            val view: View = target as View
            val lifecycleOwner = extra as LiveData<*>
            val params = view.layoutParams as ViewGroup.LayoutParams
            // A null LiveData value gives a height of 0, while a non-Int value throws
            // ClassCastException.
            params.height = (lifecycleOwner.value as Int?) ?: 0
            view.layoutParams = params
            Unit
        }

        9 -> {
            val adapter: NumberListAdapter = target as NumberListAdapter
            val vh: ViewHolder = extra as ItemViewHolder
            // The whole list is redrawn so that both the old and the new selected rows update.
            adapter.selectedIndex = vh.adapterPosition
            adapter.notifyDataSetChanged()
            adapter.onSelect.invoke(true)
            Unit
        }

        12 -> {
            val adapter: SingleSelectAdapter = target as SingleSelectAdapter
            val holder: ViewHolder = extra as SingleSelectViewHolder
            val view: View = arg as View
            val listener: OnItemSelectListener? = adapter.selectListener
            if (listener != null) {
                val position = holder.adapterPosition
                // A position of -1 means the holder is no longer bound to an adapter position, so
                // the tap is ignored.
                if (position != -1) {
                    val previous = adapter.selectedPosition
                    if (previous != position) {
                        // Example: with row 2 selected, tapping row 5 sets the selection to 5,
                        // redraws rows 5 and 2, and calls the listener with (view, 5, true).
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(position)
                        adapter.notifyItemChanged(previous)
                        listener.onItemSelect(view, position, true)
                    } else {
                        // Tapping the selected item clears the selection
                        adapter.selectedPosition = -1
                        adapter.notifyItemChanged(position)
                        listener.onItemSelect(view, position, false)
                    }
                }
            }
            Unit
        }

        else -> throw IllegalArgumentException("Unknown tag $tag")
    }
}
