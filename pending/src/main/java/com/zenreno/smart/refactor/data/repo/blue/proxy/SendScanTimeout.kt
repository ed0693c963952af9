package com.zenreno.smart.refactor.data.repo.blue.proxy

import com.zenreno.smart.activity.GeneralUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * 스캔 타임아웃을 처리한다.
 * timeout 초 후에도 scanJob이 활성 상태이면 채널에 false를 보내고 스캔을 중지한다.
 * @param timeout 타임아웃 대기 시간(초)
 * @param channel 스캔 결과를 수신하는 채널
 */
internal suspend fun BlueRemoterRepository.sendScanTimeout(timeout: Long, channel: Channel<Boolean>) {
    // timeout is in seconds; for example, timeout 10 waits 10,000 ms.
    delay(timeout * 1000)
    if (scanJob == null) return
    // A send failure, such as a closed channel, is only logged, so stopScan still runs.
    try {
        channel.send(false)
    } catch (ex: Throwable) {
        GeneralUtils.logMessage("channel send failed timeout: ", ex.message, "BlueRemoterRepository")
    }

    stopScan()
}
