package com.zenreno.smart.refactor.data.repo.blue2.proxy

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import com.zenreno.smart.refactor.data.di.ContextHolder
import com.zenreno.smart.react.mapv2.view.ProviderFunction

/**
 * What BlueRemoterRepository2 scans with, each read when a scan starts or stops: the Bluetooth
 * adapter (o0OoOo0_3), the scan filters (o00O0O) and the scan settings (ooOO). kind is the tag the
 * repository builds it with (15).
 */
class ScanBinding(
    @JvmField val o0OoOo0_3: () -> Any?,
    @JvmField val kind: Int,
    @JvmField val o00O0O: () -> Any?,
    @JvmField val ooOO: () -> Any?,
)

/** Only advertisements carrying the robots' service UUID (ProviderFunction kind 7). */
val ContextHolder.buildScanFilters: List<ScanFilter>
    get() = ProviderFunction(7).invoke() as List<ScanFilter>

/** Low-latency scanning that reports every matching advertisement (ProviderFunction kind 8). */
val ContextHolder.buildScanSettings: ScanSettings
    get() = ProviderFunction(8).invoke() as ScanSettings
