/*
 * Base activity that records itself in a shared list of weak references, listens on the SDK event
 * bus, and turns push notifications into a queue of dialogs for devices shared with the user. A
 * push event, handled only while resumed, refreshes received shares on the IO dispatcher and then
 * enqueues them on the main thread into the dialog pool. The pool's paused flag follows onPause
 * and onResume. Each dialog's accept or reject answer calls the share repository, stores the share
 * time on success and then polls the next dialog. It also steps a stored language index to apply a
 * new locale.
 */
package com.zenreno.smart.refactor.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.home.HomeShareRepository
import com.zenreno.smart.theme.dialog.ApolloDialogDeviceShare
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.refactor.ui.dialog.DialogQueueTaskPool
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.ToastUtil
import app.events.ShareDeviceEvent as PushNotificationEvent
import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class OmniBaseActivity : AppCompatActivity() {

    /**
     * Starts true, so push events that arrive before the first onResume are ignored.
     */
    var mIsPaused: Boolean = true
        private set

    /**
     * One pool is shared by push handling, the lifecycle callbacks and nextDialog; its paused flag
     * is kept equal to mIsPaused.
     */
    private val sharedDeviceDialogPool = DialogQueueTaskPool(null, ReceivedDeviceHandler(this, 0))

    @Inject
    lateinit var productRepo: ProductRepository
    @Inject
    lateinit var deviceRepository: DeviceRepository
    @Inject
    lateinit var homeShareRepository: HomeShareRepository
    @Inject
    lateinit var homeRepository: HomeRepositoryV2

    @Inject
    @Named("IO_THREAD")
    lateinit var ioDispatcher: CoroutineDispatcher

    fun switchLang(next: Boolean, recreate: Boolean = false) {
        val index = AppPreferences.getImportantInt(this, 0, "language")
        val numOfOpts = AppUiUtils.getLanguageOptions(this).size
        // The index wraps around: with 3 options, index 2 moving forward becomes 0, and index 0
        // moving backward becomes 2.
        val nextIndex = if (next) {
            if (index == numOfOpts - 1) 0 else index + 1
        } else {
            if (index == 0) numOfOpts - 1 else index - 1
        }
        val language = AppUiUtils.getLanguageOptions(this)[nextIndex]
        // An option stored as the string "null" is passed to applyLocale as a null locale rather
        // than parsed as a tag.
        AppUiUtils.applyLocale(null, if (language == "null") null else Locale.forLanguageTag(language))
        // Saving the new index means the next call steps on from this language.
        AppPreferences.setImportantInt(this, nextIndex, "language")
        ToastUtil.showLongToast(this, "lang: $language")

        if (recreate) lifecycle.coroutineScope.launch { switchLangSuspended() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity is added to the shared list before super.onCreate runs.
        ActivityDisplayUtil.activities.add(WeakReference(this))
        super.onCreate(savedInstanceState)
        // This registration is paired with unregister in onDestroy, and onPushNotification
        // receives events only while it holds.
        SdkUtils.getEventBus().register(this)

        lifecycle.coroutineScope.launch { onCreateSuspended() }
    }

    private suspend fun onCreateSuspended() = withContext(Dispatchers.IO) {
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkUtils.getEventBus().unregister(this)
        // Removes only the first reference that points at this instance; returning to the label
        // right after remove ends the forEach, so the list is not walked any further once it has
        // changed.
        run breaking@ {
            ActivityDisplayUtil.activities.forEach {
                if (it.get() === this@OmniBaseActivity) {
                    ActivityDisplayUtil.activities.remove(it)
                    return@breaking
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
        sharedDeviceDialogPool.paused = true
    }

    override fun onResume() {
        super.onResume()
        mIsPaused = false
        sharedDeviceDialogPool.paused = false
    }

    /** Shows the next queued received-device dialog, if any. */
    fun nextDialog() {
        sharedDeviceDialogPool.pollNext()
    }

    /**
     * Offers a device shared with the user in the received-share dialog (ApolloDialogDeviceShare): accept or reject
     * it, remember it as handled, then the next one. Closing the dialog answers neither.
     */
    fun popReceivedDevice(device: ReceivedDeviceBean) {
        val answer: (Boolean) -> Unit = { accept ->
            lifecycle.coroutineScope.launch {
                // The repository call runs on ioDispatcher, and its result is checked back on the
                // lifecycle scope.
                val result = withContext(ioDispatcher) {
                    if (accept) homeShareRepository.acceptDeviceShare(device.token) else homeShareRepository.rejectDeviceShare(device.token)
                }
                // The share time is stored only on success, but nextDialog runs in every case, so
                // a failed answer does not stall the queue.
                if (result.isSuccess) AppPreferences.saveShareTime(device.shareTime, this@OmniBaseActivity, device.duid)
                nextDialog()
            }
        }
        lifecycle.coroutineScope.launch {
            // The product can be null, and then the card picture url is an empty string.
            val product = withContext(ioDispatcher) { productRepo.getProduct(device.productId) }
            val dialog = ApolloDialogDeviceShare()
            dialog.arguments = Bundle().apply {
                putString("title", device.nickname)
                putString("name", device.name)
                putString("time", device.shareExpiredTime)
                putString("url", product?.cardpicurl.orEmpty())
            }
            dialog.confirmAction = { answer(true) }
            dialog.cancelAction = { answer(false) }
            dialog.show(supportFragmentManager, "dialog_device_share")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushNotification(event: PushNotificationEvent) {
        // Events received while paused are dropped, not kept for later.
        if (mIsPaused) return
        checkDevicesReceived()
    }

    private fun checkDevicesReceived() {
        lifecycle.coroutineScope.launch {
            withContext(Dispatchers.IO) {
                // A failed refresh counts as an empty list, so nothing is enqueued.
                val homeRoomShareInfos = homeShareRepository.refreshDevicesReceived().getOrNull().orEmpty()
                if (homeRoomShareInfos.isEmpty()) return@withContext
                // Switches to the main thread because the pool is also touched from main-thread
                // lifecycle methods.
                withContext(Dispatchers.Main) {
                    sharedDeviceDialogPool.enqueue(homeRoomShareInfos)
                }
            }
        }
    }

}

private suspend fun switchLangSuspended() = withContext(Dispatchers.IO) {
}

/**
 * Queues one received-device dialog per shared device, ordered by the dialog type, and starts the
 * pool so the first one shows unless the activity is paused.
 */
private suspend fun DialogQueueTaskPool.enqueue(devices: List<ReceivedDeviceBean>) {
    devices.forEach { device ->
        val dialog = ReceivedDeviceDialog(device, "dialog_received_device_${device.duid}")
        // Priority comes from the dialog's own type, and the tag contains the duid, so each device
        // gets a separate dialog.
        queue.offer(PriorityDialogAction(dialog, dialog.dialogType, 0, null))
    }
    // Starts the pool only after every device has been offered.
    exec()
}
