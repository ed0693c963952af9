/*
 * Wraps a suspending check that yields dialog actions to queue, or null when there are none.
 */
package com.zenreno.smart.refactor.ui.dialog

data class Task(val checkDialog: suspend () -> List<PriorityDialogAction>?)
