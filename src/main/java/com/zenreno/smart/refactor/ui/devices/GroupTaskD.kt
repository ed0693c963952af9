/*
 * Turns pending received device shares into dialog entries for the devices screen. run returns
 * null when the received-device refresh fails and otherwise returns a list, which may be empty.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.utils.AppPreferences
import app.logging.Logger2
import app.support.SortComparator

internal class GroupTaskD(
    private val viewModel: DevicesViewModelV2,
) {
    suspend fun run(): List<PriorityDialogAction>? {
        val list = viewModel.homeSettingsRepository.refreshDevicesReceived().getOrNull() ?: return null
        val tasks = buildList {
            list.filter { it.status == "PENDING" }
                .sortedWith(SortComparator(25))
                .forEachIndexed { index, it ->
                    if (it.duid.isEmpty()) return@forEachIndexed
                    if (AppPreferences.hasSharePopped(it.shareTime, viewModel.context, it.duid)) return@forEachIndexed
                    val message = "ReceivedDeviceBean: ${it.name}"
                    Logger2.d("DevicesViewModel", message)
                    viewModel.createDialogEntry(DeviceShareDialog(it), "group_D", index).let(this::add)
                }
        }
        return tasks
    }
}
