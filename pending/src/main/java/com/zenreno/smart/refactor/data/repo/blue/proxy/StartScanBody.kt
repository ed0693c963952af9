package com.zenreno.smart.refactor.data.repo.blue.proxy

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import kotlinx.coroutines.launch
import logging.Logger2
import java.util.UUID

/**
 * BLE 스캔을 실제 시작하는 내부 로직.
 * 1. 기존 스캔 중단 (stopScan)
 * 2. ScanCallback 객체 생성
 * 3. 서비스 UUID(마스크 포함)로 스캔 필터 생성
 * 4. SCAN_MODE_LOW_LATENCY 모드로 startScan() 호출
 * 5. 결과: scanCallback에 콜백 등록, 30초 타임아웃 Job 시작 (scanJob)
 * - 스캐너가 없으면 로그만 남기고 종료
 */
internal suspend fun BlueRemoterRepository.startScanBody() {
    // Stops any earlier scan before a new one starts.
    stopScan()
    val callback = RepositoryScanCallback(this)

    val scanner = bluetoothAdapter?.bluetoothLeScanner
    if (scanner == null) {
        Logger2.e("BlueRemoterRepository", "bluetoothLeScanner 1 is null")
        return
    }

    // scanCallback is set only after the scanner check passes.
    scanCallback = callback
    // The all-ones mask requires every bit of the service UUID to match exactly.
    val filters = listOf(
            ScanFilter.Builder()
                .setServiceUuid(
                    ParcelUuid(UUID.fromString("726F626F-C4EB-4040-963B-22076B601071")),
                    ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF")
                )
                .build()
        )

    // ALL_MATCHES reports every matching advertisement, not only the first one.
    val settings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .build()

    scanner.startScan(filters, settings, callback)
    Logger2.i("BlueRemoterRepository", "startScan executing 1")

    // The 30-second timeout job is started only once startScan has been called.
    scanJob = repositoryScope.launch(scanDispatcher) { waitScanTimeout() }
}
