/*
 * Callback for when the language row at a given position is chosen.
 */
package com.zenreno.smart.activity

interface LanguageAdapterSelectChangeListener {
    fun onLanguageSelected(position: Int, name: String)
}
