/*
 * Bundles several callbacks into one function object, chosen by kind: 0 and 1 launch a refresh of
 * a device item by duid or by did, 2 handles a task from the dialog queue, and any other kind
 * returns matchDeviceData's result for target and argument as DeviceStatusUpdate values. Kinds 0
 * to 2 return Unit, and each cast throws ClassCastException if the target or argument has another
 * type.
 */
package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.o000OO0o_2
import com.zenreno.smart.refactor.ui.dialog.DialogQueueTask
import kotlinx.coroutines.launch

class DevicesViewModelCallback(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val duid = p1 as String
                val viewModel = target as DevicesViewModelV2
                viewModel.viewModelScope.launch {
                    refreshDeviceItemUIState(viewModel, duid)
                }
                return Unit
            }
            1 -> {
                val did = p1 as String
                val viewModel = target as DevicesViewModelV2
                viewModel.viewModelScope.launch {
                    refreshDeviceItemUIStateByDid(viewModel, did)
                }
                return Unit
            }
            2 -> {
                val dialog = p1 as DialogQueueTask
                val task = dialog.task
                o000OO0o_2.OooOoo0("dialogQueueTaskPool callback ", task.name, "DevicesViewModel")
                // Only a ShowDialogTask records its dialog id as pendingDialog before launching
                // showDialogAction, and other tasks get no further handling.
                if (task is ShowDialogTask) {
                    val viewModel = target as DevicesViewModelV2
                    viewModel.pendingDialog = dialog.dialogId
                    viewModel.viewModelScope.launch {
                        showDialogAction(viewModel, task)
                    }
                }
                return Unit
            }
            else -> return matchDeviceData(target as DeviceStatusUpdate, p1 as DeviceStatusUpdate)
        }
    }
}
