package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.delay

/**
 * 30초 후 스캔을 자동 중단한다.
 * scanJob이 아직 활성 상태이면 stopScan()을 호출한다.
 */
internal suspend fun BlueRemoterRepository.waitScanTimeout() {
    // 30_000 ms is 30 seconds.
    delay(30_000)
    // stopScan runs only if scanJob is still set after the wait.
    if (scanJob != null) {
        stopScan()
    }
}
