package com.zenreno.smart.refactor.ui.devices

import androidx.lifecycle.viewModelScope
import app.bridge2.MultiRoleAdapter
import app.sdkapi.ApiClient
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.sdk.bean.Notification
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import retrofit2.Call

class DevicesViewModelV2 : EventViewModel() {

   // First dialog found wins: H5 survey, then NPS, then e-mail marketing.
   val groupTaskE: suspend () -> List<PriorityDialogAction>? = groupTaskE@{
        // Each check is awaited in turn, so later checks run only when every earlier one returned
        // null.
        val h5SurveyDialogAction = checkH5SurveyTask()
        if (h5SurveyDialogAction != null) {
            return@groupTaskE listOf(h5SurveyDialogAction)
        }
        val npsDialogAction = checkNpsTask()
        if (npsDialogAction != null) {
            return@groupTaskE listOf(npsDialogAction)
        }
        val marketingDialogAction = checkEmailMarketingTask()
        if (marketingDialogAction != null) {
            return@groupTaskE listOf(marketingDialogAction)
        }
        // Null means no dialog applies in this group.
        null
    }
   fun handleNetworkChanged(){
       viewModelScope.launch {
           // The flag is set before either refresh starts.
           pendingRefresh = true
           productRepository.refreshProduct()
           // A home refresh failure is only logged; nothing is retried or surfaced to the UI.
           homeRepository.refreshHome().onFailure {
               Logger2.error("DevicesViewModel", "refreshHome onFailure $it")

           }
       }
   }
   fun manualRefresh() {
       viewModelScope.launch {
           refresh("manualRefresh:preRefresh", false)
       }
   }
  suspend fun checkH5SurveyTask(): PriorityDialogAction? {
      Notification()
      if (AppPreferences.isPromotionOpen(promotionConfig)) {
          // Suspends until H5SurveyCallback resumes the continuation with the request result.
          return suspendCancellableCoroutine<PriorityDialogAction?> { continuation ->
              val callback = H5SurveyCallback(continuation, this)
              val networkManager = NetworkManager.INSTANCE
              val call: Call<BizResponse> = ApiClient.getApi().getH5SurveyTask()
              // A released network manager cancels the call instead of enqueuing it.
              if (networkManager.isReleased) {
                  call.cancel()
              } else if (!call.isCanceled) {
                  call.enqueue(MultiRoleAdapter(callback, 21))
              }
          }
      } else {
          Logger2.info("DevicesViewModel", "checkH5SurveyTask promotion status close")
          // Promotion closed: the survey request is never made.
          return null
      }
  }

  fun onAvatarResume(
      waitDevices: Boolean,
      playAnim: Boolean,
      seq: Long,
  ) {
      viewModelScope.launch {
          // fallback tip string resource when no tip can be picked
          val defaultTipRes = 2131821054
          val tipRes: Int =
              if (state.value.assistantActive) {
                  val pool = deviceSettingMenus.OTHER_ITEM_IDS
                  // random() on an empty range throws, hence the isEmpty fallback to
                  // defaultTipRes.
                  if (pool.isEmpty()) defaultTipRes else pool[pool.indices.random()]
              } else {
                  if (waitDevices) {
                      delay(2000L)
                  }
                  // Read after the optional wait, so the pool reflects the device list up to two
                  // seconds later.
                  val list = state.value.uiDeviceBeans
                  val pool = deviceSettingMenus.buildMenuItems(list)
                  if (pool.isEmpty()) defaultTipRes else pool[pool.indices.random()]
              }
          // seq and playAnim pass through unchanged into the tip state.
          _state.update {
              it.copy(
                  avatarUiShow = true,
                  avatarTipFollow = AvatarTipFollow(
                      tipResId = tipRes,
                      sequencePlayId = seq,
                      introThenFollow = playAnim,
                  ),
              )
          }
      }
  }

  fun onAvatarUiHide() {
      viewModelScope.launch {
          _state.update { it.copy(avatarUiShow = false) }
      }
  }

  fun onAvatarUiShow() {
      viewModelScope.launch {
          _state.update { it.copy(avatarUiShow = true) }
      }
  }
  fun onEnterDeviceByBean(uiDeviceBean: DeviceItem){
      viewModelScope.launch {
          BundleUiEvent(uiDeviceBean, null).also { event ->
              sendEvent(event)
          }
      }
  }

}
