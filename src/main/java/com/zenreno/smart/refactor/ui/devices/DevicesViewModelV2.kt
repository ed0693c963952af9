/*
 * Drives the device home screen. It keeps one DevicesUiState up to date from login, the current
 * home, the device list and its saved order, the network state and the card-layout setting, and
 * fetches devices from the server through getDataFromServer, which does nothing until mRRHome has
 * been set from the login flow. It also fills a DialogQueueTaskPool with task groups built in
 * init; the entry each group offers is shown through showDialogAction, and showDialogStart and the
 * close handlers send telemetry keyed by the payload in pendingDialog. Event-bus subscriptions
 * refetch after a foreground switch or an MQTT reconnect, and open a device that was just paired.
 * checkNpsTask waits for the first finished refresh, so the NPS survey is offered only once
 * devices have loaded.
 */
package com.zenreno.smart.refactor.ui.devices

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.internal.android.event.model.ForeGroundStatusModel
import com.zenreno.internal.android.event.model.MqttConnectionStatusModel
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.refactor.data.models.NpsBean
import com.zenreno.smart.refactor.data.models.NpsStatus
import com.zenreno.smart.refactor.data.models.NpsSurvey
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.repo.AppSettingsRepository
import com.zenreno.smart.refactor.data.repo.app.AppRepository
import com.zenreno.smart.refactor.data.repo.devices.DeviceRepository
import com.zenreno.smart.refactor.data.repo.home.HomeRepositoryV2
import com.zenreno.smart.refactor.data.repo.home.HomeShareRepository
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.data.repo.marketing.MarketingRepository
import com.zenreno.smart.refactor.data.repo.marketing.NpsData
import com.zenreno.smart.refactor.data.repo.marketing.NpsRepository
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository
import com.zenreno.smart.refactor.data.repo.product.ProductRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.dialog.DialogQueueTaskPool
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.zenreno.smart.refactor.ui.dialog.DialogInfo
import com.zenreno.smart.refactor.ui.dialog.DialogTelemetryPayload
import com.zenreno.smart.refactor.ui.dialog.DialogSession
import com.zenreno.smart.refactor.ui.dialog.Task
import com.zenreno.smart.refactor.usecase.DevicesUseCase
import com.zenreno.smart.refactor.usecase.MarketingEvaluation
import com.zenreno.smart.refactor.usecase.MarketingUseCase
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
import com.zenreno.smart.sdk.SdkUtils
import app.events.SdkResultWrapper
import com.zenreno.smart.sdk.bean.Notification
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.utils.PreferenceUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.Subscribe
import com.zenreno.smart.utils.LogUtils
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import app.sdkapi.ApiClient
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.sdk.network.BizResponse
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.refactor.usecase.DeviceSettingMenus
import kotlinx.coroutines.delay
import app.logging.Logger2
import retrofit2.Call
import android.util.Log
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.utils.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import app.marketing.UIMarketingBean
import android.net.Uri
import java.io.File

/**
 * 设备主页 ViewModel（V2）。
 */
@HiltViewModel
class DevicesViewModelV2 @Inject constructor(
    private val userRepository: UserRepository,
    private val userInfoRepository: UserInfoRepository,
    private val homeRepository: HomeRepositoryV2,
    internal val devicesRepository: DeviceRepository,
    appStateRepository: AppSettingsRepository,
    internal val deviceUseCase: DevicesUseCase,
    private val productRepository: ProductRepository,
    private val marketingRepository: MarketingRepository,
    appRepository: AppRepository,
    private val ioDispatcherHolder: kotlinx.coroutines.CoroutineScope,
    private val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val eventUseCase: NetworkHelper,
    private val deviceWorker: RnCardPluginFileRepo,
    private val pluginRepository: PluginResourceRepository,
    private val userPreferenceRepository: UserPreferenceRepositoryImpl,
    internal val homeSettingsRepository: HomeShareRepository,
    val marketingUseCase: MarketingUseCase,
    internal val context: Context
) : EventViewModel<DevicesUiState>(DevicesUiState(eventUseCase.connectedState.value)) {

    /**
     * Aliases the base class's mutableState, so every update made here is what the screen receives
     * as uiState.
     */
    private val _uiState: MutableStateFlow<DevicesUiState> get() = mutableState

    // The NPS surveys on offer, matched against the online devices of each survey's product.
    private val npsRepository = NpsRepository(marketingRepository.api, deviceUseCase, ioDispatcher)


    /**
     * Set only by the login/upgrade flow in init, once a current home is found. getDataFromServer
     * checks isInitialized, but saveDeviceOrder, removeShareDevice, renameDevice and
     * removeOwnDevice read it directly, so they may only run after a home has loaded.
     */
    internal lateinit var mRRHome: RRHome

    /**
     * Reset to false at the start of each getDataFromServer; set to true only when that call
     * returns early because no home is loaded yet.
     */
    private var dataLoading = false

    /**
     * Set to true by handleNetworkChanged and by refresh.
     */
    private var pendingRefresh = false

    //上次刷新时间
    private var lastRefreshTime = 0L

    /**
     * True while a queued dialog is being shown; showNextDialog and dismissDialog clear it before
     * the queue moves on.
     */
    var dialogShowing = false

    /**
     * Counts onAvatarResume(showDialog, refresh) calls so that only the newest request acts; see
     * that method.
     */
    private var avatarResumeCount = 0L

    /**
     * Seeded with the current connection value so the screen combine in init can emit before the
     * first network change.
     */
    private val _networkFlow = MutableStateFlow(eventUseCase.connectedState.value)

    /**
     * The card-layout setting; the screen combine reads it as Int?, and null becomes 0.
     */
    private val _appStateFlow = appStateRepository.dataFlow

    /**
     * Set to true each time collection of the login flow starts.
     */
    private var isFirstShow: Boolean = true

    /** 设备列表刷新完成后置为 true */
    private val _loadingFlow = MutableStateFlow(false)

    /** 上次 MQTT 连接状态 */
    private var lastMqttConnected = true

    /**
     * Page "device_home" plus random session and round ids. init keeps the page and session id but
     * draws a new round id, and createDialogEntry puts both ids into every telemetry key, so keys
     * from different rounds never collide.
     */
    private var currentDialogSession: DialogSession = DialogSession(
        "device_home",
        UUID.randomUUID().toString(),
        UUID.randomUUID().toString()
    )

    // Dialog queue/session state
    private val sessionShownTypes = LinkedHashSet<String>()
    /**
     * Telemetry payloads from createDialogEntry, by key, in insertion order; init clears them
     * before the tasks run.
     */
    val dialogPayloads = LinkedHashMap<String, DialogTelemetryPayload>()

    /**
     * The first callback sends show exposure through showDialogStart, the second dismisses through
     * dismissDialog, and the third reports an H5 survey close through onH5SurveyClose.
     */
    val dialogLifecycle = DialogLifecycle(
        { showType -> showDialogStart(showType) },
        { dismissDialog() },
        { onH5SurveyClose() }
    )

    /**
     * Runs the task groups added in init. For the entry it picks, the callback sets dialogShowing,
     * stores the entry's payload in pendingDialog and then hands a DeviceDialog to
     * showDialogAction. The payload is stored first because showDialogAction works in a launched
     * coroutine, and showDialogStart and onH5SurveyClose read pendingDialog later.
     */
    internal val dialogCoordinator = DialogQueueTaskPool(
        null,
        { entry: PriorityDialogAction ->
            dialogShowing = true
            pendingDialog = entry.telemetryPayload
            (entry.dialogAction as? DeviceDialog)?.let { showDialogAction(it) }
        }
    )

    /**
     * Signature of the last candidate batch reported as having no winner, so the same batch is not
     * reported twice; cleared when a winner is found and in init.
     */
    private var lastMarketingSignature: String? = null

    /**
     * Payload of the dialog being shown. dismissDialog sets it to null, and while it is null
     * showDialogStart and onH5SurveyClose do nothing.
     */
    var pendingDialog: DialogTelemetryPayload? = null

    companion object {
        private const val TAG = "DevicesViewModel"

        /**
         * Telemetry value used when a numeric id is missing from a payload or cannot be parsed.
         */
        const val UNSET_INT = 0

        /** 前台刷新设备列表的最小间隔（10 秒） */
        private val FOREGROUND_REFRESH_INTERVAL = 10.seconds
    }

   // First dialog found wins: H5 survey, then NPS, then e-mail marketing.
   val groupTaskE: suspend () -> List<PriorityDialogAction>? = groupTaskE@{
        // Suspends until the notification call answers; see checkH5SurveyTask.
        val h5SurveyDialogAction = checkH5SurveyTask()
        if (h5SurveyDialogAction != null) {
            return@groupTaskE listOf(h5SurveyDialogAction)
        }
        // Suspends until at least one device refresh has finished, so group E cannot go past this
        // point before the first refresh ends.
        val npsDialogAction = checkNpsTask()
        if (npsDialogAction != null) {
            return@groupTaskE listOf(npsDialogAction)
        }
        val marketingDialogAction = checkMarketingTask()
        if (marketingDialogAction != null) {
            return@groupTaskE listOf(marketingDialogAction)
        }
        // Null rather than an empty list when none of the three checks offers a dialog.
        null
    }
    /**
     * Runs in this order: bus registration, upgrade and plugin start-up, cache load, the flows
     * that feed the state, and last the dialog queue.
     */
    init {
        LogUtils.d("DevicesViewModel", "init")
        // Both buses must be unregistered in onCleared, or this ViewModel stays subscribed after
        // it is cleared. The app's bus brings the device just paired.
        SdkUtils.getEventBus().register(this)
        // The SDK bus falls back to the default bus when none is set; a second register would throw.
        RRHomeSdk.getEventBus().takeUnless { it.isRegistered(this) }?.register(this)
        // Starts the upgrade check only when upgradeState is still false; the login combine below
        // waits for upgradeState to become true, so the first server fetch waits for this check.
        if (!deviceWorker.upgradeState.value) {
            viewModelScope.launch { deviceWorker.checkUpgradeAsync() }
        }
        if (!pluginRepository.initialized.value) {
            viewModelScope.launch { pluginRepository.initPluginsInfo() }
        }
        // Loads the cached devices on ioDispatcher; this runs alongside the flows below, and
        // nothing orders the two.
        viewModelScope.launch(ioDispatcher) { devicesRepository.loadCache() }

        // Emits the uid, or null when logged out, only when it changes. The full-screen loader
        // goes on when collection starts and stays on until smartRefreshFinished turns it off.
        val loginFlow = userRepository.userFlow
            .onEach { LogUtils.d("DevicesViewModel", "login state changed") }
            .onStart { showLoading("init", true) }
            .map { it?.uid }
            .distinctUntilChanged()
            .onStart { isFirstShow = true }
            .distinctUntilChanged()
        // Nothing emits until upgradeState has been true at least once. Example: login as uid "a"
        // before the upgrade check ends → no emission; upgradeState turns true → "a" is emitted
        // and a fetch starts. After that, each uid change loads the home and fetches again on
        // Dispatchers.Default.
        combine(loginFlow, deviceWorker.upgradeState.filter { it }) { uid, _ -> uid }
            .onEach { uid ->
                if (uid != null) {
                    // Takes a single snapshot of the current home. If there is none, mRRHome stays
                    // unset or keeps the previous home, and the fetch below then uses that.
                    homeRepository.observeCurrentHome(uid).first()?.let { mRRHome = it }
                }
                getDataFromServer()
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)

        // Keeps _networkFlow in step with the live connection state.
        eventUseCase.connectedState
            .onEach { _networkFlow.value = it }
            .launchIn(viewModelScope)
        // The cards: the current home's devices in their saved order, with the network state and
        // the card layout the user chose.
        val sortedDevices = userRepository.userFlow.map { homeRepository.getCurrentHomeOrNull() }.filterNotNull()
            .flatMapLatest { home ->
                combine(deviceUseCase.observeDevices(), devicesRepository.deviceDao.observeDevices(home.id)) { devices, order ->
                    sortByDeviceOrder(devices, order)
                }
            }
        // Card list, network flag and card layout are written in one update, so the screen never
        // sees one changed without the others.
        combine(sortedDevices, _networkFlow, _appStateFlow) { devices, connected, cardType ->
            _uiState.update { it.copy(netWork = connected, cardType = cardType as Int? ?: 0, uiDeviceBeans = devices) }
        }.launchIn(viewModelScope)
        // Each app-wide refresh event triggers a server fetch.
        appRepository.refreshEventsFlow
            .onEach { getDataFromServer() }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        // When plugin readiness or initialization changes, the current state is written back
        // through updateDeviceData.
        pluginRepository.ready
            .onEach { updateDeviceData(uiState.value) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        pluginRepository.initialized
            .onEach { updateDeviceData(uiState.value) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
        // Each non-null user-info emission triggers a server fetch.
        userInfoRepository.getUserInfoFlow()
            .filterNotNull()
            .onEach { getDataFromServer() }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)

        // This group never offers a dialog.
        val bindPhoneTask = Task { null }
        // At most one entry: the product promotion if one is offered, otherwise the
        // user-experience dialog.
        val groupTaskB = Task { listOfNotNull(checkProductPromotionTask() ?: checkUserExperienceTask()) }
        val groupTaskD = Task { GroupTaskD(this).run() }
        val groupTaskE = Task(groupTaskE)
        // Starts a fresh dialog round: a new round id, no pending dialog, and empty shown-type and
        // payload records, all set before any task can build an entry.
        lastMarketingSignature = null
        val session = currentDialogSession
        currentDialogSession = DialogSession(session.page, session.sessionId, UUID.randomUUID().toString())
        pendingDialog = null
        sessionShownTypes.clear()
        dialogPayloads.clear()
        // Tasks are added in this order.
        dialogCoordinator.addTask(bindPhoneTask)
        dialogCoordinator.addTask(groupTaskB)
        dialogCoordinator.addTask(groupTaskD)
        dialogCoordinator.addTask(groupTaskE)
        // The queue runs in viewModelScope, so it ends when the ViewModel is cleared.
        viewModelScope.launch { dialogCoordinator.exec() }
    }

    /**
     * Undoes both registrations from init; the SDK bus is left alone if this object is not
     * registered on it.
     */
    override fun onCleared() {
        SdkUtils.getEventBus().unregister(this)
        RRHomeSdk.getEventBus().takeIf { it.isRegistered(this) }?.unregister(this)
    }

    /**
     * Offers the user-experience dialog only when a current home exists and this account has not
     * seen it. If the global "crashlitycs" preference is set, the per-account key is stored and
     * nothing is offered, so the account is never asked again.
     */
    private suspend fun checkUserExperienceTask(): PriorityDialogAction? {
        val dialog = DeviceDialogType2(4, "dialog_user_experience")
        val loginResponse: LoginResponse = userRepository.getLoginResponse()
        val home: RRHome? = homeRepository.observeCurrentHome(loginResponse.uid).first()
        if (home != null) {
            // Tied to rruid, so each account keeps its own flag.
            val key = loginResponse.rruid + "@crashlitycs_dialog"
            if (PreferenceUtils.getBoolean(context, "crashlitycs")) {
                PreferenceUtils.putBoolean(context, key, true)
                return null
            }
            if (!PreferenceUtils.getBoolean(context, key)) {
                TrackHelper.trackActProps(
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

    private suspend fun checkMarketingTask(): PriorityDialogAction? {
        // A failed evaluation is treated like no evaluation: no winner and no candidates.
        val match: MarketingEvaluation? = marketingUseCase.getCurrentActivityEvaluation().getOrNull()
        val candidates = match?.candidateEvals ?: emptyList()
        val winner: UIMarketingBean? = match?.marketing
        if (winner != null) {
            val entry = winner.entry
            val jumpType = winner.jumpType
            val displayOrder = winner.displayOrder
            val marketingType = winner.type
            val marketingId = winner.id
            LogUtils.d("DevicesViewModel", "checkMarketingTask [$marketingId][$marketingType]")
            // A winner resets the signature, so a later batch with no winner is reported again
            // even if it matches an earlier one.
            lastMarketingSignature = null
            val candidateCount = candidates.size
            TrackHelper.trackActProps(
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
            // showDialogStart reads the params below for the "marketing" exposure event.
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
                .joinToString("|") { "${it.marketing.id}:${it.reasonCode}" }
            if (signature != lastMarketingSignature) {
                // Builds text such as [{"mid":3,"reason":"B"},{"mid":7,"reason":"A"}] for the
                // event.
                val detail = StringBuilder("[")
                candidates.forEachIndexed { index, candidate ->
                    if (index > 0) {
                        detail.append(",")
                    }
                    detail.append("{\"mid\":${candidate.marketing.id},\"reason\":\"${candidate.reasonCode}\"}")
                }
                val candidatesDetail = detail.append("]").toString()
                val candidateCount = candidates.size
                TrackHelper.trackActProps(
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

    private suspend fun checkNpsTask(): PriorityDialogAction? {
        // Waits until _loadingFlow has been true. Only smartRefreshFinished writes it, and it only
        // ever writes true, so after the first finished refresh this returns at once.
        _loadingFlow.filter { it }.first()
        val loaded = _loadingFlow.value
        val deviceCount = uiState.value.uiDeviceBeans.size
        LogUtils.d("DevicesViewModel", "checkNpsTask [$loaded] [$deviceCount]")
        // No devices on the screen means no survey.
        if (uiState.value.uiDeviceBeans.isEmpty()) {
            return null
        }
        // A failed refresh of the list counts as no match.
        val npsMatch: NpsData? = npsRepository.refreshList(true).getOrNull()
        if (npsMatch != null) {
            // Only when this ViewModel holds no NPS state yet, so a survey already answered or
            // cancelled here is not offered again.
            if (uiState.value.nps == null) {
                // The first matched item, when it is a DeviceItem, supplies the device id and
                // icon; otherwise both are empty strings.
                val candidate = npsMatch.items.firstOrNull() as? DeviceItem
                val bean: NpsBean = npsMatch.bean
                val npsId = bean.npsId
                val productId = bean.productId
                val productName = bean.productName
                val duid = candidate?.device?.duid ?: ""
                val iconUrl = candidate?.device?.getIconUrl(candidate.product) ?: ""
                val status = NpsStatus.INVALID
                // Starts with score -1, an empty reason and status INVALID.
                val npsState = NpsScoreUi(npsId, productId, productName, duid, iconUrl, -1, "", status, false)
                // Stored before the dialog is queued, so onScoreSubmitClicked and the other NPS
                // handlers find it by npsId.
                _uiState.update { it.copy(nps = npsState) }
                if (npsState.isInvalid) {
                    val dialog = NpsScoreDialog(npsState)
                    TrackHelper.trackActProps(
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

    private suspend fun checkProductPromotionTask(): PriorityDialogAction? {
        val dialog = DeviceDialogType4(3, "dialog_product_promotion")
        val loginResponse: LoginResponse = userRepository.getLoginResponse()
        // The per-account flag is also set by showPromotionDialog, so a promotion already shown is
        // not offered again.
        if (PreferenceUtils.getFlag(context, loginResponse.rruid + "@promotion_dialog")) {
            LogUtils.d("DevicesViewModel", "checkProductPromotionTask promotion status accepted")
            return null
        }
        if (PreferenceUtils.isPromotionClosed(context)) {
            return null
        }
        // Suspends until the agreement-status call answers. An error, or a null or empty status,
        // gives null; any other status gives a group-B entry.
        return suspendCancellableCoroutine { continuation ->
            val onResult = { status: String? ->
                continuation.resume(
                    if (status.isNullOrEmpty()) null else createDialogEntry(dialog, "group_B")
                )
            }
            NetworkManager.INSTANCE.sendCall(
                ApiClient.getMiscApi().getAgreementStatus(),
                String::class.java,
                "status",
                object : ICallback<String?> {
                    override fun onError2(code: Int, message: String?) = onResult(null)
                    override fun onSuccess(status: String?) = onResult(status)
                },
                "getPromotionStatus"
            )
        }
    }

    /**
     * Callers pass the device id, so the SharedPreferences file named after that device is
     * emptied. Then the deletion is tracked and the device list is fetched again.
     */
    private fun removeDeviceSuccess(prefsName: String) {
        context.getSharedPreferences(prefsName, 0).edit().clear().apply()
        TrackHelper.trackSimpleEvent("DeviceManagement", "Click_delete_iot_device")
        viewModelScope.launch {
            getDataFromServer()
        }
    }

    private suspend fun showDeviceShareDialog(bean: ReceivedDeviceBean) {
        // Without a known product, no event is sent and no share time is saved.
        val product: ProductEntity = productRepository.getProduct(bean.productId) ?: return
        sendEvent(ShowDeviceShareEvent(DeviceShareInfo(bean, product)))
        // The share time is saved per duid after the event is sent.
        PreferenceUtils.saveShareTime(bean.shareTime, context, bean.duid)
    }

    private suspend fun showNotifyPermissionDialog() {
        sendEvent(ShowNotifyPermissionEvent())
        val user: LoginResponse? = userRepository.getCurrentUserOrNull()
        if (user != null) {
            // The flag is set per uid only when a user is logged in.
            PreferenceUtils.putBoolean(context, "${user.uid}@key_notify_permission", true)
        }
    }

    /**
     * Maps the screen state to the survey body; the status is sent as its string form.
     */
    private fun toNpsSurvey(state: NpsScoreUi): NpsSurvey {
        return NpsSurvey(
            state.npsId,
            state.productId,
            state.deviceId,
            state.status.toString(),
            state.score,
            state.reason
        )
    }

    /**
     * Shows the promotion at most once per account: if the flag is already set, the queue moves
     * on; otherwise the event is sent and the flag is set.
     */
    private suspend fun showPromotionDialog() {
        val key = userRepository.getLoginResponse().rruid + "@promotion_dialog"
        if (PreferenceUtils.getFlag(context, key)) {
            showNextDialog()
        } else {
            sendEvent(ShowPromotionEvent())
            PreferenceUtils.setFlag(context, key, true)
        }
    }

    /**
     * Writes the whole state at once, so any field changed between the caller reading the state
     * and this write is overwritten.
     */
    private fun updateDeviceData(state: DevicesUiState) {
        viewModelScope.launch {
            _uiState.value = state
        }
    }

    /**
     * 生成弹窗队列项，并登记其埋点信息
     */
    fun createDialogEntry(
        dialog: DeviceDialog,
        sourceTask: String,
        index: Int = 0,
        params: Map<String, String> = emptyMap()
    ): PriorityDialogAction {
        // Every DeviceDialog subtype needs a branch here.
        val dialogName = when (dialog) {
            is DeviceDialogType1 -> "bind_phone"
            is DeviceDialogType3 -> "notify_permission"
            is DeviceDialogType4 -> "product_promotion"
            is DeviceDialogType2 -> "user_experience"
            is DeviceDialogType5 -> "card_auto_switch"
            is DeviceShareDialog -> "device_share"
            is H5SurveyDialog -> "h5_survey"
            is NpsScoreDialog -> "nps_score"
            is MarketingDialog -> "marketing"
            else -> "unknown"
        }
        // Marketing items are "popup" only when their type is "POPUP"; every other type counts as
        // "banner".
        val displayStyle = when (dialog) {
            is MarketingDialog -> if (dialog.banner.type == "POPUP") "popup" else "banner"
            is NpsScoreDialog -> "score"
            else -> "popup"
        }
        // For H5 surveys an id of "0" counts as unset. Example: notification id 0 with activity id
        // 15 gives "15"; both 0 gives "default".
        val dialogId = when (dialog) {
            is H5SurveyDialog -> {
                val notification: Notification = dialog.notification
                notification.id.toString().takeIf { it != "0" }
                    ?: notification.activityId.toString().takeIf { it != "0" }
                    ?: "default"
            }
            is NpsScoreDialog -> dialog.npsScore.npsId.toString()
            is MarketingDialog -> dialog.banner.id.toString()
            is DeviceShareDialog -> dialog.device.duid.ifEmpty { "default" }
            else -> "default"
        }
        val info = DialogInfo(dialogName, displayStyle, dialogId, dialog.dialogId, index, sourceTask)
        val session = currentDialogSession
        // The key identifies one request within a session round, e.g.
        // "s1:r1:marketing:42:popup:group_E". Building the same dialog twice in one round
        // overwrites the earlier entry in dialogPayloads.
        val key = listOf(
            session.sessionId,
            session.roundId,
            dialogName,
            dialogId,
            displayStyle,
            sourceTask
        ).joinToString(":")
        val request = DialogTelemetryPayload(info, key, params)
        // showDialogStart and onH5SurveyClose later read this payload through pendingDialog.
        dialogPayloads[key] = request
        return PriorityDialogAction(dialog, dialog.dialogId, index, request)
    }

    fun onAvatarResume(showDialog: Boolean = true, refresh: Boolean = false) {
        // Example: two quick calls make the counter 1 and then 2. If the first coroutine runs
        // after the second call, it sees 1 ≠ 2 and does nothing, so only the second call refreshes
        // or shows a dialog.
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
        dialogShowing = false
        // The queue decides which entry, if any, is shown next.
        dialogCoordinator.pollNext()
    }

    /**
     * 从服务端刷新设备列表
     */
    fun getDataFromServer() {
        // With no home yet, or when offline, the refresh is still marked finished so the loader
        // goes off and checkNpsTask is not left waiting. Otherwise the repository refresh runs,
        // then RefreshDeviceOrderAndScenes, and only then is the refresh marked finished.
        dataLoading = false
        if (!::mRRHome.isInitialized) {
            dataLoading = true
            LogUtils.d("DevicesViewModel", "getDataFromServer mRRHome.isInitialized false return")
            smartRefreshFinished("getDataFromServer:mRRHomeNotInitialized")
            return
        }
        if (!eventUseCase.connectedState.value) {
            smartRefreshFinished("getDataFromServer:noNetwork")
            return
        }
        LogUtils.d("DevicesViewModel", "从服务端刷新设备列表")
        viewModelScope.launch {
            devicesRepository.refresh(mRRHome)
            RefreshDeviceOrderAndScenes(this@DevicesViewModelV2).run()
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
        // Clearing pendingDialog first means no show or close telemetry can be sent for the
        // dismissed dialog once the queue moves on.
        dialogShowing = false
        pendingDialog = null
        showNextDialog()
    }

    /**
     * H5 问卷关闭埋点
     */
    fun onH5SurveyClose() {
        // Ids come from the pending payload's attrs; missing or non-numeric ones are sent as 0.
        val dialog = pendingDialog ?: return
        val params = dialog.attrs
        val notificationId = params["notification_id"]?.toIntOrNull() ?: UNSET_INT
        val activityId = params["activity_id"]?.toLongOrNull() ?: 0L
        TrackHelper.trackActProps(
            "h5_survey_close",
            "h5_survey_close",
            mapOf(
                "notification_id" to notificationId.toString(),
                "activity_id" to activityId.toString()
            ),
            true
        )
    }

    // A random tip of the listed devices' categories (a fixed tip without any), for the avatar.
    fun popAvatarRandTip() {
        viewModelScope.launch {
            val menuItems = DeviceSettingMenus.buildMenuItems(uiState.value.uiDeviceBeans)
            // Picks one element at a random index and reads it as an Int; the elapsed-realtime
            // clock becomes the tip's sequence value.
            val tipRes = if (menuItems.isEmpty()) 2131821054 else menuItems[menuItems.indices.random()] as Int
            _uiState.update { it.copy(avatarTipFollow = AvatarTipFollow(tipRes, SystemClock.elapsedRealtime(), true)) }
        }
    }

    /**
     * 弹窗开始展示时上报曝光埋点（同一弹窗只上报一次）
     */
    fun showDialogStart(showType: String) {
        // Sends exposure once per dialogInstanceId for the life of this ViewModel: add returns
        // false for an id already seen. Names with no branch below, such as "device_share", are
        // recorded as shown but send no event.
        val dialog = pendingDialog ?: return
        val request = dialog.attrs
        val descriptor = dialog.info
        if (!sessionShownTypes.add(dialog.dialogInstanceId)) return
        when (descriptor.dialogName) {
            "nps_score" -> {
                val npsId = descriptor.dialogBusinessId.toIntOrNull() ?: UNSET_INT
                val productId = request["product_id"] ?: ""
                val deviceId = request["device_id"] ?: ""
                // The stage is "reason" only for that variant; every other variant is reported as
                // "score".
                val stage = if (descriptor.dialogVariant == "reason") "reason" else "score"
                TrackHelper.trackActProps(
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
                TrackHelper.trackActProps("notify_permission_show", "notify_permission_show", null, true)
            }

            "marketing" -> {
                val marketingId = request["marketing_id"]?.toLongOrNull() ?: 0L
                val marketingType = request["marketing_type"] ?: ""
                val displayOrder = request["display_order"]?.toIntOrNull() ?: 0
                val jumpType = request["jump_type"] ?: ""
                val entry = request["entry"] ?: ""
                TrackHelper.trackActProps(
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
                TrackHelper.trackActProps("product_promotion_show", "product_promotion_show", null, true)
            }

            "h5_survey" -> {
                val notificationId: Int = request["notification_id"]?.toIntOrNull() ?: 0
                val activityId = request["activity_id"]?.toLongOrNull() ?: 0L
                TrackHelper.trackActProps(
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
                TrackHelper.trackActProps("bind_phone_show", "bind_phone_show", null, true)
            }

            "user_experience" -> {
                TrackHelper.trackActProps("user_experience_show", "user_experience_show", null, true)
            }
        }
    }

    /**
     * 刷新结束
     */
    fun smartRefreshFinished(from: String) {
        // Turns the loader off and marks loading as finished, which releases checkNpsTask.
        viewModelScope.launch {
            showLoading(from, false)
            _loadingFlow.value = true
        }
    }

    /** Pairing ended on the device's page (RRConfigNetworkModule.enterDeviceMainPage): its plugin opens. */
    @Subscribe
    fun onDevicePaired(event: SdkResultWrapper) {
        // Events without a result are ignored.
        event.result?.let { onEnterDeviceByBean(it) }
    }

    @Subscribe
    fun onAppForeGroundEvent(event: ForeGroundStatusModel) {
        LogUtils.d(
            "DevicesViewModel",
            "onAppForeGroundEvent isForeground: ${event.isForeground} lastMqttConnection:$lastMqttConnected"
        )
        // Fetches again only when all of these hold: the app came to the foreground, the last MQTT
        // status was disconnected, at least 10 s have passed since the last refresh from these two
        // handlers, and the network is up. lastRefreshTime starts at 0, so the first qualifying
        // event always refreshes.
        if (event.isForeground && !lastMqttConnected &&
            SystemClock.elapsedRealtime() - lastRefreshTime >= FOREGROUND_REFRESH_INTERVAL.inWholeMilliseconds &&
            eventUseCase.connectedState.value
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
        // Fetches again only on a disconnected-to-connected change. Example: false and then true,
        // 12 s after the last handler refresh, while online → refresh. The status is recorded
        // after the check for every event.
        if (!lastMqttConnected && event.isConnected &&
            SystemClock.elapsedRealtime() - lastRefreshTime >= FOREGROUND_REFRESH_INTERVAL.inWholeMilliseconds &&
            eventUseCase.connectedState.value
        ) {
            lastRefreshTime = SystemClock.elapsedRealtime()
            getDataFromServer()
        }
        lastMqttConnected = event.isConnected
    }

    // ---- merged from DevicesViewModelV2.kt ----

   fun handleNetworkChanged(){
       // Refreshes products and then the home; a failed home refresh is only logged, and no device
       // fetch starts here.
       viewModelScope.launch {
           pendingRefresh = true
           productRepository.refreshProduct()
           homeRepository.refreshHome().onFailure {
               Logger2.error("DevicesViewModel", "refreshHome onFailure $it")

           }
       }
   }
   fun manualRefresh() {
       viewModelScope.launch {
           // Marks a refresh as pending and turns the loader off; no fetch starts here.
           refresh("manualRefresh:preRefresh", false)
       }
   }
  suspend fun checkH5SurveyTask(): PriorityDialogAction? {
      Notification()
      // Skipped when promotions are closed. Otherwise it suspends until H5SurveyCallback resumes
      // with an entry or null.
      if (!PreferenceUtils.isPromotionClosed(context)) {
          return suspendCancellableCoroutine<PriorityDialogAction?> { continuation ->
              val callback = H5SurveyCallback(continuation, this)
              val networkManager = NetworkManager.INSTANCE
              val call: Call<BizResponse> = ApiClient.getMiscApi().getNotifications()
              // If the network manager is cancelled, the call is cancelled and no survey is
              // offered; a call already cancelled also gives null.
              if (networkManager.cancelled) {
                  call.cancel()
                  continuation.resume(null)
              } else if (!call.isCanceled) {
                  networkManager.enqueueCall(call, Notification::class.java, callback, "getNotifications")
              } else {
                  continuation.resume(null)
              }
          }
      } else {
          Logger2.info("DevicesViewModel", "checkH5SurveyTask promotion status close")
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
          // While the assistant is active, the tip comes from OTHER_ITEM_IDS. Otherwise
          // waitDevices adds a 2 s wait so the device list can load, and the tip comes from the
          // listed devices' menu items. An empty pool gives the fixed default.
          val tipRes: Int =
              if (uiState.value.assistantActive) {
                  val pool = DeviceSettingMenus.OTHER_ITEM_IDS
                  if (pool.isEmpty()) defaultTipRes else pool[pool.indices.random()] as Int
              } else {
                  if (waitDevices) {
                      delay(2000L)
                  }
                  val list = uiState.value.uiDeviceBeans
                  val pool = DeviceSettingMenus.buildMenuItems(list)
                  if (pool.isEmpty()) defaultTipRes else pool[pool.indices.random()] as Int
              }
          // Also shows the avatar; seq and playAnim from the caller pass through unchanged.
          _uiState.update {
              it.copy(
                  avatarUiShow = true,
                  avatarTipFollow = AvatarTipFollow(tipRes, seq, playAnim),
              )
          }
      }
  }

  fun onAvatarUiHide() {
      viewModelScope.launch {
          _uiState.update { it.copy(avatarUiShow = false) }
      }
  }

  fun onAvatarUiShow() {
      viewModelScope.launch {
          _uiState.update { it.copy(avatarUiShow = true) }
      }
  }
  fun onEnterDeviceByBean(uiDeviceBean: DeviceItem){
      viewModelScope.launch {
          // Sends the device with no extra data so the screen opens it.
          BundleUiEvent(uiDeviceBean, null).also { event ->
              sendEvent(event)
          }
      }
  }

    /** An RN card asked to open its device's main page; forceEnter lets an offline device open. */
    fun onDevicePluginClick(duid: String, forceEnter: Boolean, args: com.facebook.react.bridge.ReadableMap?) {
        viewModelScope.launch {
            sendEvent(DeviceItemPluginClickEvent(duid, forceEnter, args))
        }
    }

    // ---- merged from DevicesViewModelV2.2.kt ----

    fun showDialogAction(dialogAction: DeviceDialog) {
        viewModelScope.launch {
            // Set here as well because this method can be called outside the queue.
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
                    if (AppPreferences.isShareHandled(dialogData.shareTime, context, dialogData.duid)) {
                        showNextDialog()
                        return@launch
                    }
                    showDeviceShareDialog(dialogData)
                }

                is MarketingDialog -> {
                    // The route depends on the banner type; see showMarketingDialog.
                    showMarketingDialog(dialogAction.banner)
                }
            }
        }
    }

    private suspend fun showMarketingDialog(mb: UIMarketingBean) {
        if (mb.type == "POPUP") {
            // Fetch the popup image first; the dialog is shown once the fetch finishes, whether it succeeded or not
            val request = ImageRequestBuilder.newBuilderWithSource(File(mb.popupImagePath).takeIf { it.isFile }?.let { Uri.fromFile(it) } ?: Uri.parse(mb.imgUrl))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE)
                .build()
            Fresco.getImagePipeline().fetchEncodedImage(request, context).subscribe(
                object : DataSubscriber<CloseableReference<PooledByteBuffer>> {
                    override fun onNewResult(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                        // Closing the data source releases its hold on the fetched bytes before
                        // the event is sent.
                        dataSource.close()
                        viewModelScope.launch {
                            sendEvent(UiDialogConfigEvent(mb))
                        }
                    }

                    override fun onFailure(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                        dataSource.close()
                        viewModelScope.launch {
                            sendEvent(UiDialogConfigEvent(mb))
                        }
                    }

                    // A cancelled fetch sends no event, so no dialog is shown for it.
                    override fun onCancellation(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    }

                    override fun onProgressUpdate(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
                    }
                },
                ioDispatcher.asExecutor()
            )
        } else {
            // Non-popup marketing is sent without fetching an image first.
            sendEvent(MarketingElementDialogEvent(mb))
        }
    }

    fun saveDeviceOrder(devices: List<DeviceSortBeanV2>, type: DeviceSortType) {
        viewModelScope.launch {
            // On success the device list is fetched again; a failure is only logged.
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

    fun showDeviceMenu(duid: String) {
        // The big-card menu opens for this device id.
        _uiState.update { it.copy(popBigCardDeviceId = duid) }
    }

    fun onDevicePageSelected(duid: String) {
        _uiState.update { it.copy(bigCardDeviceSelected = duid) }
    }

    /** The menu button on the big card opens the menu of the card currently shown. */
    fun popupDeviceItemMenu() {
        // Reads whichever id onDevicePageSelected stored last.
        showDeviceMenu(uiState.value.bigCardDeviceSelected)
    }

    fun resetDialogState() {
        // Same effect as dismissDialog: the queue moves on to its next entry.
        dismissDialog()
    }

    /** A received share accepted: the device joins the home, and the cards are fetched again; a failure is only logged. */
    internal suspend fun acceptShareDevice(receivedDevice: ReceivedDeviceBean) {
        homeSettingsRepository.acceptDeviceShare(receivedDevice.token)
            .onSuccess { getDataFromServer() }
            .onFailure { GeneralUtils.logMessage("acceptShareDevice onFailure: ", it.message, "DevicesViewModel") }
    }

    fun removeShareDevice(duid: String) {
        viewModelScope.launch {
            // On success the device's preferences are cleared and the list is fetched again; on
            // failure only the loader is turned off.
            devicesRepository.removeShareDevice(mRRHome, duid)
                .onSuccess { removeDeviceSuccess(duid) }
                .onFailure { showLoading("removeShareDevice:failure", false) }
        }
    }

    fun renameDevice(uiDeviceBean: UIDeviceBean, newName: String) {
        viewModelScope.launch { renameDeviceFlow(uiDeviceBean, newName) }
    }

    private suspend fun DevicesViewModelV2.renameDeviceFlow(uiDeviceBean: UIDeviceBean, newName: String) {
        val home  = mRRHome
        // Both outcomes turn the loader off and tell the screen whether the rename worked, passing
        // the error on failure.
        val result = devicesRepository.renameDevice(home, uiDeviceBean.device.duid, newName)
        result
            .onSuccess {
                showLoading("renameDevice:success", false)
                sendEvent(RenameDeviceEvent(success = true, error = null))
            }
        result
            .onFailure { error ->
                showLoading("renameDevice:failure", false)
                sendEvent(RenameDeviceEvent(success = false, error = error))
            }
    }

    fun removeOwnDevice(duid: String) {
        viewModelScope.launch {
            // Same handling as removeShareDevice, for a device the user owns.
            devicesRepository.removeDevice(mRRHome, duid)
                .onSuccess { removeDeviceSuccess(duid) }
                .onFailure { showLoading("removeOwnDevice:failure", false) }
        }
    }

    /** The NPS survey was dismissed without a score: it is reported as cancelled. */
    fun onNpsCancelClicked(npsId: Int, dialogInstanceId: String?) {
        viewModelScope.launch {
            // Ignored when there is no survey state or the id differs from the survey in state.
            val nps = uiState.value.nps?.takeIf { it.npsId == npsId } ?: return@launch
            LogUtils.d("DevicesViewModel", "onNpsCancelClicked [$npsId][$dialogInstanceId]")
            submitNps(nps.copy(status = NpsStatus.CANCELED, popupOnce = true))
        }
    }

    /** A low score keeps the survey open for a reason; any other score is submitted at once. */
    fun onScoreSubmitClicked(npsId: Int, score: Int) {
        viewModelScope.launch {
            val nps = uiState.value.nps?.takeIf { it.npsId == npsId } ?: return@launch
            val scored = nps.copy(score = score, popupOnce = true)
            // A low score is kept in state without submitting, so onReasonSubmitClicked can send
            // it together with the reason.
            if (scored.isLowScore) {
                _uiState.update { it.copy(nps = scored) }
            } else {
                submitNps(scored.copy(status = NpsStatus.SUBMITTED))
            }
        }
    }

    fun onReasonSubmitClicked(npsId: Int, score: Int, reason: String) {
        viewModelScope.launch {
            val nps = uiState.value.nps?.takeIf { it.npsId == npsId } ?: return@launch
            // The score passed in replaces any score stored earlier.
            submitNps(nps.copy(score = score, reason = reason, status = NpsStatus.SUBMITTED, popupOnce = true))
        }
    }

    private suspend fun submitNps(nps: NpsScoreUi) {
        // The state is updated before posting, so the screen shows the new status whatever the
        // post returns; the post's result is not checked here.
        _uiState.update { it.copy(nps = nps) }
        npsRepository.postSurvey(toNpsSurvey(nps))
    }

    /** Marks a refresh as pending before the caller fetches; the loader shows only when asked. */
    private fun refresh(from: String, show: Boolean) {
        pendingRefresh = true
        showLoading(from, show)
    }

    fun setLoading(from: String, show: Boolean) {
        // Same as showLoading.
        showLoading(from, show)
    }

    fun refreshDevices(from: String, show: Boolean) {
        // The loader follows the show flag until the fetch ends; smartRefreshFinished then turns
        // it off.
        showLoading(from, show)
        getDataFromServer()
    }

    private suspend fun showNpsScoreDialog(nps: NpsScoreUi) {
        sendEvent(NpsScoreDialogEvent(nps))
    }

    private suspend fun onSaveDeviceOrderSuccess(devices: List<DeviceSortBeanV2>) {
        Log.d(TAG, "saveDeviceOrder success: ${devices.size}")
        // Fetches again so the cards reflect the saved order.
        getDataFromServer()
    }

    private fun onSaveDeviceOrderFailure() {
        Log.d(TAG, "saveDeviceOrder failure")
    }

    // UiEvent继承自BaseEvent基类
    interface UiEvent : BaseEvent {
        /**
         * 弹窗相关事件
         */
        sealed interface UiDialogEvent : UiEvent
    }
}
