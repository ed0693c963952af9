package com.zenreno.smart.adapter

import android.view.View

/**
 * Forwards a click on a voice product item, with the position kept in the view's tag, to the adapter's listener.
 */
internal class VoiceProductItemClickListener(
    private val viewHolder: VoiceProductViewHolder,
    private val adapter: VoiceProductAdapter
) :
    (View) -> Unit {
    override fun invoke(itemView: View) {
        // The tag must hold an Int, or this cast throws.
        val position = viewHolder.binding.itemLayout.tag as Int
        // Negative positions are ignored, and a null listener drops the click.
        if (position >= 0) {
            val itemClickListener = adapter.itemClickListener
            itemClickListener?.onItemClick(position,itemView)
        }
    }
}
