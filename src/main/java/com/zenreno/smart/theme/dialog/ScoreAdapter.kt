/*
 * Shows the scores 0 to 10 as eleven selectable rows in a RecyclerView, each inflated from
 * item_info_selectable. selectedPosition marks the chosen row. Its value of -1 means none, since
 * no row has that position. onBindViewHolder flags that row as selected and gives it a different
 * click action from the other rows.
 */
package com.zenreno.smart.theme.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import android.view.View
import com.zenreno.smart.databinding.ScoreItemBinding
import com.zenreno.smart.refactor.extensions.setClickAction

class ScoreAdapter : RecyclerView.Adapter<ScoreViewHolder>() {
    val scores = (0..10).toList()
    var selectedPosition: Int = -1
    var currentHolder: ScoreClickListener? = null

    /** Told true when a score gets selected and false when the selection is cleared. */
    var clickListener: ((Boolean) -> Unit)? = null

    override fun getItemCount(): Int = scores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_info_selectable, parent, false)
        // The row must contain this text child, or creation throws a NullPointerException that
        // names the resource. The row's root must be a ConstraintLayout.
        val valueText = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131297298) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131297298))
            )
        val layout = view as ConstraintLayout
        val binding = ScoreItemBinding(layout, valueText)
        return ScoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
        val isSelected = position == selectedPosition
        val score = scores[position]

        holder.binding.apply {
            valueText.text = score.toString()
            root.isSelected = isSelected

            // A row's click action depends on the selection at bind time. After selectedPosition
            // changes, the affected rows must be rebound before their actions and selected state
            // follow it.
            if (isSelected) {
                root.setClickAction(
                    ScoreClickListener(this@ScoreAdapter, 4)
                )
            } else {
                root.setClickAction(
                    ViewClickAction(5, this@ScoreAdapter, holder)
                )
            }
        }
    }
}
