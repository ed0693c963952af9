/*
 * Supplies the hour wheel with 24 zero-padded labels, "00" to "23", so an item's index equals its
 * hour.
 */
package com.zenreno.smart.activity

import com.zenreno.smart.widget.wheelview.adapter.WheelAdapter
import java.util.Locale

class HourWheelAdapter : WheelAdapter {

    override fun getItemCount(): Int {
        return 24
    }

    override fun getItem(index: Int): Any {
        return String.format(Locale.US, "%02d", index)
    }
}
