package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanResult

/**
 * 개별 스캔 결과를 처리한다.
 * 수신된 ScanResult를 소스 마크 없이(빈 문자열) hasNewScanResult()로 전달한다.
 * @param result Android BLE 스캔 결과
 */
internal suspend fun BlueRemoterRepository.processScanResult(result: ScanResult) {
    // Same call as each batch item, so single and batch results are handled alike.
    hasNewScanResult(result, "")
}
