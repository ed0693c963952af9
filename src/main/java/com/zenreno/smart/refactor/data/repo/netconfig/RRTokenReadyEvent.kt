package com.zenreno.smart.refactor.data.repo.netconfig

import com.zenreno.internal.common.bean.ActivationResponseBean2

/**
 * Token 就绪事件
 */
data class RRTokenReadyEvent(
    val isQrCode: Boolean,
    val token: ActivationResponseBean2,
) : BluetoothBindTestViewModel.UiEvent
