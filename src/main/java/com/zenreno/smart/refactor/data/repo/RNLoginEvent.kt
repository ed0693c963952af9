/*
 * Two BaseEvent login outcomes: a failure carrying an Int code, or success.
 */
package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.ui.BaseEvent

interface RNLoginEvent : BaseEvent {
    data class LoginFailure(val code: Int) : RNLoginEvent

    /**
     * A singleton, so every success is the same instance.
     */
    object Success : RNLoginEvent
}
