package com.zenreno.smart.refactor.ui

/** Suspending form of EventViewModel.sendEvent for Kotlin view models. */
suspend fun EventViewModel<*>.sendEvent(event: Any) {
    eventChannel.send(event)
}
