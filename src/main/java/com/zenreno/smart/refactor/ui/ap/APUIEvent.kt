package com.zenreno.smart.refactor.ui.ap

import com.zenreno.internal.common.activator.APHandShakeErrorType
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.sdk.bean.DeviceBean2
import com.zenreno.smart.refactor.data.repo.ap.ApConnectParams
import com.zenreno.smart.refactor.ui.BaseEvent

/** What the AP pairing model tells its screen; [bindSucceeded] once the device is bound. */
sealed class APUIEvent : BaseEvent {
    open val bindSucceeded: Boolean get() = false
}

/** The network-config token (QR or AP pairing, as asked). */
data class TokenReceived(val token: ActivationResponseBean2, val isQrMode: Boolean) : APUIEvent()

data class TokenFailed(val isQrMode: Boolean) : APUIEvent()

/** The device answered the handshake: the configuration goes to it. */
object HandShakeSucceeded : APUIEvent()

data class HandShakeFailed(val errorType: APHandShakeErrorType) : APUIEvent()

/** The phone could not join the device's AP: the user is to join it ([params]) and go on. */
data class ConnectInfoReceived(val params: ApConnectParams) : APUIEvent()

/** The device is joining the home's Wi-Fi and the cloud. */
object ConnectStarted : APUIEvent()

data class BindSucceeded(val device: DeviceBean2) : APUIEvent() {
    override val bindSucceeded: Boolean get() = true
}

/** Shortly after the bind, the screen's last step. */
object BindFinished : APUIEvent() {
    override val bindSucceeded: Boolean get() = true
}

object BindFailed : APUIEvent()
