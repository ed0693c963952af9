/*
 * A Tips implementation that holds its text as a plain string.
 */
package com.zenreno.smart.refactor.extensions

data class StringTips(val tipString: String) : Tips
