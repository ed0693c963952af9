package com.zenreno.smart.refactor.ui

/** An event of a use case (a sign-in's outcome, say) that the view model hands on to its page as it came. */
data class ViewEvent<T>(val value: T) : BaseEvent

/** A message for the page to show, as the use case worded it. */
data class ShowMessageEvent<T>(val value: T) : BaseEvent
