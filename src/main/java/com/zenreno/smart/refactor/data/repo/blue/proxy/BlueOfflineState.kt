package com.zenreno.smart.refactor.data.repo.blue.proxy

/**
 * 블루투스 장치 오프라인/온라인 상태 변경 시 사용하는 데이터 클래스
 * - did: 대상 장치 ID
 * - offline: 오프라인 여부
 */
internal data class BlueOfflineState(val did: String, val offline: Boolean) {
    /**
     * Two states are equal only when both did and offline match; hashCode uses the same two
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlueOfflineState) return false
        return did == other.did && offline == other.offline
    }

    override fun hashCode(): Int = did.hashCode() * 31 + offline.hashCode()

    override fun toString(): String = "BlueOffline(did=$did, offline=$offline)"
}
