/*
 * Starts a device activation for access-point pairing and relays its progress into the caller's
 * channel. The suspend extension moves to the repository's ioDispatcher and derives the time zone
 * id and its POSIX form. It builds an ApConfigSession from the arguments and gets an activator
 * with no network. It then collects the activator's state flow while running its timeout query
 * loop, and stays suspended until both finish.
 */
package com.zenreno.smart.refactor.data.repo.ap

import com.zenreno.internal.common.activator.ApConfigSession
import com.zenreno.internal.common.activator.ApEvent
import com.zenreno.internal.common.activator.ApConfigIdleState
import com.zenreno.internal.common.activator.ApEventCompleted
import com.zenreno.internal.common.activator.APCompositeComplete
import com.zenreno.internal.common.activator.APRRSuccess
import com.zenreno.internal.common.activator.APRRCompositeSuccess as CompositeSuccess
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.internal.common.util.PosixTimeZone
import com.zenreno.internal.common.activator.APSimpleComplete as SimpleComplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.logging.Logger2

internal suspend fun AddDeviceBindRepository.queryDeviceActive(
    wifiSsid: String,
    password: String,
    uuid: String,
    homeId: Long,
    isF: Boolean,
    token: ActivationResponseBean2?,
    eventChannel: Channel<ApEvent>,
){
    withContext(ioDispatcher) {
        val tzId = ArgumentChecks.getTimeZoneId()
        // The POSIX zone string comes from the same id stored in the session, so both values
        // describe one zone.
        val cst = PosixTimeZone.getPosixZone(tzId)
        val activatorManager = activatorManagerProvider.get()
        val session = ApConfigSession().apply {
            this.context = this@queryDeviceActive.context
            this.password = wifiSsid
            this.model = password
            this.ssid = uuid
            this.bssid = tzId
            this.region = cst
            // The home id is carried as text; for example, 42L becomes "42".
            this.pairEntryType = homeId.toString()
            this.cbcEnabled = isF
            // 90 seconds
            this.lastSendTime = 90 * 1000L
        }
        // token must be non-null here: !! throws a NullPointerException before any activation
        // starts if the caller passes null.
        val activator2 = activatorManager.activateWithNetwork(session, token!!, null)
        withContext(Dispatchers.IO) {
            // The collector is launched into this withContext scope before the loop starts, so it
            // is already attached while the loop runs. withContext does not return until this
            // collector has finished as well.
            activator2.activationStateFlow.onEach {
                Logger2.info("AddDeviceBindRepository", "RR AP event $it")
                // Simple and composite completions are turned into success events, and completed
                // and idle states pass through unchanged. Any other state is only logged. send
                // suspends while the channel has no room, which pauses collection until the
                // consumer receives.
                when(it) {
                    is SimpleComplete->{
                        eventChannel.send(APRRSuccess(it.deviceBean))
                    }
                    is APCompositeComplete->{
                        val composite = it.composite
                        eventChannel.send(CompositeSuccess(composite))
                    }
                    is ApEventCompleted->{
                        eventChannel.send(it)
                    }
                    is ApConfigIdleState->{
                        eventChannel.send(it)
                    }
                }
            }.launchIn(this)
            activator2.queryActivationLoopWithTimeout()
        }
    }
}
