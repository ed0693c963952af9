/*
 * Reads a home's stored devices once and returns each record's raw JSON string.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.RRHome

private suspend fun DevicesUseCase.fetchDeviceJsonList(rrHome: RRHome): List<String> {
    return deviceRepo.deviceDao.getDevices(rrHome.rrHomeId).map { it.deviceJsonStr }
}
