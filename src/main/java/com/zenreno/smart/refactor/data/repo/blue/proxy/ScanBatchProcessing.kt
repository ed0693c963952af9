package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult

/**
 * 배치 스캔 결과를 처리한다.
 * 각 ScanResult를 hasNewScanResult()로 전달하되 소스 마크 없이(빈 문자열) 호출한다.
 * @param results 블루투스 스캔 결과 목록
 */
internal suspend fun BlueRemoterRepository.processBatch(results: List<ScanResult>) {
    // Results are handled one by one in list order; an empty list does nothing.
    for (result in results) {
        hasNewScanResult(result, "")
    }
}
