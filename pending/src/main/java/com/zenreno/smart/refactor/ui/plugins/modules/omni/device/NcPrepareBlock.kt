package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import com.zenreno.smart.refactor.extensions.toPrimitiveValue

internal class NcPrepareBlock(
    private val module: RROmniDeviceModuleImpl,
    private val hid: Double?,
    private val tzid: String?,
    private val lon: Double?,
    private val lat: Double?,
) {
    /**
     * Any of hid, tzid, lon and lat may be null; all four are passed to ncPrepareResult unchecked.
     */
    suspend operator fun invoke(): Result<Any?> {
        val ncPrepareResult = module.ncPrepareResult(hid, tzid, lon, lat)
        // On success the value is converted for the React bridge; a failure is passed on as is.
        return ncPrepareResult.map { it.toPrimitiveValue() }
    }
}
