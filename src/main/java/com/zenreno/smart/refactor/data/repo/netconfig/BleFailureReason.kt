package com.zenreno.smart.refactor.data.repo.netconfig

/** Why a Bluetooth configuration attempt failed: stage code, reason and the link state at the time. */
data class BleFailureReason(
    val code: Int,
    val reason: String,
    val connectState: String?,
)
