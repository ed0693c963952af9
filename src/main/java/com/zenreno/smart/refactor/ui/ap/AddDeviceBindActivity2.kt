/*
 * Runs the access-point binding screen for one scanned device, taking the Wi-Fi credentials, the
 * QR-mode flag and the device from the launching intent. onCreate shows a bind fragment, and in QR
 * mode a QR-code fragment over it, then collects the view model's uiEvent flow on the lifecycle
 * scope and asks the view model for a token. A TokenReceived event starts either the QR flow or
 * the UDP AP flow, and both send to the apEvents channel that handleAPInternalEvents reads. When
 * the phone has to join the device's own network by hand, a confirm dialog launches
 * ApConnectContract, and its result either shows the dialog again or starts the handshake by hand.
 */
package com.zenreno.smart.refactor.ui.ap

import app.container.AppContainer
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.logging.Logger2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bind.BindHelper
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.internal.common.util.DialogUtils
import com.zenreno.smart.R
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.activity.AppBaseActivity
import com.zenreno.smart.bind.ui.AddDeviceBindFragment
import com.zenreno.smart.bind.ui.QRCodeFragment
import com.zenreno.smart.refactor.data.di.ApServiceProvider
import com.zenreno.smart.refactor.data.repo.ap.ApConnectParams
import com.zenreno.smart.sdk.ECBindInfo
import com.zenreno.smart.sdk.EventBusHelper
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.service.JobService
import com.zenreno.smart.view.IECBindActivityView
import config.BindConfig
import dagger.hilt.android.AndroidEntryPoint
import events.DeviceBoundEvent
import javax.inject.Inject
import com.zenreno.internal.common.activator.ApEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import scan.ScanDevice

@AndroidEntryPoint
class AddDeviceBindActivity2 : AppBaseActivity(5), IECBindActivityView {
    /**
     * Set in onCreate once the ScanDevice check passes, and every view method below dereferences
     * it with !!.
     */
    var bindFragment: AddDeviceBindFragment? = null
    lateinit var scanDevice: ScanDevice
    private var deviceInfo: ECBindInfo? = null
    internal var qrCodeFragment: QRCodeFragment? = null
    /**
     * Overwritten from every UI event, not only BindSucceeded, so it holds the latest event's
     * flag; onBackPressed reads it to pick finishWithSuccess.
     */
    private var bindSucceeded = false

    @Inject
    lateinit var apServiceProvider: ApServiceProvider

    val viewModel by lazy {
        ViewModelProvider(this)[AddDeviceBindViewModel::class.java]
    }
    private var ssid: String = ""
    private var password: String = ""
    /**
     * Read once when the activity is built; the same value goes to getRRToken, both AP starts and
     * ECBindInfo.
     */
    val bindTimeout = RRHomeViewModel.getInstance().rrHomeId
    /**
     * Falls back to an empty string when the user session has no user; it is read once, at
     * construction.
     */
    private val uuid = AppContainer.getInstance().userSession.getUser()?.rruid ?: ""

    private var isQrCode = false

    /** The AP steps' events, which the model turns into this screen's (handleAPInternalEvents). */
    private val apEvents = Channel<ApEvent>(Channel.BUFFERED)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_add_device_bind_2)
        val screen = window.decorView
        val decorView = window.decorView.systemUiVisibility
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Starts from the current visibility bits, adds LAYOUT_STABLE and LAYOUT_FULLSCREEN so
        // content lays out behind the transparent status bar, and clears HIDE_NAVIGATION so the
        // navigation bar stays visible.
        var uiFlags = decorView
        uiFlags = uiFlags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        uiFlags = uiFlags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        uiFlags = uiFlags and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
        screen.systemUiVisibility = uiFlags
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        // Missing extras fall back to empty credentials and to network (non-QR) mode.
        password = intent.getStringExtra("config_password") ?: ""
        ssid = intent.getStringExtra("config_ssid") ?: ""
        isQrCode = intent.getBooleanExtra("config_qrcode", false)

        // Everything after this dereferences scanDevice, so without it the activity finishes and
        // returns before any fragment, collector or token request is set up.
        scanDevice = intent.getParcelableExtra<ScanDevice>("config_ap")
            ?: run {
                Logger2.error("AddDeviceBindActivity2", "ScanDevice null")
                finish()
                return
            }
        bindFragment = BindHelper.createBindFragment(isQrCode, true)
        // replace puts the bind fragment into R.id.content; in QR mode the QR fragment is added to
        // the same container and the bind fragment is hidden in the same transaction, so the QR
        // page is the first one seen.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, bindFragment!!, "AddDeviceBindFragment")
            if (isQrCode) {
                // QR mode starts with the QR code page shown over the bind page
                qrCodeFragment = QRCodeFragment.newInstance(true)
                add(R.id.content, qrCodeFragment!!, "QRCodeFragment")
                hide(bindFragment!!)
                show(qrCodeFragment!!)
                BindConfig.bindMode = 4
            }
            commit()
        }

        // The collector is attached before getRRToken below is called; each event is mapped to the
        // fragment calls of this class.
        viewModel.uiEvent
            .onEach { event ->
                bindSucceeded = event.bindSucceeded
                Logger2.info(
                    "AddDeviceBindActivity2",
                    "APUIEvent $event"
                )
                when (event) {
                    is TokenReceived -> {
                        val activator = event.isQrMode
                        val info = event.token
                        // QR mode, for example, builds a payload from ssid, password, uuid, the
                        // time zone id and the token, shows it as the QR image, then starts the QR
                        // AP flow with the same values.
                        if (activator) {
                            showBindPayload(
                                viewModel.getPayload(
                                    ssid,
                                    password,
                                    uuid,
                                    ArgumentChecks.getTimeZoneId(),
                                    info
                                )
                            )
                            viewModel.startQrAp(
                                uuid,
                                bindTimeout,
                                ssid,
                                password,
                                info,
                                apEvents
                            )
                        } else {
                            // Network mode shows the Wi-Fi config page and starts the UDP AP flow,
                            // which also needs the scanned device.
                            showWifiConfig()
                            viewModel.startRRUdpAP(
                                scanDevice,
                                uuid,
                                bindTimeout,
                                ssid,
                                password,
                                info,
                                apEvents
                            )
                        }
                    }

                    is TokenFailed -> {
                        // In QR mode the QR image is cleared; otherwise the bind page shows
                        // failure. Both paths log the same tracking event.
                        if (event.isQrMode) {
                            finishBind()
                        } else {
                            showBindFailed()
                        }
                        TrackHelper.trackActProps("DeviceBindResultAndroid", "Bind_device_failed_no_all_token", null, true)
                    }

                    is HandShakeSucceeded -> {
                        hideSearchingDevice()
                    }

                    is ConnectInfoReceived -> {
                        // Reaching this event is tracked as an automatic Wi-Fi connect failure
                        // before the user is asked to join the device network.
                        TrackHelper.trackActProps("DeviceBindResultAndroid", "Bind_device_failed_auto_connect_wifi", null, true)
                        showApConnectDialog(event.params)
                    }

                    is ConnectStarted -> {
                        showSearchingDevice()
                    }

                    is HandShakeFailed -> {
                        // The device's isRR flag is passed as the step state's enabled value.
                        setStepState(-21005, scanDevice.isRR)
                    }

                    is BindSucceeded -> {
                        JobService.enqueueJob(this, 101, null)
                        TrackHelper.trackActProps("DeviceBindResultAndroid", "Bind_device_success_rr", null, true)
                        // Stored so that finishWithSuccess can post the bound device's id.
                        deviceInfo = ECBindInfo(event.device, bindTimeout)
                    }

                    is BindFinished -> {
                        // Also hides the QR page if it is still visible, see showConnectHint.
                        showConnectHint()
                    }

                    is BindFailed -> {
                        setStep(-21010)
                    }
                }
            }
            .launchIn(lifecycleScope)
        // Wired before the token request, so the AP steps started from a TokenReceived event
        // already have a reader.
        viewModel.handleAPInternalEvents(apEvents)
        if (isQrCode) {
            viewModel.getRRToken(
                true,
                scanDevice.model,
                bindTimeout
            )
        } else {
            Logger2.info(
                "AddDeviceBindActivity2",
                "get token device type ${scanDevice.deviceType}"
            )
            // In network mode a token is requested only for deviceType 0 or 2; any other type, for
            // example 1, goes straight to the error step and no AP flow starts.
            when (scanDevice.deviceType) {
                0,
                2 -> {
                    viewModel.getRRToken(
                        false,
                        scanDevice.model,
                        bindTimeout
                    )
                }

                else -> {
                    Logger2.error(
                        "AddDeviceBindActivity2",
                        "get token device is not supported"
                    )
                    setStep(-21001)
                }
            }
        }
    }

    override fun showSearchingDevice() {
        bindFragment!!.showSearchingDevice()
    }

    override fun hideSearchingDevice() {
        bindFragment!!.hideSearchingDevice()
    }

    override fun showWifiConfig() {
        bindFragment!!.showWifiConfig()
    }

    /**
     * Same QR-page hiding as setStep, but disallowAddToBackStack keeps back from bringing the QR
     * page back; the searching indicator is hidden and shown again right away, while the
     * transaction itself is committed later.
     */
    override fun showConnectHint() {
        supportFragmentManager.beginTransaction().apply {
            show(bindFragment!!)
            // Leave the QR code page if it is still on screen
            if (qrCodeFragment?.isAdded == true) {
                if (qrCodeFragment?.isHidden == false) {
                    hide(qrCodeFragment!!)
                    disallowAddToBackStack()
                    bindFragment!!.hideSearchingDevice()
                    bindFragment!!.showSearchingDevice()
                }
            }
            commit()
        }
        bindFragment!!.showConnectHint()
    }

    override fun showBindDone() = Unit

    /**
     * qrCodeFragment is created only when the screen starts in QR mode; passing null clears the QR
     * data.
     */
    override fun finishBind() {
        qrCodeFragment!!.setQRData(null)
    }

    override fun showBindSuccess() = Unit

    override fun showBindFailed() {
        bindFragment!!.showBindFailed()
    }

    /**
     * Unlike showConnectHint, hiding the QR page here is added to the back stack, so
     * onBackPressed's popBackStackImmediate can bring the QR page back.
     */
    override fun setStep(step: Int) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.activity_in,
                R.anim.activity_out,
                R.anim.activity_left_in,
                R.anim.activity_left_out
            )
            show(bindFragment!!)
            // Leave the QR code page if it is still on screen
            if (qrCodeFragment?.isAdded == true) {
                if (qrCodeFragment?.isHidden == false) {
                    setCustomAnimations(
                        R.anim.activity_in,
                        R.anim.activity_out,
                        R.anim.activity_left_in,
                        R.anim.activity_left_out
                    )
                    hide(qrCodeFragment!!)
                    addToBackStack(null)
                    bindFragment!!.hideSearchingDevice()
                    bindFragment!!.showSearchingDevice()
                }
            }
            commit()
        }
        bindFragment!!.setStep(step)
    }

    override fun setNextEnabled(enabled: Boolean) = Unit

    override fun setStepState(step: Int, enabled: Boolean) {
        bindFragment!!.setStepState(step, enabled)
    }

    override fun showCountdown(startSecond: Int, timeout: Int) {
        bindFragment!!.showCountdown(startSecond, timeout)
    }

    override fun showBindResult(info: ECBindInfo) {
        deviceInfo = info
    }

    /**
     * The fragment is looked up by the tag given in onCreate; in network mode none exists and the
     * payload is dropped.
     */
    override fun showBindPayload(payload: ByteArray) {
        supportFragmentManager.findFragmentByTag("QRCodeFragment")?.let {
            (it as QRCodeFragment).setQRData(payload)
        }
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) {
            ""
        } else {
            "AddDeviceBindActivity2"
        }
    }

    /**
     * Compares the phone's current SSID with the scanned device's; if the user has not joined the
     * device network the dialog opens again, otherwise the handshake starts by hand with the
     * values returned by the contract.
     */
    private fun handleApDataResult(detail: ApConnectParams) {
        val ssid = apServiceProvider.getCurrentSsid(this)
        if (scanDevice.ssid != ssid) {
            showApConnectDialog(detail)
        } else {
            viewModel.manualStartHandShakeAndUdpAP(
                this,
                detail.password,
                detail.deviceSsid,
                detail.apMode,
                apEvents,
                detail.ioTSDKBlock
            )
        }
    }

    /**
     * 提示连接AP错误
     * @param data ApConnectParams
     */
    fun showApConnectDialog(data: ApConnectParams) {
        val tips: String
        // The bind page shows the retryable failure state before the dialog appears.
        bindFragment!!.onFindFailedWithRetry(scanDevice.isRR, data)
        val isRR = scanDevice.isRR
        // An RR device with boot AP info gets the reconnect tip; any other device gets the generic
        // tip naming the device SSID.
        if (isRR && data.bootApInfo != null) {
            tips = getString(R.string.reconnect_boot_ap_tips)
        } else {
            tips = getString(
                R.string.connect_ap_failed_tips,
                scanDevice.ssid
            )
        }
        // Confirming launches ApConnectContract, whose result comes back through resultLauncher to
        // handleApDataResult.
        DialogUtils.showConfirmDialog(
            this,
            tips
        ) { _, _ ->
            resultLauncher.launch(data)
        }
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        // Without bind info the event carries an empty device id.
        val deviceId = if (deviceInfo != null) {
            deviceInfo!!.deviceId
        } else {
            ""
        }
        // If the event bus is null, nothing is posted and the activity still finishes.
        EventBusHelper.eventBus?.post(
            DeviceBoundEvent(deviceId!!)
        )
        finish()
        // Right-to-left layouts use the in/out pair, and left-to-right layouts use the left pair.
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            overridePendingTransition(
                R.anim.activity_in,
                R.anim.activity_out
            )
        } else {
            overridePendingTransition(
                R.anim.activity_left_in,
                R.anim.activity_left_out
            )
        }
    }

    /**
     * Order matters: a visible QR page handles back first, then a succeeded bind finishes with
     * success, then a fragment back-stack entry is popped (restoring the QR page hidden by
     * setStep), and only then the default back runs.
     */
    override fun onBackPressed() {
        if (qrCodeFragment?.isAdded == true) {
            if (qrCodeFragment?.isHidden == false) {
                if (qrCodeFragment?.onBackPressed() == true) {
                    return
                }
            }
        }
        if (bindSucceeded) {
            finishWithSuccess()
            return
        }
        if (supportFragmentManager.popBackStackImmediate()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Result is always RESULT_OK; the boolean is only passed to BindHelper.startWifiConfig
     * together with the scanned device.
     */
    fun finishWithResult(result: Boolean) {
        setResult(Activity.RESULT_OK)
        BindHelper.startWifiConfig(this, scanDevice, result)
        finish()
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (isRtl) {
            overridePendingTransition(
                R.anim.activity_in,
                R.anim.activity_out
            )
        } else {
            overridePendingTransition(
                R.anim.activity_left_in,
                R.anim.activity_left_out
            )
        }
    }

    /**
     * Both fragments are null-checked, since qrCodeFragment exists only in QR mode and neither
     * exists if onCreate finished early.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bindFragment?.applyTheme()
        qrCodeFragment?.applyTheme()
    }

    companion object {

        const val DEFAULT_MODE = 0

    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(
        ApConnectContract()
    ) { result ->
        // 处理回调结果
        handleApDataResult(result)
    }


}
