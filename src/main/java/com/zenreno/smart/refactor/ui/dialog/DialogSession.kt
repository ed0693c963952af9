package com.zenreno.smart.refactor.ui.dialog

/**
 * One dialog round on a page; roundId changes for each new round within a session.
 */
data class DialogSession(
    val page: String,
    val sessionId: String,
    val roundId: String,
)
