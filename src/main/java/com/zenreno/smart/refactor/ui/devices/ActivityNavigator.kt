package com.zenreno.smart.refactor.ui.devices

/** The older screens' name for the built [navigation.ActivityNavigator]. */
typealias ActivityNavigator = navigation.ActivityNavigator
