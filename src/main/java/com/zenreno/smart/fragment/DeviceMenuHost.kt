package com.zenreno.smart.fragment

import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.view.ILoading
import com.zenreno.smart.viewmodel.DevicesViewModel

/** An older device page (DevicesFragment, DevicesFragment2) whose device menu DeviceMenuBinder binds. */
interface DeviceMenuHost : ILoading {
    val deviceManipulator: DeviceManipulator
    val viewModel: DevicesViewModel
}
