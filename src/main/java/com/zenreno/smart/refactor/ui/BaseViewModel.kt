package com.zenreno.smart.refactor.ui

import kotlinx.coroutines.flow.Flow

/**
 * View model holding one immutable UI state of type [S] and sending one-off events of type [E]
 * (see [EventViewModel]: setState, sendEvent, state, events).
 */
abstract class BaseViewModel<S, E : BaseEvent>(initialState: S) : EventViewModel<S>(initialState) {

    /** The state now shown. */
    val currentState: S
        get() = mutableState.value

    /** Shows or hides the screen's loading indicator through the state. */
    abstract fun showLoading(show: Boolean)

    /** The one-off events, typed as this view model's screens receive them. */
    @Suppress("UNCHECKED_CAST")
    override val uiEvent: Flow<E>
        get() = events as Flow<E>

    /** Called once the screen's view exists (the account pages), to load what it shows first. */
    open fun start() {}
}
