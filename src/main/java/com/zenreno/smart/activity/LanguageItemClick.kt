/*
 * Click handler for one language row: tapping a row that is not already selected moves the
 * adapter's selection there, redraws the list and reports the position and its language string to
 * any listener.
 */
package com.zenreno.smart.activity

import android.view.View

internal class LanguageItemClick(
    private val adapter: LanguageAdapter,
    private val position: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            adapter.listener?.apply {
                onLanguageSelected(position, adapter.languages[position])
            }
            adapter.notifyDataSetChanged()
        }
    }
}
