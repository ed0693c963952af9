package com.zenreno.smart.refactor.ui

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

    /** Called once the screen's view exists (the account pages), to load what it shows first. */
    open fun start() {}
}
