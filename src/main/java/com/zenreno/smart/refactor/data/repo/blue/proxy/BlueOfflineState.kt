package com.zenreno.smart.refactor.data.repo.blue.proxy

/**
 * 블루투스 장치 오프라인/온라인 상태 변경 시 사용하는 데이터 클래스
 * - did: 대상 장치 ID
 * - offline: 오프라인 여부
 */
internal data class BlueOfflineState(val did: String, val offline: Boolean)
