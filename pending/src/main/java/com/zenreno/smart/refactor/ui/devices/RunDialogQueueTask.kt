/*
 * Suspends on the dialog manager's exec call and does nothing more.
 */
package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.runDialogQueueTask() {
    dialogManager.exec()
}
