/*
 * Adapts a suspending block to a Boolean result. It returns true once the block finishes, and
 * exceptions from the block propagate.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service

//适配booleanBlock
class RunTimerBooleanBlock(private val block: suspend (TimerContext) -> Unit) {
    suspend operator fun invoke(context: TimerContext): Boolean {
        block(context)
        return true
    }
}
