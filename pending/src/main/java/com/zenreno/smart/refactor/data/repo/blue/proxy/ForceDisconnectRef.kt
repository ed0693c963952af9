package com.zenreno.smart.refactor.data.repo.blue.proxy

import kotlinx.coroutines.launch
import logging.Logger2

/**
 * 지정된 디바이스의 BLE 연결을 강제로 해제한다.
 * IO 디스패처에서 비동기 실행한다.
 * @param did 디바이스 ID
 */
internal fun BlueRemoterRepository.forceDisconnectNonSuspend(did: String) {
    Logger2.e("BlueRemoterRepository", "forceDisconnect [$did]")
    // Returns at once; the disconnect runs later on ioDispatcher, so callers need not suspend.
    repositoryScope.launch(ioDispatcher) {
        forceDisconnect(did)
    }
}
