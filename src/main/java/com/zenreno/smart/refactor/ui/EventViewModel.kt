package com.zenreno.smart.refactor.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * View model with one screen state and a stream of one-off events. state is built from
 * mutableState, which starts at initialState; events is built from eventChannel, which sendEvent
 * writes to (a full buffer suspends the sender).
 */
abstract class EventViewModel<S>(initialState: S) : ViewModel() {
    val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()
    val eventChannel: Channel<Any> = Channel(Channel.BUFFERED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** The Bluetooth pairing test screen's name for [events]. */
    open val uiEvent: Flow<Any>
        get() = events

    val uiState: MutableStateFlow<S>
        get() = mutableState

    suspend fun sendEvent(event: Any) {
        eventChannel.send(event)
    }

    /** Replaces the state with the reducer's result, applied to the current state. */
    fun setState(reducer: S.() -> S) {
        mutableState.update(reducer)
    }

    /** As [setState], for a reducer that takes the state as its argument. */
    fun updateState(reducer: (S) -> S) {
        mutableState.update(reducer)
    }
}
