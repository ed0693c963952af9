package com.zenreno.smart.refactor.ui.devices

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DeviceListAdapter2
import app.ui.binding.ImageTextItemBinding
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.databinding.DevicesSmallV2Binding
import com.zenreno.smart.databinding.FragmentDevicesV2Binding
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.react.MultiRoleCallbackHandler
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import extras.MessageBinder
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel
import com.zenreno.smart.refactor.ui.marketing.MarketingBanner
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import app.marketing.UIMarketingBean
import app.container.AppContainer
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.refactor.ui.agreement.AgreementDialog
import com.zenreno.smart.theme.dialog.ApolloDialogMarketing
import com.zenreno.smart.theme.dialog.ApolloDialogDeviceShare
import androidx.lifecycle.LifecycleEventObserver
import com.zenreno.smart.theme.dialog.ChoiceDialog
import com.zenreno.smart.theme.dialog.DialogNpsData
import kotlin.jvm.internal.Ref
import com.zenreno.smart.theme.dialog.NpsDialogArgument
import com.zenreno.smart.theme.dialog.NpsDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.logging.Logger2

/**
 * The device home page: the device cards of the current home, the assistant avatar and its tips,
 * and the dialogs the view model queues for this page.
 */
@AndroidEntryPoint
class DevicesFragmentV2 : DevicesFragmentBase() {

    val devicesViewModel: DevicesViewModelV2 by viewModels()

    /** The same view model under the names the scene and refresh callbacks use. */
    val viewModel: DevicesViewModelV2 get() = devicesViewModel
    val viewModel1: DevicesViewModelV2 get() = devicesViewModel

    /** Opens device plugins and their scene pages for the scene row of the cards. */
    val deviceModel: DeviceManipulator by lazy { DeviceManipulator(requireActivity(), this) }

    val homeViewModelLazy: Lazy<HomeInboxViewModel> = activityViewModels()
    val activityHomeViewModelLazy: Lazy<HomeViewModel> = activityViewModels()

    // Set by FragmentComponentImpl.injectDevicesFragmentV2.
    lateinit var devicesUseCase: com.zenreno.smart.refactor.usecase.DevicesUseCase
    lateinit var workerScheduler: com.zenreno.smart.refactor.workers.RnCardPluginFileRepo
    lateinit var rnCardRepository: com.zenreno.smart.refactor.data.repo.RNCardRepository
    lateinit var deviceAppWidgetManager: com.zenreno.smart.appwidget.DeviceAppWidgetManager

    lateinit var binding2: FragmentDevicesV2Binding
    lateinit var mSmallB: DevicesSmallV2Binding

    @get:JvmName("smallCardAdapterValue")
    val smallCardAdapter: DeviceListAdapter2 by lazy {
        DeviceListAdapter2(requireContext(), resources.displayMetrics.widthPixels)
    }

    @get:JvmName("rnCardAdapterLazy")
    private val rnCardAdapter: DeviceListAdapter2 by lazy {
        DeviceListAdapter2(requireContext(), resources.displayMetrics.widthPixels)
    }

    @get:JvmName("sceneHelperLazy")
    private val sceneHelper by lazy { DeviceSceneHelper(this) }

    /** The devices last handed to the card list, in display order. */
    var deviceList: List<DeviceItem> = emptyList()

    /** The small cards while they are being sorted, and each card's index when sorting began. */
    val smallCardItems: MutableList<DeviceItem> = ArrayList()
    val cardHolderMap: MutableMap<String, Int> = LinkedHashMap()

    /** Drag-to-sort for the small cards; attached only while sorting. */
    val cardItemDecorator = ItemTouchHelper(DeviceSortTouchCallback(this))

    var deviceMenuPopup: PopupWindow? = null

    /** Cached empty-list header and zero-device view, inflated once. */
    var pluginPageFactory: ImageTextItemBinding? = null
    var reactBridge: MultiRoleCallbackHandler? = null

    var pendingScroll = false
    var forceRebuild = false

    /** The card layout shown now; Int.MIN_VALUE stands for the zero-device layout. */
    var currentCardMode = -1

    /** 1 when the small-card list is shown, 0 for the big cards. */
    var displayMode = 1

    val cardBottomPadding: Int get() = com.zenreno.smart.utils.AppUiUtils.dpToPx(16)

    fun getSmallCardAdapter(): DeviceListAdapter2 = smallCardAdapter

    fun getRnCardAdapter(): DeviceListAdapter2 = rnCardAdapter

    fun getSceneHelper(): DeviceSceneHelper = sceneHelper

    override fun isTrackingEnabled(): Boolean = true

    override fun viewIdentifier(): String = "DevicesFragmentV2"

    override fun onViewReady(view: View) {
        binding2 = FragmentDevicesV2Binding.bind(view)
        mSmallB = DevicesSmallV2Binding.inflate(layoutInflater, binding2.contentView, true)
        mSmallB.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mSmallB.recyclerView.adapter = smallCardAdapter
        bindCardCallbacks()

        binding2.refreshLayout.setOnMultiListener(DevicesActionListener(this, 1))
        setClickAction(binding2.messageCenter, DevicesFragmentHandler(this, 22))
        setClickAction(binding2.bigCardMenu, DevicesFragmentHandler(this, 0))
        setClickAction(binding2.avatarView, DevicesFragmentHandler(this, 10))
        setClickAction(binding2.overlayView, DevicesFragmentHandler(this, 11))
        setClickAction(binding2.collapsedView, DevicesFragmentHandler(this, 15))
        val npsListener = NpsResultListener(this)
        for (key in NPS_RESULT_KEYS) {
            parentFragmentManager.setFragmentResultListener(key, viewLifecycleOwner, npsListener)
        }

        setupObservers()
    }

    private fun bindCardCallbacks() {
        smallCardAdapter.callback = DevicesActionListener(this, 1)
        smallCardAdapter.secondaryCallback = DevicesActionListener(this, 1)
        smallCardAdapter.controller = NpsResultListener(this)
        rnCardAdapter.callback = DevicesActionListener(this, 0)
    }

    private fun setupObservers() {
        val state = devicesViewModel.uiState
        val owner = viewLifecycleOwner
        fun <T> observe(selector: (DevicesUiState) -> T, handler: DevicesFragmentHandler) {
            state.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .map(selector)
                .distinctUntilChanged()
                .onEach { handler.invoke(it) }
                .launchIn(owner.lifecycleScope)
        }
        observe({ Pair(cardViewType(it), it.uiDeviceBeans) }, DevicesFragmentHandler(this, 14))
        observe({ it.avatarUiVisible }, DevicesFragmentHandler(this, 6))
        observe({ it.avatarUiVisible }, DevicesFragmentHandler(this, 8))
        observe({ it.avatarTipFollow }, DevicesFragmentHandler(this, 7))
        observe({ it.tipsInfo.orEmpty() }, DevicesFragmentHandler(this, 9))
        observe({ it.selectedDevice != null }, DevicesFragmentHandler(this, 12))
        observe({ it.popBigCardDeviceId }, DevicesFragmentHandler(this, 13))
        homeViewModelLazy.value.dotVisible.observe(owner) { DevicesFragmentHandler(this, 5).invoke(it == true) }
        devicesViewModel.events.flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
            .onEach { handleEvent(it) }
            .launchIn(owner.lifecycleScope)
    }

    /**
     * 1: no devices and no network list yet (empty header); 2: no devices (zero-device layout);
     * 3: the small-card list; 4: the big cards.
     */
    private fun cardViewType(state: DevicesUiState): Int = when {
        state.uiDeviceBeans.isEmpty() && !state.netWork -> 1
        state.uiDeviceBeans.isEmpty() -> 2
        state.effectiveCardType == 1 -> 3
        else -> 4
    }

    private fun handleEvent(event: Any?) {
        Logger2.d(TAG, "handleEvent $event")
        when (event) {
            is BundleUiEvent -> openPluginDevice(this, event.device, event.device.isSpecialDevice, event.bundle, 0)
            is DeviceListEvent -> {
                @Suppress("UNCHECKED_CAST")
                val bundle = MessageBinder.putDevices(null, event.devices as List<RRDeviceBeanV2>)
                DeviceManipulator.clickDevice(deviceModel, event.sdkDevice, bundle)
            }
            is DeviceItemPluginClickEvent -> {
                val item = deviceList.firstOrNull { it.device.duid == event.duid } ?: return
                val extras = event.args?.let { com.facebook.react.bridge.Arguments.toBundle(it) }
                openPluginDevice(this, item, event.forceEnter || item.isSpecialDevice, extras, 0)
            }
            is NotificationDialogEvent -> {
                val url = event.notification.url
                if (url.isNullOrEmpty()) {
                    devicesViewModel.dismissDialog()
                } else {
                    devicesViewModel.dialogLifecycle.onShowStart("h5")
                    startActivity(
                        Intent(requireContext(), GeneralBrowserActivity::class.java)
                            .putExtra("Uri", url)
                            .putExtra("Title", event.notification.title)
                    )
                    devicesViewModel.dialogLifecycle.onH5SurveyClose()
                    devicesViewModel.dismissDialog()
                }
            }
            is NpsScoreDialogEvent -> {
                val nps = event.nps
                val dialog = NpsDialogFragment()
                dialog.arguments = Bundle().apply {
                    putParcelable(NpsDialogArgument.KEY_EXTRA, DialogNpsData(nps.npsId, nps.score, nps.reason))
                    putString(NpsDialogArgument.KEY_NAME, nps.productName)
                    putString(NpsDialogArgument.KEY_IMAGE_URL, nps.devicePicture)
                }
                dialog.show(parentFragmentManager, "nps_score")
                devicesViewModel.dialogLifecycle.onShowStart("score")
            }
            is JumpEvent -> activity?.let { event.info.action.invoke(it) }
            is UiDialogConfigEvent -> showMarketingPopup(event.dialogConfig)
            is MarketingElementDialogEvent -> {
                // The banner over the cards: a tap opens the item's jump and takes the banner away.
                val banner = requireView().findViewById<MarketingBanner>(R.id.marketing_banner)
                banner.listener = { DevicesFragmentHandler(this, 2).invoke(banner.banner); banner.setData(null) }
                banner.device = DevicesFragmentHandler(this, 3)
                banner.setData(event.element)
                devicesViewModel.onMarketingElementShow(event.element)
            }
            is ShowDeviceShareEvent -> showDeviceShare(event.info)
            is ShowPromotionEvent -> showChoice(R.string.account_2308_policy, R.string.dialog_content_universe, PromotionDialogCallback(Ref.BooleanRef(), this))
            is EmptyUiDialogEvent -> {
                // Asked once per user: the answer is kept as soon as the question shows.
                val user = AppContainer.getInstance().userSession.getUser() ?: return devicesViewModel.dismissDialog()
                AppPreferences.setImportantBoolean(requireContext(), "${user.rruid}@crashlitycs_dialog", true)
                showChoice(R.string.account_2308_title, R.string.account_2308_tips, UserExperienceDialogCallback(Ref.BooleanRef(), this))
            }
            // The bind-phone task's dialog (DeviceDialogType1), as the other version's handler shows it.
            is BooleanDialogEvent2 -> showForceBindPhone(event.value)
            // These dialogs have no view on this page: the queue moves on to the next one.
            is DevicesViewModelV2.UiEvent.UiDialogEvent -> devicesViewModel.dismissDialog()
        }
    }

    /** The forced phone binding: shown once (tag "force_bind_phone"); when it goes, the dialog queue goes on. */
    private fun showForceBindPhone(visible: Boolean) {
        val manager = activity?.supportFragmentManager ?: return devicesViewModel.dismissDialog()
        val shown = manager.findFragmentByTag("force_bind_phone") as androidx.fragment.app.DialogFragment?
        if (!visible) return shown?.dismiss() ?: Unit
        if (shown != null) return devicesViewModel.dismissDialog()
        val dialog = com.zenreno.smart.theme.dialog.ApolloDialogForceBindPhone()
        dialog.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, e ->
            if (e == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) devicesViewModel.dismissDialog()
        })
        dialog.show(manager, "force_bind_phone")
    }

    /** The cloud's marketing popup: its picture opens the item's jump; either way the queue goes on. */
    private fun showMarketingPopup(item: UIMarketingBean) {
        val dialog = ApolloDialogMarketing()
        val saved = java.io.File(item.popupImagePath).takeIf { it.isFile }
        dialog.arguments = Bundle().apply { putString("", saved?.let { android.net.Uri.fromFile(it).toString() } ?: item.imgUrl) }
        dialog.pictureAction = { DevicesFragmentHandler(this, 2).invoke(item); devicesViewModel.resetDialogState() }
        dialog.closeAction = { DevicesFragmentHandler(this, 3).invoke(item) }
        dialog.show(parentFragmentManager, "marketing_popup")
        devicesViewModel.onMarketingElementShow(item)
    }

    /**
     * A device shared with the user, from the queue's received shares: accepted or rejected by the view model
     * (ShareDeviceAction); it counts as offered once shown, and the queue goes on when it closes.
     */
    private fun showDeviceShare(info: DeviceShareInfo) {
        val device = info.device
        val dialog = ApolloDialogDeviceShare()
        dialog.arguments = Bundle().apply {
            putString("title", device.nickname)
            putString("name", device.name)
            putString("time", device.shareExpiredTime)
            putString("url", info.product.cardpicurl.orEmpty())
        }
        dialog.confirmAction = { ShareDeviceAction(this, device, 0).invoke(it) }
        dialog.cancelAction = { ShareDeviceAction(this, device, 1).invoke(it) }
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) devicesViewModel.dismissDialog()
        })
        dialog.show(parentFragmentManager, "device_share")
        AppPreferences.setSharePopped(device.shareTime, requireContext(), device.duid)
        devicesViewModel.dialogLifecycle.onShowStart("popup")
    }

    /** A yes-or-no question of the dialog queue; the answer goes to [callback] as the dialog's button. */
    private fun showChoice(title: Int, content: Int, callback: AgreementDialog.DialogCallback) {
        val dialog = ChoiceDialog()
        dialog.arguments = Bundle().apply {
            putInt("title", title)
            putCharSequence("content", getString(content))
            putBoolean("agree_required", true)
        }
        dialog.onConfirm = {
            callback.invoke(requireContext(), DialogInterface.BUTTON_NEGATIVE)
            dialog.dismiss()
            devicesViewModel.dismissDialog()
        }
        dialog.onCancelled = {
            callback.invoke(requireContext(), DialogInterface.BUTTON_POSITIVE)
            devicesViewModel.dismissDialog()
        }
        dialog.show(parentFragmentManager, "choice_dialog")
        devicesViewModel.dialogLifecycle.onShowStart("popup")
    }

    /** The promotion was answered: the cards are fetched again. */
    fun refreshAfterPromotion() = devicesViewModel.refreshDevices("promotion", false)

    /** Shows the given cards in the list the current layout uses. */
    fun updateCardList(payload: List<*>) {
        deviceList = payload.filterIsInstance<DeviceItem>()
        val bigCards = devicesViewModel.uiState.value.effectiveCardType != 1
        displayMode = if (bigCards) 0 else 1
        val adapter = if (bigCards) rnCardAdapter else smallCardAdapter
        if (mSmallB.recyclerView.adapter !== adapter) {
            mSmallB.recyclerView.adapter = adapter
        }
        // A header or zero-device view may have replaced the list as the refresh content.
        if (binding2.contentView.parent == null) {
            binding2.refreshLayout.setRefreshContent(binding2.contentView)
        }
        currentCardMode = displayMode
        binding2.emptyView.isVisible = false
        binding2.contentView.isVisible = true
        adapter.differ.submitList(deviceList)
        if (pendingScroll) {
            pendingScroll = false
            mSmallB.recyclerView.scrollToPosition(0)
        }
        updateCardVisibility()
    }

    /** Leaves sort mode: the list gets its click callbacks back and pull-to-refresh returns. */
    fun resetCards(animate: Boolean) {
        cardItemDecorator.attachToRecyclerView(null)
        smallCardAdapter.isEditing = false
        bindCardCallbacks()
        binding2.emptyContainer.isVisible = false
        binding2.refreshLayout.setEnableRefresh(true)
        if (animate) {
            mSmallB.recyclerView.scheduleLayoutAnimation()
        }
        smallCardAdapter.differ.submitList(deviceList.toList())
    }

    fun updateFloatingTips() {
        val tips = devicesViewModel.uiState.value.tipsInfo
        binding2.revealTextView.isVisible = !tips.isNullOrEmpty()
        if (!tips.isNullOrEmpty()) {
            binding2.revealTextView.text = tips
        }
    }

    fun updateCardLayoutParams() {
        val list = mSmallB.recyclerView
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, cardBottomPadding)
    }

    fun updateCardVisibility() {
        val empty = deviceList.isEmpty()
        binding2.emptyView.isVisible = empty
        mSmallB.recyclerView.isVisible = !empty
    }

    /** Asks before removing: a received device is removed from the share list, an own one unbound. */
    fun showRemoveDialog(item: DeviceItem) {
        val type = if (item.device.received) 0 else 1
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(item.device.name)
            .setMessage(com.zenreno.smart.R.string.device_remove_confirm)
            .setPositiveButton(android.R.string.ok, DeviceDialogClickListener(this, item.device, type))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Opens the device menu for the chosen card. */
    fun showDeviceActions(item: DeviceItem) {
        devicesViewModel.showDeviceMenu(item.device.duid)
    }

    /** The menu's rename row: asks for the device's new name, which RenameInputListener checks before renaming. */
    fun onDeviceAction(device: RRDeviceBeanV2) {
        val item = deviceList.firstOrNull { it.device.duid == device.duid } ?: return
        val maxLength = resources.getInteger(com.zenreno.smart.R.integer.max_device_name_length)
        com.zenreno.smart.utils.AppUiUtils.showInputDialog(requireActivity(), device.name, getString(com.zenreno.smart.R.string.rr_device_config_rename),
            maxLength, RenameInputListener(maxLength, this, item))
    }

    fun handleOfflineDevice(item: DeviceItem) {
        StoreUtils.showOfflineTips(this, item.device.duid, item.device.model)
    }

    override fun onLoadingError(errorCode: Int) {
        if (isAdded) {
            Toast.makeText(requireContext(), errorCode, Toast.LENGTH_SHORT).show()
        }
    }

    /** A plugin that can't be opened, with the code that says why (e.g. -21025: its archive failed the signature check). */
    override fun onLoadingProgress(current: Int, total: Int) {
        if (isAdded) {
            Toast.makeText(requireContext(), "${getString(current)} ($total)", Toast.LENGTH_SHORT).show()
        }
    }

    fun onAvatarUiHide() {
        devicesViewModel.onAvatarUiHide()
    }

    fun onAvatarUiShow() {
        devicesViewModel.onAvatarUiShow()
    }

    fun dismissDeviceMenu() {
        deviceMenuPopup?.dismiss()
        deviceMenuPopup = null
        if (devicesViewModel.uiState.value.popBigCardDeviceId.isNotEmpty()) {
            devicesViewModel.showDeviceMenu("")
        }
    }

    /** Opens the plugin of the device with this duid once it is in the list. */
    fun enterDeviceForcibly(duid: String?) {
        val item = deviceList.firstOrNull { it.device.duid == duid } ?: return
        openPluginDevice(this, item, item.isSpecialDevice, null, 0)
    }

    fun enterDeviceForciblyByAppWidget(duid: String?) {
        val item = deviceList.firstOrNull { it.device.duid == duid } ?: return
        openPluginDevice(this, item, item.isSpecialDevice, Bundle().apply { putString("from", "appwidget") }, 0)
    }

    /** Opens the plugin of the device a route names, with the route's extras. */
    fun handleRoute(model: String, duid: String, extras: Bundle?) {
        Logger2.d(TAG, "handleRoute $model $duid")
        val item = deviceList.firstOrNull { it.device.duid == duid } ?: return
        openPluginDevice(this, item, item.isSpecialDevice, extras, 0)
    }

    /** Opens the device plugin on the given scene. */
    fun enterDeviceScene(duid: String?, sceneId: Long) {
        val item = deviceList.firstOrNull { it.device.duid == duid } ?: return
        openPluginDevice(this, item, item.isSpecialDevice, Bundle().apply { putLong("sceneId", sceneId) }, 0)
    }

    override fun onDestroyView() {
        dismissDeviceMenu()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "DevicesFragment"
        /** The request keys the NPS dialogs report their result under. */
        val NPS_RESULT_KEYS = listOf("NPS_SCORE_DISMISS", "NPS_SCORE_SUBMIT", "NPS_REASON_SUBMIT", "NPS_REASON_DISMISS")

        /**
         * Enters the device's plugin. Devices that allow it (mowers, pool robots) may be entered
         * offline; others report offline instead.
         */
        @JvmStatic
        fun openPluginDevice(fragment: DevicesFragmentV2, item: DeviceItem, allowOfflineEntry: Boolean, extras: Bundle?, flags: Int) {
            if (!item.device.online && !allowOfflineEntry) {
                fragment.handleOfflineDevice(item)
                return
            }
            DeviceManipulator(fragment.requireActivity(), fragment)
                .clickDevice(item, extras, "DevicesFragmentV2", null, outOfReach = !item.device.online)
        }

        /** A card was chosen: any marketing banner over the cards goes away. */
        @JvmStatic
        fun clearMarketingBanner(fragment: DevicesFragmentV2) {
            fragment.devicesViewModel.dialogShowing = false
        }
    }
}
