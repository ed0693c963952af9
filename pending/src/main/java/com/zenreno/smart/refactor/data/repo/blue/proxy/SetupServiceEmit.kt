package com.zenreno.smart.refactor.data.repo.blue.proxy

/**
 * 해당 장치를 온라인 상태로 전환한다.
 * - connectEvents에 offline = false 상태 이벤트 emit
 */
internal suspend fun BlueRemoterRepository.emitOfflineState(did: String) {
    // Emits offline = false so collectors treat this device as online again.
    connectEvents.emit(BlueOfflineState(did = did, offline = false))
}
