/*
 * Implements a four-argument dialog queue callback whose invoke body is empty, so each call has no
 * effect.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.dialog.DialogQueueTask

class UnusedDialogCallback : (DialogQueueTask, Int, Int, List<String>) -> Unit {
    override fun invoke(
        task: DialogQueueTask,
        current: Int,
        total: Int,
        dropIds: List<String>
    ) {
    }
}
