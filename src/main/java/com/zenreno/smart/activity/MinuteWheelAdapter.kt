/*
 * Supplies the minute wheel with 60 zero-padded labels, "00" to "59", so an item's index equals
 * its minute.
 */
package com.zenreno.smart.activity

import com.zenreno.smart.widget.wheelview.adapter.WheelAdapter
import java.util.Locale

class MinuteWheelAdapter : WheelAdapter {

    override fun getItemCount(): Int {
        return 60
    }

    override fun getItem(index: Int): Any {
        return String.format(Locale.US, "%02d", index)
    }
}
