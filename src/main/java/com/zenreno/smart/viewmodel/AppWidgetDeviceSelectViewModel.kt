/*
 * Lists the user's vacuum and wet-dry devices for an app widget and passes the one the user picks
 * to SelectDeviceAction. The init block keeps the state's list in step with the device flow, and
 * each pick is handled on its own in viewModelScope.
 */
package com.zenreno.smart.viewmodel

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.appwidget.DeviceAppWidgetManager
import com.zenreno.smart.refactor.data.models.isVacuumCleaner
import com.zenreno.smart.refactor.data.models.isWetDryer
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The initial list is null rather than empty, so the UI can tell "not loaded yet" from a filtered
 * list with no matches.
 */
@HiltViewModel
class AppWidgetDeviceSelectViewModel @Inject constructor(
    devicesUseCase: DevicesUseCase,
    private val userRepository: UserRepository,
    private val appWidgetStore: DeviceAppWidgetManager,
) : EventViewModel<UiState>(
    initialState = UiState(
        isLoading = false,
        uiDeviceBeans = null
    )
) {
    /**
     * Collection runs in viewModelScope, so it lasts as long as the ViewModel and needs no
     * separate start call.
     */
    init {
        // Only vacuum cleaners and wet-dry devices are listed. Loading turns on at subscription
        // and off with each emitted list. Errors end collection and turn loading off, keeping
        // the last list in place.
        devicesUseCase
            .observeDevices()
            .map { deviceBeans -> deviceBeans.filter { it.productCategory.category.isVacuumCleaner() || it.productCategory.category.isWetDryer() } }
            .onStart { setState { copy(isLoading = true) } }
            .catch { setState { copy(isLoading = false) } }
            .onEach { deviceBeans -> setState { copy(isLoading = false, uiDeviceBeans = deviceBeans) } }
            .launchIn(viewModelScope)
    }

    fun selectAppWidgetDevice(widgetId: Int, widgetSize: Int, device: DeviceItem) {
        // The launch is tied to viewModelScope, so a selection still running when the ViewModel is
        // cleared is cancelled.
        viewModelScope.launch {
            selectDeviceAction(device, widgetSize, widgetId).selectDevice()
        }
    }

    /**
     * Every selection builds a fresh SelectDeviceAction, which gets the widget store, user
     * repository, device, size and id together.
     */
    private fun selectDeviceAction(device: DeviceItem, widgetSize: Int, widgetId: Int) =
        SelectDeviceAction(appWidgetStore, userRepository, device, widgetSize, widgetId)
}
