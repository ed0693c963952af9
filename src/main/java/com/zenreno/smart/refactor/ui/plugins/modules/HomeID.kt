/*
 * Pairs two Long home identifiers, and @Keep stops code shrinking from removing it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import androidx.annotation.Keep

@Keep
data class HomeID (
    val homeId: Long,
    val rrHomeId: Long
)
