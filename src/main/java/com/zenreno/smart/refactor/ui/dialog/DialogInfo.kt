/*
 * Immutable record of a dialog's name, variant, business id, priority pair and source task.
 */
package com.zenreno.smart.refactor.ui.dialog

internal data class DialogInfo(
    val dialogName: String,
    val dialogVariant: String,
    val dialogBusinessId: String,
    val dialogPriority: Int,
    val dialogSubPriority: Int,
    val sourceTask: String,
)
