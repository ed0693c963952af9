/*
 * Checked exception with an optional message that defaults to empty.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

class RockFileException(errMsg: String = "") : Exception(errMsg)
