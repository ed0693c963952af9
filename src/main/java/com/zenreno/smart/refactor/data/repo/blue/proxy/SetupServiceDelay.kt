package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.delay

/**
 * 장치가 연결된 후 500ms 지연 후 connect 요청을 전송한다.
 */
internal suspend fun BlueRemoterRepository.setupAfterDelay(device: BlueRemoteDevice) {
    // Suspends the calling coroutine for 500 ms before sendConnect runs.
    delay(500)
    sendConnect(device)
}
