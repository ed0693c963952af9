package com.zenreno.smart.refactor.usecase

/** Passes the result of [InnerFeedbackUseCase.canUseInnerFeedback] to [onResult]. */
suspend fun InnerFeedbackUseCase.canUseInnerFeedbackBlock(
    onResult: (Boolean) -> Unit
) {
    // Suspends until the check finishes; onResult then runs in the caller's coroutine context.
    val canInner = canUseInnerFeedback()
    onResult(canInner)
}
