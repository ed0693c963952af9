package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.devices.DevicesRepository
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.utils.DeviceShareUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import app.marketing.UIMarketingBean
import marketingimage.MarketingImageUtils

class DevicesViewModelV2 : BaseViewModel() {

    /**
     * These lateinit fields must be assigned before showDialogAction or saveDeviceOrder runs.
     * Otherwise access throws UninitializedPropertyAccessException.
     */
    private lateinit var mRRHome: RRHome
    private lateinit var devicesRepository: DevicesRepository
    lateinit var context: Context
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    lateinit var dialogManager: DeviceDialogManager

    private var dialogShowing = false

    /**
     * This returns at once. The launched coroutine maps each dialog type to one UI event or
     * helper.
     */
    fun showDialogAction(dialogAction: DeviceDialog) {
        viewModelScope.launch {
            // This is set for every action, including a share dialog that is skipped and handed to
            // showNext.
            dialogShowing = true

            Log.d(TAG, "showDialogAction: ${dialogAction.key}")

            when (dialogAction) {
                is DeviceDialogType1 -> {
                    sendEvent(BooleanDialogEvent2(true))
                }

                is DeviceDialogType2 -> {
                    sendEvent(EmptyUiDialogEvent())
                }

                is DeviceDialogType3 -> {
                    showNotifyPermissionDialog()
                }

                is DeviceDialogType4 -> {
                    showPromotionDialog()
                }

                is DeviceDialogType5 -> {
                    sendEvent(DismissDialogEvent())
                }

                is H5SurveyDialog -> {
                    sendEvent(NotificationDialogEvent(dialogAction.notification))
                }

                is NpsScoreDialog -> {
                    showNpsScoreDialog(dialogAction.npsScore)
                }

                is DeviceShareDialog -> {
                    val dialogData = dialogAction.device
                    // Share dialog already shown for this device: move on to the next dialog instead
                    if (DeviceShareUtils.hasSharePopped(dialogData.shareTime, context, dialogData.duid)) {
                        dialogManager.showNext()
                        return@launch
                    }
                    showDeviceShareDialog(dialogData)
                }

                is MarketingDialog -> {
                    showMarketingDialog(dialogAction.banner)
                }
            }
        }
    }

    private suspend fun showMarketingDialog(mb: UIMarketingBean) {
        if (mb.type == "POPUP") {
            // Fetch the popup image first; the dialog is shown once the fetch finishes, whether it succeeded or not
            val request = ImageRequestBuilder.newBuilderWithSource(MarketingImageUtils.getImageUri(mb, context))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE)
                .build()
            // Callbacks arrive on the IO executor, so each result is relaunched in viewModelScope
            // to send the event from the ViewModel's own scope.
            Fresco.getImagePipeline().fetchEncodedImage(request, context).subscribe(
                object : DataSubscriber<CloseableReference<PooledByteBuffer>> {
                    override fun onNewResult(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                        viewModelScope.launch {
                            sendEvent(UiDialogConfigEvent(mb))
                        }
                    }

                    override fun onFailure(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                        viewModelScope.launch {
                            sendEvent(UiDialogConfigEvent(mb))
                        }
                    }

                    // A cancelled fetch sends no event, so no popup dialog appears for it.
                    override fun onCancellation(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    }

                    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    }
                },
                ioDispatcher.asExecutor()
            )
        } else {
            // Other marketing types are shown at once, with no image prefetch.
            sendEvent(MarketingElementDialogEvent(mb))
        }
    }

    fun saveDeviceOrder(devices: List<DeviceSortBeanV2>, type: DeviceSortType) {
        viewModelScope.launch {
            // A Result is either a success or holds an exception, so exactly one of the two
            // handlers below runs.
            devicesRepository.saveDeviceOrder(mRRHome, devices, type).also { result ->
                if (result.isSuccess) {
                    viewModelScope.launch {
                        onSaveDeviceOrderSuccess(devices)
                    }
                }
                result.exceptionOrNull()?.let {
                    viewModelScope.launch {
                        onSaveDeviceOrderFailure()
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "DevicesViewModel"
    }
}
