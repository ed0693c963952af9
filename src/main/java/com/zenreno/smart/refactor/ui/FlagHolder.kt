package com.zenreno.smart.refactor.ui

/**
 * Base of the screen states held by EventViewModel: whether the screen is loading. The Kotlin
 * states override [isLoading] with their own constructor property.
 */
abstract class FlagHolder(open val isLoading: Boolean)
