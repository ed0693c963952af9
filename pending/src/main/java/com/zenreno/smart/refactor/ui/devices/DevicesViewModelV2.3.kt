package com.zenreno.smart.refactor.ui.devices

import account.AccountManager
import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import callback.ResponseCallback
import com.zenreno.internal.android.event.model.ForeGroundStatusModel
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.activity.TrackUtils
import com.zenreno.smart.refactor.data.models.NpsBean
import com.zenreno.smart.refactor.data.models.NpsStatus
import com.zenreno.smart.refactor.data.models.NpsSurvey
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.AppState
import com.zenreno.smart.refactor.data.repo.AppStateRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.devices.DevicesRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepository
import com.zenreno.smart.refactor.data.repo.home.HomeSettingsRepository
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.marketing.NpsMatchResult
import com.zenreno.smart.refactor.data.repo.plugins.PluginRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.BaseViewModel
import com.zenreno.smart.refactor.ui.dialog.DialogCoordinator
import com.zenreno.smart.refactor.ui.dialog.DialogEntry
import com.zenreno.smart.refactor.ui.dialog.DialogInfo
import com.zenreno.smart.refactor.ui.dialog.DialogRequest
import com.zenreno.smart.refactor.ui.dialog.DialogSession
import com.zenreno.smart.refactor.ui.dialog.DialogTask
import com.zenreno.smart.refactor.usecase.DeviceUseCase
import com.zenreno.smart.refactor.usecase.MarketingMatchResult
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import com.zenreno.smart.refactor.usecase.NetworkEventUseCase
import com.zenreno.smart.refactor.usecase.PromotionUseCase
import com.zenreno.smart.refactor.workers.DeviceWorker
import com.zenreno.smart.sdk.BusUtils
import com.zenreno.smart.sdk.bean.Notification
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.network.HttpManager
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.track.TrackManager
import com.zenreno.smart.utils.PreferenceUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import host.ApiHost
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import log.LogUtils
import marketing.MarketingInfo
import user.UserProvider
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID

/**
 * 设备主页 ViewModel（V2）。
 */
@HiltViewModel
class DevicesViewModelV2 @Inject constructor(
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val homeRepository: HomeRepository,
    private val devicesRepository: DevicesRepository,
    appStateRepository: AppStateRepository,
    private val deviceUseCase: DeviceUseCase,
    private val productRepository: ProductRepository,
    private val promotionUseCase: PromotionUseCase,
    private val marketingRepository: MarketingRepository,
    appRepository: AppRepository,
    private val ioDispatcherHolder: kotlinx.coroutines.internal.OooO0o_2,
    private val ioDispatcher: kotlinx.coroutines.oo000o_2,
    private val eventUseCase: NetworkEventUseCase,
    private val deviceWorker: DeviceWorker,
    private val pluginRepository: PluginRepository,
    private val userPreferenceRepository: UserPreferenceRepository,
    private val homeSettingsRepository: HomeSettingsRepository,
    private val marketingUseCase: MarketingUseCase,
    private val context: Context
) : BaseViewModel<UiState, DevicesViewModelV2.UiEvent.UiDialogEvent>(
    UiState(eventUseCase.isNetworkAvailable)
) {

    private lateinit var mRRHome: RRHome

    private var dataLoading = false

    private var pendingRefresh = false

    //上次刷新时间
    private var lastRefreshTime = 0L

    private var dialogShowing = false

    private var avatarResumeCount = 0L

    private val _networkFlow = MutableStateFlow(eventUseCase.isNetworkAvailable)

    private val _appStateFlow: AppState = appStateRepository.appState

    private var isFirstShow: Boolean = true

    /** 设备列表刷新完成后置为 true */
    private val _loadingFlow = MutableStateFlow(false)

    /** 上次 MQTT 连接状态 */
    private var lastMqttConnected = true

    private var currentDialogSession: DialogSession = DialogSession(
        "device_home",
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString()
    )

    // Dialog queue/session state
    private val sessionShownTypes = LinkedHashSet<String>()
    private val dialogRequestsById = LinkedHashMap<String, DialogRequest>()

    val dialogLifecycle = DialogLifecycle(
        { showType -> showDialogStart(showType) },
        { dismissDialog() },
        { onH5SurveyClose() }
    )

    /**
     * Entries are ranked by their own priority. When an entry is shown, its request becomes
     * pendingDialog, which showDialogStart and onH5SurveyClose read. pendingDialog's initializer
     * runs after this property's, so this callback must not fire during construction, or the
     * assignment is overwritten with null.
     */
    val dialogCoordinator = DialogCoordinator(
        { entry: DialogEntry -> entry.priority },
        { entry: DialogEntry ->
            dialogShowing = true
            pendingDialog = entry.request
        }
    )

    private var lastMarketingSignature: String? = null

    private var pendingDialog: DialogRequest? = null

    companion object {
        private const val UNSET_INT = 0

        /** 前台刷新设备列表的最小间隔（10 秒） */
        private val FOREGROUND_REFRESH_INTERVAL = 10.seconds
    }

    init {
        LogUtils.d("DevicesViewModel", "init")
        // Both buses must be unregistered in onCleared, or this ViewModel stays subscribed after
        // it is cleared.
        BusUtils.eventBus.register(this)
        RRHomeSdk.getEventBus().register(this)
        if (!deviceWorker.isReady.value) {
            viewModelScope.launch { deviceWorker.start() }
        }
        if (!pluginRepository.isLoaded.value) {
            viewModelScope.launch { pluginRepository.load() }
        }
        // Loads cached devices on the IO dispatcher in parallel with the server refresh.
        viewModelScope.launch(ioDispatcher) { devicesRepository.loadCache() }

        val loginFlow = userRepository.loginFlow
            .onEach { LogUtils.d("DevicesViewModel", "login state changed") }
            .onStart { showLoading("init", true) }
            .map { it?.uid }
            .distinctUntilChanged()
            .onStart { isFirstShow = true }
            .distinctUntilChanged()
        // Loading starts only once the device worker reports ready; false values are filtered so
        // they do not trigger a load. A repeated uid is dropped, so the same login does not
        // reload.
        combine(loginFlow, deviceWorker.isReady.filter { it }) { uid, _ -> uid }
            .onEach { uid ->
                if (uid != null) {
                    // If there is no uid or no home, mRRHome is left as it was, and
                    // getDataFromServer may end early.
                    homeRepository.homeFlow(uid).first()?.let { mRRHome = it }
                }
                getDataFromServer()
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        eventUseCase.networkStateFlow
            .onEach { _networkFlow.value = it }
            .launchIn(viewModelScope)
        appRepository.configFlow
            .onEach { getDataFromServer() }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        pluginRepository.pluginsFlow
            .onEach { updateDeviceData(uiState.value) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        appRepository.regionFlow
            .onEach { getDataFromServer() }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        pluginRepository.isLoaded
            .onEach { updateDeviceData(uiState.value) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        userInfoRepository.userInfoFlow()
            .filterNotNull()
            .onEach { getDataFromServer() }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)

        val bindPhoneTask = DialogTask { null }
        // Within each task the first check that yields an entry wins: promotion before user
        // experience, NPS before marketing.
        val groupTaskB = DialogTask { checkProductPromotionTask() ?: checkUserExperienceTask() }
        val groupTaskD = DialogTask { null }
        val groupTaskE = DialogTask { checkNpsTask() ?: checkMarketingTask() }
        // Keeps the page and session id but starts a new round id, so request keys from this round
        // never collide with earlier ones.
        lastMarketingSignature = null
        val session = currentDialogSession
        currentDialogSession = DialogSession(session.page, session.sessionId, UUID.randomUUID().toString())
        pendingDialog = null
        sessionShownTypes.clear()
        dialogRequestsById.clear()
        // Tasks are added in this order; only these three are queued.
        dialogCoordinator.tasks.add(bindPhoneTask)
        dialogCoordinator.tasks.add(groupTaskB)
        dialogCoordinator.tasks.add(groupTaskE)
        viewModelScope.launch { dialogCoordinator.showNext() }
    }

    override fun onCleared() {
        BusUtils.eventBus.unregister(this)
        RRHomeSdk.getEventBus().unregister(this)
    }

    private suspend fun checkUserExperienceTask(): DialogEntry? {
        val dialog = UserExperienceDialog(4, "dialog_user_experience")
        val loginResponse: LoginResponse = userRepository.getLoginResponse()
        val home: RRHome? = homeRepository.homeFlow(loginResponse.uid).first()
        if (home != null) {
            val key = loginResponse.rruid + "@crashlitycs_dialog"
            // When the global "crashlitycs" flag is set, the per-user key is set too, so this user
            // is not asked again.
            if (PreferenceUtils.getBoolean(context, "crashlitycs")) {
                PreferenceUtils.putBoolean(context, key, true)
                return null
            }
            // This method does not set the key itself, so the entry is returned on every check
            // until the key is set.
            if (!PreferenceUtils.getBoolean(context, key)) {
                TrackManager.trackEvent(
                    "dialog_user_experience_eval",
                    "dialog_user_experience_eval",
                    mapOf(
                        "dialog_name" to "user_experience",
                        "dialog_priority" to "4",
                        "source_task" to "group_B"
                    ),
                    true
                )
                return createDialogEntry(dialog, "group_B")
            }
        }
        return null
    }

    private suspend fun checkMarketingTask(): DialogEntry? {
        val match: MarketingMatchResult? = marketingUseCase.findMarketing().getOrNull()
        val candidates = match?.candidates ?: emptyList()
        val winner: MarketingInfo? = match?.winner
        if (winner != null) {
            val entry = winner.entry
            val jumpType = winner.jumpType
            val displayOrder = winner.displayOrder
            val marketingType = winner.type
            val marketingId = winner.id
            LogUtils.d("DevicesViewModel", "checkMarketingTask [$marketingId][$marketingType]")
            // A winner clears the signature, so if the same no-winner batch appears later it is
            // reported again.
            lastMarketingSignature = null
            val candidateCount = candidates.size
            TrackManager.trackEvent(
                "dialog_marketing_eval",
                "dialog_marketing_eval",
                mapOf(
                    "dialog_name" to "marketing",
                    "dialog_priority" to "9",
                    "source_task" to "group_E",
                    "marketing_id" to marketingId.toString(),
                    "marketing_type" to marketingType,
                    "display_order" to displayOrder.toString(),
                    "jump_type" to jumpType,
                    "entry" to entry,
                    "candidate_count" to candidateCount.toString()
                ),
                true
            )
            val dialog = MarketingDialog(winner)
            return createDialogEntry(
                dialog,
                "group_E",
                params = mutableMapOf(
                    "marketing_id" to marketingId.toString(),
                    "display_order" to displayOrder.toString(),
                    "marketing_type" to marketingType,
                    "jump_type" to jumpType,
                    "entry" to entry
                )
            )
        }
        if (candidates.isNotEmpty()) {
            // 同一批候选只上报一次无胜出埋点
            val signature = candidates
                .sortedBy { it.marketing.id }
                .joinToString("|") { "${it.marketing.id}:${it.reason}" }
            if (signature != lastMarketingSignature) {
                // Produces text like [{"mid":3,"reason":"y"},{"mid":7,"reason":"x"}]; a comma goes
                // before every element except the first.
                val detail = StringBuilder("[")
                candidates.forEachIndexed { index, candidate ->
                    if (index > 0) {
                        detail.append(",")
                    }
                    detail.append("{\"mid\":${candidate.marketing.id},\"reason\":\"${candidate.reason}\"}")
                }
                val candidatesDetail = detail.append("]").toString()
                val candidateCount = candidates.size
                TrackManager.trackEvent(
                    "dialog_marketing_no_winner",
                    "dialog_marketing_no_winner",
                    mapOf(
                        "dialog_name" to "marketing",
                        "dialog_priority" to "9",
                        "source_task" to "group_E",
                        "candidate_count" to candidateCount.toString(),
                        "candidates_detail" to candidatesDetail
                    ),
                    true
                )
                lastMarketingSignature = signature
            }
        }
        LogUtils.d("DevicesViewModel", "checkMarketingTask no marketing match")
        return null
    }

    private suspend fun checkNpsTask(): DialogEntry? {
        // Suspends until the first refresh finishes. The shown code only ever sets _loadingFlow to
        // true, so after that this never waits again, and loaded is always true.
        _loadingFlow.filter { it }.first()
        val loaded = _loadingFlow.value
        val deviceCount = uiState.value.deviceList.size
        LogUtils.d("DevicesViewModel", "checkNpsTask [$loaded] [$deviceCount]")
        // Users without devices never get an NPS dialog, and the survey is not fetched.
        if (uiState.value.deviceList.isEmpty()) {
            return null
        }
        val npsMatch: NpsMatchResult? = marketingRepository.fetchNps(true).getOrNull()
        if (npsMatch != null) {
            // NPS state is built only once. If npsState is already set, nothing is offered again.
            if (uiState.value.npsState == null) {
                val candidate = npsMatch.devices.firstOrNull()
                val bean: NpsBean = npsMatch.nps
                val npsId = bean.npsId
                val productId = bean.productId
                val productName = bean.productName
                // With no matching device, the device id and icon fall back to empty strings.
                val duid = candidate?.device?.duid ?: ""
                val iconUrl = candidate?.device?.getIconUrl(candidate.iconStyle) ?: ""
                val status = NpsStatus.INVALID
                // Starts with no score (-1), an empty reason and INVALID status.
                val npsState = NpsDialogState(npsId, productId, productName, duid, iconUrl, -1, "", status, false)
                _uiState.update { it.copy(npsState = npsState) }
                if (npsState.shouldShow) {
                    val dialog = NpsScoreDialog(npsState)
                    TrackManager.trackEvent(
                        "dialog_nps_score_eval",
                        "dialog_nps_score_eval",
                        mapOf(
                            "dialog_name" to "nps_score",
                            "dialog_priority" to "8",
                            "source_task" to "group_E",
                            "nps_id" to npsId.toString(),
                            "product_id" to productId,
                            "device_id" to duid
                        ),
                        true
                    )
                    return createDialogEntry(
                        dialog,
                        "group_E",
                        params = mutableMapOf(
                            "nps_id" to npsId.toString(),
                            "product_id" to productId,
                            "device_id" to duid
                        )
                    )
                }
            }
        } else {
            LogUtils.d("DevicesViewModel", "checkNpsTask no nps match")
        }
        return null
    }

    private suspend fun checkProductPromotionTask(): DialogEntry? {
        val dialog = ProductPromotionDialog(3, "dialog_product_promotion")
        val loginResponse: LoginResponse = userRepository.getLoginResponse()
        // Once the promotion is accepted for this user, or promotions are closed, the network
        // check is skipped.
        if (PreferenceUtils.getFlag(context, loginResponse.rruid + "@promotion_dialog")) {
            LogUtils.d("DevicesViewModel", "checkProductPromotionTask promotion status accepted")
            return null
        }
        if (PreferenceUtils.isPromotionClosed(context)) {
            return null
        }
        // Bridges the callback API to a suspend call. A null or empty status means no promotion
        // dialog. The callback may resume only once; a second resume throws.
        return suspendCancellableCoroutine { continuation ->
            val onResult = { status: String? ->
                continuation.resume(
                    if (status.isNullOrEmpty()) null else createDialogEntry(dialog, "group_B")
                )
            }
            HttpManager.instance.get(
                ApiHost.getInstance().getBaseUrl(),
                String::class.java,
                "status",
                ResponseCallback(onResult),
                "getPromotionStatus"
            )
        }
    }

    private fun removeDeviceSuccess(prefsName: String) {
        // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so the refresh may start before
        // the file is cleared on disk.
        context.getSharedPreferences(prefsName, 0).edit().clear().apply()
        TrackManager.trackClick("DeviceManagement", "Click_delete_iot_device")
        viewModelScope.launch {
            getDataFromServer()
        }
    }

    private suspend fun showDeviceShareDialog(bean: ReceivedDeviceBean) {
        val product: ProductEntity = productRepository.getProduct(bean.productId)
        sendEvent(ShowDeviceShareEvent(DeviceShareInfo(bean, product)))
        // The share time is saved per device after the event is sent.
        PreferenceUtils.saveShareTime(bean.shareTime, context, bean.duid)
    }

    private suspend fun showNotifyPermissionDialog() {
        sendEvent(ShowNotifyPermissionEvent())
        val user: RRUser? = (AccountManager.getInstance().userProvider as UserProvider).getCurrentUser()
        if (user != null) {
            // Records per uid that the permission prompt was shown; nothing is stored without a
            // current user.
            PreferenceUtils.getPreferences(context).putBoolean(user.uid + "@key_notify_permission", true)
        }
    }

    private fun toNpsSurvey(state: NpsDialogState): NpsSurvey {
        return NpsSurvey(
            state.npsId,
            state.productId,
            state.deviceId,
            state.status.toString(),
            state.score,
            state.reason
        )
    }

    private suspend fun showPromotionDialog() {
        val key = userRepository.getLoginResponse().rruid + "@promotion_dialog"
        // If the promotion was already shown for this user, it moves on to the next queued dialog.
        // Otherwise it shows the promotion and records that it was shown.
        if (PreferenceUtils.getFlag(context, key)) {
            showNextDialog()
        } else {
            sendEvent(ShowPromotionEvent(uiState.value.promotion))
            PreferenceUtils.setFlag(context, key, true)
        }
    }

    private fun updateDeviceData(state: UiState) {
        viewModelScope.launch {
            _uiState.value = state
        }
    }

    /**
     * 生成弹窗队列项，并登记其埋点信息
     */
    private fun createDialogEntry(
        dialog: HomeDialog,
        sourceTask: String,
        index: Int = 0,
        params: Map<String, String> = emptyMap()
    ): DialogEntry {
        // This when has no else, so every HomeDialog subtype needs a branch here.
        val dialogName = when (dialog) {
            is BindPhoneDialog -> "bind_phone"
            is NotifyPermissionDialog -> "notify_permission"
            is ProductPromotionDialog -> "product_promotion"
            is UserExperienceDialog -> "user_experience"
            is CardAutoSwitchDialog -> "card_auto_switch"
            is DeviceShareDialog -> "device_share"
            is H5SurveyDialog -> "h5_survey"
            is NpsScoreDialog -> "nps_score"
            is MarketingDialog -> "marketing"
        }
        val displayStyle = when (dialog) {
            is MarketingDialog -> if (dialog.marketing.type == "POPUP") "popup" else "banner"
            is NpsScoreDialog -> "score"
            is BindPhoneDialog, is NotifyPermissionDialog, is ProductPromotionDialog, is UserExperienceDialog,
            is CardAutoSwitchDialog, is DeviceShareDialog, is H5SurveyDialog -> "popup"
        }
        val dialogId = when (dialog) {
            is H5SurveyDialog -> {
                val notification: Notification = dialog.notification
                // "0" counts as unset. For example, notification id 0 with activity id 42 gives
                // "42"; if both are 0 the id is "default".
                notification.id.toString().takeIf { it != "0" }
                    ?: notification.activityId.toString().takeIf { it != "0" }
                    ?: "default"
            }
            is NpsScoreDialog -> dialog.nps.npsId.toString()
            is MarketingDialog -> dialog.marketing.id.toString()
            is DeviceShareDialog -> dialog.device.duid.ifEmpty { "default" }
            else -> "default"
        }
        val info = DialogInfo(dialog.priority, dialogName, displayStyle, dialogId, index, sourceTask)
        val session = currentDialogSession
        // The key identifies one request within a session round, e.g.
        // "s1:r1:marketing:42:popup:group_E". Building the same dialog twice in one round
        // overwrites the earlier entry in dialogRequestsById.
        val key = listOf(
            session.sessionId,
            session.roundId,
            dialogName,
            dialogId,
            displayStyle,
            sourceTask
        ).joinToString(":")
        val request = DialogRequest(info, key, params)
        dialogRequestsById[key] = request
        return DialogEntry(dialog, dialog.priority, index, request)
    }

    fun onAvatarResume(showDialog: Boolean = true, refresh: Boolean = false) {
        // Each call takes a new request number. A coroutine that starts after a newer call has
        // bumped the counter skips its work, so of several pending calls only the latest one
        // refreshes and shows a dialog.
        val requestId = ++avatarResumeCount
        viewModelScope.launch {
            if (requestId != avatarResumeCount) return@launch
            if (refresh) getDataFromServer()
            if (showDialog) showNextDialog()
        }
    }

    /**
     * 展示队列中的下一个弹窗
     */
    fun showNextDialog() {
        // Cleared before asking the coordinator, so a newly shown entry can set it again.
        dialogShowing = false
        dialogCoordinator.showNext()
    }

    /**
     * 从服务端刷新设备列表
     */
    fun getDataFromServer() {
        dataLoading = false
        // Without a home or network, the refresh is still marked finished. This hides the loader
        // and releases checkNpsTask.
        if (!::mRRHome.isInitialized) {
            dataLoading = true
            LogUtils.d("DevicesViewModel", "getDataFromServer mRRHome.isInitialized false return")
            smartRefreshFinished("getDataFromServer:mRRHomeNotInitialized")
            return
        }
        if (!eventUseCase.isNetworkAvailable) {
            smartRefreshFinished("getDataFromServer:noNetwork")
            return
        }
        LogUtils.d("DevicesViewModel", "从服务端刷新设备列表")
        viewModelScope.launch {
            devicesRepository.refreshDevices(mRRHome)
            smartRefreshFinished("getDataFromServer")
        }
    }

    /**
     * 更新全屏 loading 状态
     */
    fun showLoading(from: String, show: Boolean) {
        LogUtils.d(
            "DevicesViewModel",
            "showLoading show=$show from=${if (from.isBlank()) "unknown" else from}"
        )
        _uiState.update { it.copy(isLoading = show) }
    }

    /**
     * 关闭当前弹窗对话
     */
    fun dismissDialog() {
        dialogShowing = false
        pendingDialog = null
        // onH5SurveyClose reads pendingDialog, so it must run before this to be tracked.
        showNextDialog()
    }

    /**
     * H5 问卷关闭埋点
     */
    fun onH5SurveyClose() {
        val dialog = pendingDialog ?: return
        val params = dialog.params
        // Missing or non-numeric ids are reported as 0.
        val notificationId = params["notification_id"]?.toIntOrNull() ?: UNSET_INT
        val activityId = params["activity_id"]?.toLongOrNull() ?: 0L
        TrackManager.trackEvent(
            "h5_survey_close",
            "h5_survey_close",
            mapOf(
                "notification_id" to notificationId.toString(),
                "activity_id" to activityId.toString()
            ),
            true
        )
    }

    fun popAvatarRandTip() {
        viewModelScope.launch {
            deviceUseCase.popAvatarRandTip()
        }
    }

    /**
     * 弹窗开始展示时上报曝光埋点（同一弹窗只上报一次）
     */
    fun showDialogStart(showType: String) {
        val dialog = pendingDialog ?: return
        val request = dialog.params
        val descriptor = dialog.info
        // Exposure is reported once per request key. The key contains the round id, so the same
        // dialog in a new round is reported again.
        if (!sessionShownTypes.add(dialog.key)) return
        when (descriptor.dialogType) {
            "nps_score" -> {
                val npsId = descriptor.dialogId.toIntOrNull() ?: UNSET_INT
                val productId = request["product_id"] ?: ""
                val deviceId = request["device_id"] ?: ""
                val stage = if (descriptor.displayStyle == "reason") "reason" else "score"
                TrackManager.trackEvent(
                    "nps_score_show",
                    "nps_score_show",
                    mapOf(
                        "nps_id" to npsId.toString(),
                        "product_id" to productId,
                        "device_id" to deviceId,
                        "stage" to stage
                    ),
                    true
                )
            }

            "notify_permission" -> {
                TrackUtils.trackEvent("notify_permission_show", "notify_permission_show", true)
            }

            "marketing" -> {
                val marketingId = request["marketing_id"]?.toLongOrNull() ?: 0L
                val marketingType = request["marketing_type"] ?: ""
                val displayOrder = request["display_order"]?.toIntOrNull() ?: 0
                val jumpType = request["jump_type"] ?: ""
                val entry = request["entry"] ?: ""
                TrackManager.trackEvent(
                    "marketing_show",
                    "marketing_show",
                    mapOf(
                        "marketing_id" to marketingId.toString(),
                        "marketing_type" to marketingType,
                        "display_order" to displayOrder.toString(),
                        "jump_type" to jumpType,
                        "entry" to entry,
                        "show_type" to showType
                    ),
                    true
                )
            }

            "product_promotion" -> {
                TrackUtils.trackEvent("product_promotion_show", "product_promotion_show", true)
            }

            "h5_survey" -> {
                val notificationId: Int = request["notification_id"]?.toIntOrNull() ?: 0
                val activityId = request["activity_id"]?.toLongOrNull() ?: 0L
                TrackManager.trackEvent(
                    "h5_survey_show",
                    "h5_survey_show",
                    mapOf(
                        "notification_id" to notificationId.toString(),
                        "activity_id" to activityId.toString()
                    ),
                    true
                )
            }

            "bind_phone" -> {
                TrackUtils.trackEvent("bind_phone_show", "bind_phone_show", true)
            }

            "user_experience" -> {
                TrackUtils.trackEvent("user_experience_show", "user_experience_show", true)
            }
        }
    }

    /**
     * 刷新结束
     */
    fun smartRefreshFinished(from: String) {
        viewModelScope.launch {
            showLoading(from, false)
            // Setting this releases checkNpsTask, which waits for the first finished refresh.
            _loadingFlow.value = true
        }
    }

    @Subscribe
    fun onAppForeGroundEvent(event: ForeGroundStatusModel) {
        LogUtils.d(
            "DevicesViewModel",
            "onAppForeGroundEvent isForeground: ${event.isForeground} lastMqttConnection:$lastMqttConnected"
        )
        // Coming back to the foreground refreshes only if MQTT was last seen disconnected. This
        // handler and the MQTT handler share one 10 s throttle on elapsedRealtime, which is
        // unaffected by wall-clock changes. lastRefreshTime starts at 0, so the first check passes
        // once the device has been up for 10 s.
        if (event.isForeground && !lastMqttConnected &&
            SystemClock.elapsedRealtime() - lastRefreshTime >= FOREGROUND_REFRESH_INTERVAL.inWholeMilliseconds &&
            eventUseCase.isNetworkAvailable
        ) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            getDataFromServer()
        }
    }

    @Subscribe
    fun onMqttConnectionStatusEvent(event: MqttConnectionStatusModel) {
        LogUtils.d(
            "DevicesViewModel",
            "onMqttConnectionStatusEvent isConnected: ${event.isConnected} lastConnect: $lastMqttConnected"
        )
        // Refreshes only on a disconnected-to-connected change. lastMqttConnected starts true, so
        // an initial connected event does not refresh.
        if (!lastMqttConnected && event.isConnected &&
            SystemClock.elapsedRealtime() - lastRefreshTime >= FOREGROUND_REFRESH_INTERVAL.inWholeMilliseconds &&
            eventUseCase.isNetworkAvailable
        ) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            getDataFromServer()
        }
        // Must follow the check above; updating it first would hide the change.
        lastMqttConnected = event.isConnected
    }

    // UiEvent继承自BaseEvent基类
    sealed interface UiEvent : BaseEvent {
        /**
         * 弹窗相关事件
         */
        sealed interface UiDialogEvent : UiEvent
    }
}
