package activator

import android.app.Activity
import android.content.Context
import android.net.Network
import android.os.Handler
import com.tuya.smart.home.sdk.builder.ActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.zenreno.internal.common.activator.ApConfigDevicePayload
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.FixedInjectEntryPoint
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.repo.ap.ModernRequestWifiResult
import com.zenreno.sdk.api.IDeviceActivator
import com.zenreno.sdk.api.config.ActivatorOptions
import entrypoint.EntryPointAccessor
import inject.EntryPointHelper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import scan.ScanDevice
import app.logging.Logger2

/**
 * The older bind presenter's activators: the Wi-Fi it pairs the device with, the activator options
 * (this maker's) and builder (Tuya's) the presenter prepares, and the runs made from them. Results go
 * to the presenter's [handler] (its message codes: 1 UDP failed, 3 UDP sent, 4 device found,
 * 6 activation failed, 7 device active, 8 QR code data).
 */
class ActivatorManager(activity: Activity, @JvmField val handler: Handler) {
    @JvmField val mContext: Context = activity.applicationContext
    @JvmField var ssid: String? = null
    @JvmField var password: String? = null
    @JvmField var configParams: ScanDevice? = null
    @JvmField var rrOptions: ActivatorOptions? = null
    @JvmField var tuyaBuilder: ActivatorBuilder? = null
    @JvmField var rrActivator: IDeviceActivator? = null
    @JvmField var tuyaActivator: ITuyaActivator? = null
    /** Set until the runs are stopped. */
    @JvmField var active = true
    @JvmField var configThread: ApConfigThread? = null

    fun onDestroy() {
        configThread?.running = false
        rrActivator?.onDestroy()
        tuyaActivator?.stop()
        rrActivator = null
        tuyaActivator = null
        active = false
    }

    /**
     * On the device's AP ([configParams].ssid), handshakes with the device; its answer goes to
     * [handler] as message 4 (with this thread), a failure as message 1 (arg1 1 when a Tuya run
     * could still be tried).
     */
    class ApConfigThread(
        private val hasTuya: Boolean,
        private val handler: Handler,
        private val ssid: String?,
        private val password: String?,
        private val configParams: ScanDevice?,
    ) : Thread("ApConfigThread") {
        @Volatile
        @JvmField
        var running = true
        @JvmField var payload: ApConfigDevicePayload? = null
        @JvmField var network: Network? = null

        override fun run() {
            val app = ActivityDisplayUtil.getCurrentHost()
            val repository = EntryPointAccessor.fromApplication(app, SingletonEntryPoint::class.java).apRepository
            network = (EntryPointHelper.componentOf(app) as FixedInjectEntryPoint).networkHelper().network
            val answer = runBlocking {
                repository.startApHandShake(configParams?.ssid, "", Channel(Channel.UNLIMITED), ModernRequestWifiResult(network, null)) {
                    Logger2.warn("ApConfigThread", "handshake with ${configParams?.ssid} failed: $it")
                }
            }
            if (!running) return
            Logger2.info("ApConfigThread", "handshake on ${configParams?.ssid} for Wi-Fi $ssid (password ${!password.isNullOrEmpty()}): $answer")
            if (answer is ApConfigDevicePayload && network != null) {
                payload = answer
                handler.obtainMessage(4, this).sendToTarget()
            } else {
                handler.obtainMessage(1, if (hasTuya) 1 else 0, 0).sendToTarget()
            }
        }
    }
}
