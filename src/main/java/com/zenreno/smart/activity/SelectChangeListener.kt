/*
 * Receives the chosen room name, or an empty string when the selection is cleared.
 */
package com.zenreno.smart.activity

interface SelectChangeListener {
    fun onSelectChange(changed: String)
}
