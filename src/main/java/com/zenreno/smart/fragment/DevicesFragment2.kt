/*
 * Drives a home screen of device cards. It inflates one fragment root and observes device, scene
 * and user LiveData from a fragment-scoped view model and a shared singleton view model, then
 * pushes each device list into a paged big-card adapter and a two-column small-card adapter. Three
 * card bindings (zero, big and small) are each built on first request and then cached.
 * refreshCardMode sets the top icons from cardMode and starts or cancels a coroutine that pages
 * the poster pager every three seconds. Adding a device goes through requestScanPermission and
 * then scanDevice, which checks Wi-Fi and location services before opening the scan activity.
 */
package com.zenreno.smart.fragment

import androidx.fragment.app.DialogFragment
import app.network.UserSession as AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zenreno.smart.AppContext as AppContextProvider
import page.PageStack as BindFlow
import scene.SmallCardScenes as PresetScenes
import cards.SmallCardAdapter
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R
import com.zenreno.smart.activity.AddDeviceScanActivity
import com.zenreno.smart.activity.AddDeviceScanQRCodeActivity
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.adapter.DevicePageAdapter2
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemClickListener
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.bean.AppVersion
import app.remote.RemoteMisc
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.service.JobService
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.utils.PreferenceUtils as SharedPrefUtil
import com.zenreno.smart.view.IHomeView
import com.zenreno.smart.view.ILoading
import com.zenreno.smart.viewmodel.DevicesViewModel
import com.zenreno.smart.widget.GradientButton
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent as HomeRefreshHeader
import com.zenreno.smart.widget.PagerIndexer
import com.zenreno.smart.widget.circledialog.inter.ClickListener
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import popup.DialogView as DialogHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenreno.smart.sdk.DeviceSummary as Device
import com.zenreno.smart.sdk.EventBusHolder as Events
import com.zenreno.smart.sdk.DeviceManager as HomeSdk
import core.SceneExecuteCallback
import databinding.CardBigLayout2Binding
import databinding.CardLayout2Binding
import databinding.CardLayout3Binding
import databinding.FragmentDevices2Binding
import com.zenreno.smart.widget.GridSpacingDecoration as GridSpaceDecoration
import bottomdialog.BottomDialog as CircleDialog
import event.RouteEvent as ActionEvent
import event.DeviceListEvent
import event.DialogDismissEvent as DialogEvent
import event.ScanDeviceEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zenreno.smart.utils.PermissionHelper
import poster.PosterCallback
import com.zenreno.smart.utils.ToastUtil

/**
 * Also acts as a DeviceMenuHost, exposing its DeviceManipulator so the long-press device menu can
 * act on devices through the same instance the card clicks use.
 */
class DevicesFragment2 : BaseFragment(), DeviceMenuHost {

    /**
     * Each binding is created lazily by its getXxxBinding method, which checks isInitialized
     * first, so inflation and listener wiring run at most once per fragment instance.
     */
    private lateinit var mZeroB: CardLayout3Binding
    private lateinit var mBigB: CardBigLayout2Binding
    private lateinit var mSmallB: CardLayout2Binding

    /**
     * Selects the header layout in refreshCardMode. 0 and 1 are the two device modes; any other
     * value, including the initial -1, hides the top icons and runs the poster auto-pager.
     */
    var cardMode: Int = -1

    /**
     * Wraps cardList. Because cardList is also lazy, its later declaration is harmless: it is
     * created on the first read of either property.
     */
    val smallCardAdapter: SmallCardAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SmallCardAdapter(cardList)
    }
    /**
     * Calls requireContext() on first access, so it must first be read while the fragment is
     * attached. getBigCardBinding and the devices observer are the readers.
     */
    private val bigCardAdapter: DevicePageAdapter2 by lazy(LazyThreadSafetyMode.NONE) {
        DevicePageAdapter2(requireContext(), 1f)
    }

    /**
     * Serves the poster pager on the zero-device card. It reports Int.MAX_VALUE items and maps
     * each position onto the real list with a modulo, so paging forward appears endless.
     */
    private val zeroAdapter = object : RecyclerView.Adapter<PosterViewHolder>() {
        private val resources by lazy(LazyThreadSafetyMode.NONE) {
            intArrayOf()
        }

        // Replaced as a whole by the productPosters observer in getZeroCardBinding, which then
        // calls notifyDataSetChanged because the adapter has no diffing.
        var posters: List<AppVersion.ProductPoster> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
            // Fresco's actual-image scale is set to FIT_XY, so the poster is stretched to fill the
            // page, which matches the MATCH_PARENT layout params that ViewPager2 requires for its
            // pages.
            val draweeView = SimpleDraweeView(parent.context, GenericDraweeHierarchyBuilder(
                parent.resources
            ).apply {
                actualImageScaleType = ScalingUtils.ScaleType.FIT_XY
            }.build()).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return PosterViewHolder(draweeView)
        }

        // Picks a poster by position modulo list size. With 3 posters, position 7 gives 7 % 3 = 1,
        // so the second poster is shown.
        override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
            if (posters.isEmpty()) {
                holder.poster.setImageResource(resources[position % resources.size])
            } else {
                // Chooses darkModePic when the uiMode night bits equal UI_MODE_NIGHT_YES, and
                // lightModePic otherwise, including when the night mode is undefined.
                holder.poster.setImageURI(
                    if (hostActivity.resources.configuration.uiMode.and(
                            Configuration.UI_MODE_NIGHT_MASK
                        ) == Configuration.UI_MODE_NIGHT_YES
                    ) posters[position % posters.size].darkModePic
                    else posters[position % posters.size].lightModePic
                )
            }
        }

        // A huge count lets zeroCardLoop keep moving to currentItem + 1. The modulo there only
        // wraps back to 0 after position Int.MAX_VALUE - 1.
        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }
    }

    /**
     * Holds the single SimpleDraweeView that makes up each poster page.
     */
    class PosterViewHolder(draweeView: SimpleDraweeView) :
        RecyclerView.ViewHolder(draweeView) {

        val poster: SimpleDraweeView = draweeView

    }

    /**
     * Backing list handed to SmallCardAdapter at construction. The adapter receives new devices
     * through setData and setSceneData rather than through this fragment adding to the list.
     */
    private val cardList: MutableList<BaseSectionAdapter.SectionBen<Device>> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf()
    }
    private val roomList: MutableList<Any> by lazy(LazyThreadSafetyMode.NONE) { mutableListOf() }
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives view recreation but
     * not the fragment itself.
     */
    override val viewModel: DevicesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(DevicesViewModel::class.java)
    }
    private val permissionHelper: PermissionHelper by lazy(LazyThreadSafetyMode.NONE) { PermissionHelper(this) }


    /**
     * homeBinding is lazy, so every call returns the same root inflated on the first call. Its
     * initializer also enqueues two JobService jobs at that moment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return homeBinding.root
    }

    /**
     * Pairs with the register call at the end of onViewCreated, so bus handlers stop before any
     * view-bound work could run against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Events.bus.unregister(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Acts only when the helper reports the request as handled with a positive outcome.
        // Request code 259 opens the QR scanner and 257 runs the Wi-Fi/location-gated scanDevice;
        // other codes are ignored.
        if (permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (requestCode == 259) {
                AddDeviceScanQRCodeActivity.start(requireActivity())
            } else if (requestCode == 257) {
                scanDevice()
            }
        }
    }

    override fun viewName(): String {
        return "DevicesFragment2"
    }

    override fun hideLoading() {
    }

    /**
     * Called through BaseFragment; all view setup here is deferred to applyTheme.
     */
    override fun initViews() = applyTheme()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gives the refresh layout an empty placeholder view as its content, so pull-to-refresh
        // works on the header area while the card content lives elsewhere.
        homeBinding.refreshLayout.setRefreshContent(View(hostActivity))
        // The top-left icon goes through the permission check first, while the top-right icon
        // calls scanDevice directly. That one still checks Wi-Fi and location but skips the
        // permission request.
        homeBinding.ivTopLeft.setOnClickListener {
            requestScanPermission()
        }
        homeBinding.ivTopRight.setOnClickListener {
            scanDevice()
        }
        // Every new device list goes to both adapters, then the header is re-laid out for the
        // current cardMode.
        viewModel.devices.observe(viewLifecycleOwner, Observer {
            bigCardAdapter.differ.submitList(it)
            smallCardAdapter.setData(it)
            refreshCardMode()
        })
        RRHomeViewModel.getInstance().roomLiveData.observe(viewLifecycleOwner, Observer {
        })

        homeBinding.ivNotification.setOnClickListener {
        }
        // An empty device list does not trigger updateHomeData, so clearing the shared list cannot
        // loop back into a reload here.
        RRHomeViewModel.getInstance().deviceLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNotEmpty()) {
                viewModel.updateHomeData()
            }
        })
        viewModel.uiEvents.observe(viewLifecycleOwner, Observer {
        })

        // Shows the user-experience dialog only after the user has loaded and the global
        // "crashlitycs" preference is still false. The per-user key inside showCrashlyticsDialog
        // stops a repeat.
        RRHomeViewModel.getInstance().userLoaded.observe(viewLifecycleOwner, Observer {
            if (it && SharedPrefUtil.getBoolean(
                    requireActivity(),
                    "crashlitycs",
                    false
                ).not()
            ) {
                // show user exp dialog
                showCrashlyticsDialog(true)
            }
        })

        RRHomeViewModel.getInstance().scenes.observe(viewLifecycleOwner, Observer {
            smallCardAdapter.setSceneData(it)
        })
        // A pull-to-refresh always fetches from the server, unlike the device-list observer, which
        // only calls updateHomeData.
        homeBinding.refreshLayout.setOnRefreshListener {
            viewModel.getDataFromServer()
        }

        // Only a host implementing IHomeView controls the home switch icon. For any other host,
        // ivHome keeps its layout default.
        val activity = requireActivity()
        if (activity is IHomeView) {
            val owner = activity as IHomeView
            homeBinding.ivHome.visibility = if (owner.hasHomeSwitch()) View.VISIBLE else View.GONE
            if (owner.hasHomeSwitch()) {
                homeBinding.ivHome.setOnClickListener {
                    owner.switchHome()
                }
            }
        }
        // Fetches from the server unconditionally, then picks a local path. A known home id with a
        // non-empty cached device list enqueues job 102 and treats the user as having devices;
        // otherwise the home data is rebuilt and the dialog is called with hasDevices false.
        viewModel.getDataFromServer()

        if (RRHomeViewModel.getInstance().homeId != 0L) {

            val realHomeData = RRHomeViewModel.getInstance().deviceLiveData.value

            if (!realHomeData.isNullOrEmpty()) {
                JobService.enqueueJob(hostActivity, 102, null)
                showCrashlyticsDialog(true)
            } else {
                viewModel.updateHomeData()
                showCrashlyticsDialog(false)
            }
        } else {
            viewModel.updateHomeData()
            showCrashlyticsDialog(false)
        }
        // Registered last in onViewCreated and unregistered in onDestroyView, so bus events arrive only
        // after every observer and listener above is in place.
        Events.bus.register(this)
    }

    fun showCrashlyticsDialog(hasDevices: Boolean) {
        // Without a logged-in user there is no key to record against, so nothing is shown or
        // stored.
        val user = (HomeSdk.getUser() as AccountManager).user ?: return
        val dialogKey = "${user.rruid}@crashlitycs_dialog"
        // When the global flag is already set, the dialog is skipped. The per-user key is still
        // written so later calls take the quick return path.
        if (SharedPrefUtil.getBoolean(requireActivity(), "crashlitycs", false)) {
            if (hasDevices) {
                viewModel.refreshPromotion(false)
            }
            SharedPrefUtil.putBoolean(requireActivity(), dialogKey, true)
        } else {
            if (SharedPrefUtil.getBoolean(requireActivity(), dialogKey, false)) {
                if (hasDevices) {
                    viewModel.refreshPromotion(false)
                }
                return
            }
            // Does nothing more while the existing dialog's isAdded is true, so one dialog
            // is never opened twice.
            if (userExpDialog?.isAdded == true) {
                return
            }
            // The key is stored before the dialog is shown, so dismissing it without tapping agree
            // still counts as shown for this user.
            SharedPrefUtil.putBoolean(requireActivity(), dialogKey, true)
            userExpDialog = DialogUtil.showCustomDialog(
                requireActivity(),
                R.layout.devices_user_exp_dialog,
                { view: View, _: DialogHolder ->
                    val textView = view.findViewById<TextView>(R.id.device_warning_switch)
                    // The link text is appended after the message and a newline, with one
                    // ClickableSpan covering the whole link text.
                    val linkText =
                        requireActivity().getString(R.string.u_zenreno_product_service_recommendation_link_more)
                    val link = SpannableString(linkText)
                    link.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                        }
                    }, 0, linkText.length, 17)
                    val builder = SpannableStringBuilder()
                    builder.append(requireActivity().getString(R.raw.devices_user_exp_message))
                    builder.append("\n")
                    builder.append(link)
                    textView.text = builder
                    // LinkMovementMethod is what routes taps in the TextView to the ClickableSpan;
                    // without it the span would not respond.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                },
                requireActivity().getString(R.raw.devices_user_exp_agree),
                object : ClickListener {
                    // Only the agree button triggers the promotion refresh, and only when the
                    // caller reported devices.
                    override fun onClick(view: View?) {
                        if (hasDevices) {
                            viewModel.refreshPromotion(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Switches the header for cardMode and owns the auto-paging job's lifetime. Modes 0 and 1
     * cancel it; the else branch starts it unless a running job is already present.
     */
    fun refreshCardMode() {
        when (cardMode) {
            0 -> {
                homeBinding.ivTopLeft.visibility = View.VISIBLE
                homeBinding.ivTopRight.visibility = View.VISIBLE
                homeBinding.ivTopRight.setImageResource(R.drawable.ic_home_add)
                // Casts the host to IHomeView, so mode 0 expects the host to implement it. The
                // notification icon is shown only when there is no home switch.
                homeBinding.ivNotification.visibility =
                    if ((requireActivity() as IHomeView).hasHomeSwitch()) View.GONE else View.VISIBLE
                zeroCardJob?.cancel()
            }
            1 -> {
                homeBinding.ivTopLeft.visibility = View.VISIBLE
                homeBinding.ivTopRight.visibility = View.VISIBLE
                homeBinding.ivTopRight.setImageResource(R.drawable.ic_minus)
                homeBinding.ivNotification.visibility = View.GONE
                // stop auto switch card
                zeroCardJob?.cancel()

            }
            else -> {
                // INVISIBLE rather than GONE keeps the icons' space, so the header layout does not
                // shift between modes.
                homeBinding.ivTopLeft.visibility = View.INVISIBLE
                homeBinding.ivTopRight.visibility = View.INVISIBLE
                homeBinding.ivNotification.visibility = View.GONE
                if (zeroCardJob?.isActive == true) {
                    return
                }
                // start auto switch card
                zeroCardJob = lifecycleScope.launch { zeroCardLoop() }
            }
        }
    }

    // Moves the zero-device pager one page on every 3 seconds and schedules itself again.
    private suspend fun zeroCardLoop() {
        // The delay is also a cancellation point, so cancelling zeroCardJob during the wait stops
        // the loop before it pages or relaunches.
        delay(3000L)
        // Pages only when the mode is still outside 0 and 1. If zeroCardJob has not been
        // cancelled, the loop keeps rescheduling even in modes 0 and 1.
        if (cardMode != 0 && cardMode != 1) {
            // The first tick builds the zero-card binding if nothing built it earlier, which also
            // wires its listeners and its poster request.
            val pager = getZeroCardBinding().deviceList
            val currentItem = pager.currentItem
            pager.setCurrentItem((currentItem + 1) % zeroAdapter.itemCount, true)
        }
        // Each tick stores the new job in zeroCardJob, so a later cancel or isActive check always
        // targets the live iteration, not one that has finished.
        zeroCardJob = lifecycleScope.launch { zeroCardLoop() }
    }

    /**
     * Shared between refreshCardMode and zeroCardLoop; both read and write it on the main thread
     * inside lifecycleScope.
     */
    var zeroCardJob: Job? = null

    /**
     * Taken from the application context, so it is not tied to the host activity's lifetime.
     */
    private val wifiManager: WifiManager by lazy(LazyThreadSafetyMode.NONE) {
        AppContextProvider.getApplication().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    /**
     * The first access happens in onCreateView. It enqueues jobs 103 and 106, inflates without a
     * parent, and then requires each child view; a missing one throws NullPointerException naming
     * the resource.
     */
    private val homeBinding: FragmentDevices2Binding by lazy(LazyThreadSafetyMode.NONE) {
        JobService.enqueueJob(hostActivity, 103, null)
        JobService.enqueueJob(hostActivity, 106, null)
        val view = layoutInflater.inflate(R.layout.fragment_devices2, null, false)
        val header = ViewBindings.findChildViewById<HomeRefreshHeader>(view, 2131296631)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296631)
            )
        val ivTopLeft = ViewBindings.findChildViewById<ImageView>(view, 2131296670)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296670)
            )
        val ivHome = ViewBindings.findChildViewById<ImageView>(view, 2131296696)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296696)
            )
        val ivNotification = ViewBindings.findChildViewById<ImageView>(view, 2131296702)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296702)
            )
        val ivTopRight = ViewBindings.findChildViewById<ImageView>(view, 2131296715)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296715)
            )
        val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131296909)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296909)
            )
        val placeholder = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297178)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297178)
            )
        // The root is cast to ConstraintLayout, so the layout's top-level element must be one.
        FragmentDevices2Binding(
            view as ConstraintLayout,
            header,
            ivTopLeft,
            ivHome,
            ivNotification,
            ivTopRight,
            refreshLayout,
            placeholder
        )
    }

    /**
     * Continues straight to scanDevice only when the helper's request returns true. Otherwise the
     * flow resumes, if at all, in onRequestPermissionsResult.
     */
    fun requestScanPermission() {
        if (!permissionHelper.request(1)) {
            return
        }
        scanDevice()
    }

    /**
     * The Boolean from checkGpsEnabled is discarded; the call is made for its side effect of
     * prompting when both location providers are off.
     */
    fun refreshWifiState() {
        if (wifiManager.isWifiEnabled) {
            checkGpsEnabled()
        }
    }

    /**
     * Builds the small-card grid once. The CoordinatorLayout root fills two binding slots, the
     * adapter and a 2-column GridLayoutManager are attached, and spacing is added using
     * home_card_top and 0.
     */
    fun getSmallCardBinding(): CardLayout2Binding {
        if (::mSmallB.isInitialized) return mSmallB

        val view = layoutInflater.inflate(R.layout.card_layout2, null, false)
        val rv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                R.id.rv
            )
        )
        val layout = view as CoordinatorLayout
        val ivAdd = ViewBindings.findChildViewById<TextView>(view, R.id.iv_add) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                R.id.iv_add
            )
        )
        mSmallB = CardLayout2Binding(
            layout,
            rv,
            layout,
            ivAdd
        )
        rv.adapter = smallCardAdapter
        mSmallB.apply {
            this.rv.layoutManager = GridLayoutManager(requireContext(), 2)
            val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

            this.rv.addItemDecoration(
                GridSpaceDecoration(
                    resources.getDimensionPixelSize(R.dimen.home_card_top),
                    0
                )
            )

            // Routes the adapter's callbacks back to this fragment, so small and big cards share
            // the same click and menu handling.
            smallCardAdapter.onItemLongClick = { device ->
                showDeviceMenu(device)
            }

            smallCardAdapter.onItemClick = { device ->
                onDeviceClick(device)
            }

            this.ivAdd.setOnClickListener {
            }
        }

        return mSmallB
    }

    /**
     * Builds the zero-device card once. Building it sends an app-version request with a
     * PosterCallback on viewModel, and observes productPosters to refresh the poster pager.
     */
    fun getZeroCardBinding(): CardLayout3Binding {
        if (::mZeroB.isInitialized) return mZeroB

        // The string test is on two literals, so its result is fixed and targetCategory is always
        // the same value.
        val targetCategory = if ("china".contains("play")) {
            3
        } else {
            2
        }
        RemoteMisc.INSTANCE.getAppVersion(targetCategory, PosterCallback(viewModel))
        val view = layoutInflater.inflate(R.layout.card_layout3, null, false)
        val btnAdd = ViewBindings.findChildViewById<Button>(view, R.id.btn_add) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                R.id.btn_add
            )
        )
        val btnQuick = ViewBindings.findChildViewById<GradientButton>(view, R.id.btn_quick) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                R.id.btn_quick
            )
        )
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                R.id.viewPager
            )
        )
        val layout = view as ConstraintLayout
        val pageIndexer = ViewBindings.findChildViewById<PagerIndexer>(view, R.id.page_indexer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.page_indexer
                )
            )
        mZeroB = CardLayout3Binding(
            layout,
            btnAdd,
            btnQuick,
            viewPager,
            layout,
            pageIndexer
        )
        viewPager.adapter = zeroAdapter

        // Like the header icons, btnAdd asks for permission first and btnQuick goes straight to
        // scanDevice.
        btnAdd.setOnClickListener {
            requestScanPermission()
        }
        mZeroB.btnQuick.setOnClickListener {
            scanDevice()
        }

        // Registered with the view lifecycle owner once, when the binding is first built, because
        // later calls return the cached binding.
        viewModel.productPosters.observe(viewLifecycleOwner, Observer {
            zeroAdapter.posters = it
            zeroAdapter.notifyDataSetChanged()
        })
        return mZeroB
    }

    /**
     * Checks in a fixed order. Wi-Fi off shows a prompt leading to Wi-Fi settings; otherwise
     * checkGpsEnabled may prompt and return false. Only when both pass is Wi-Fi rechecked and the
     * scan activity opened.
     */
    fun scanDevice() {
        if (!wifiManager.isWifiEnabled) {
            DialogUtil.showConfirmDialog(
                requireActivity(),
                R.string.wifi_not_enable,
                R.string.is_turn_on_wifi,
                R.string.confirm,
                object : ClickListener {
                    override fun onClick(view: View?) {
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                },
                null
            )
        } else if (checkGpsEnabled()) {
            val activity = requireActivity()
            val systemService =
                activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (systemService != null && systemService.isWifiEnabled) {
                // Started on the host activity with request code 1000, so the result is delivered
                // to the activity, not to this fragment. overridePendingTransition(0, 0) turns off
                // the transition animation.
                activity.startActivityForResult(Intent(activity, AddDeviceScanActivity::class.java), 1000)
                activity.overridePendingTransition(0, 0)
            } else {
                DialogUtil.showConfirmDialog(
                    activity,
                    R.string.wifi_not_enable,
                    R.string.devices2_location_wifi,
                    R.string.confirm,
                    object : ClickListener {
                        override fun onClick(view: View?) {
                            activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                        }
                    },
                    null
                )
            }
        }
    }

    /**
     * Returns true without any check on API level M and below. Above it, the result is false only
     * when both the GPS and network providers are off. For example, GPS off with network on gives
     * true.
     */
    fun checkGpsEnabled(): Boolean {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return true
        }
        val locationManager =
            AppContextProvider.getApplication()
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            // Prompts with a shortcut to location settings before returning false. Callers
            // therefore do not need to show their own message.
            DialogUtil.showConfirmDialog(
                requireActivity(),
                R.string.location_service_not_enable,
                R.string.devices2_location_wifi,
                R.string.confirm,
                object : ClickListener {
                    override fun onClick(view: View?) {
                        requireActivity().startActivity(
                            Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                        )
                    }
                },
                null
            )
            return false
        }
        return true
    }

    var recommendDialog: DialogFragment? = null
    var userExpDialog: DialogFragment? = null

    @Subscribe
    fun onEvent(data: ActionEvent) {
        if ("start://dev" == data.action) {
            val device = data.data as? Device ?: return
            BindFlow.clearTop()
            lifecycleScope.launch {
                manipulator.openPlugin(
                    device,
                    msg = "Click_bind_device_enter_plugin"
                )
            }
        }
    }

    @Subscribe
    fun onEvent(data: DialogEvent) {
        if ("ProductAndServiceRecommendation" == data.name) {
            // Closes a dialog only when its isAdded is true. A null or other dialog is left
            // alone.
            recommendDialog?.takeIf { it.isAdded }?.dismiss()
        } else if ("UserExpImprove" == data.name) {
            userExpDialog?.takeIf { it.isAdded }?.dismiss()
        }
    }

    @Subscribe
    fun onEvent(data: DeviceListEvent) {
        when (data.type) {
            1, 3, 2 -> {
                viewModel.updateHomeData()

            }
            4 -> {
                viewModel.getDataFromServer()

            }
        }
    }

    /**
     * Delivered on the main thread, because the permission request and the dialogs it may show are
     * UI work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ScanDeviceEvent) {
        requestScanPermission()

    }

    override fun showToast(text: Int) {
        ToastUtil.show(requireContext(), text)
    }

    /**
     * Offline devices get a toast and never reach openPlugin.
     */
    fun onDeviceClick(device: Device) {
        if (!device.online) {
            showToast(R.string.device_is_offline)
            return
        }
        manipulator.openPlugin(device, msg = "Click_device_enter_plugin")
    }

    /**
     * Builds the paged big-card view once. The root ConstraintLayout fills two binding slots, the
     * indexer is capped at 7 pages and linked to the pager, and the click, long-click and scene
     * callbacks are installed on bigCardAdapter.
     */
    fun getBigCardBinding(): CardBigLayout2Binding {
        if (::mBigB.isInitialized) return mBigB

        val view = layoutInflater.inflate(R.layout.card_big_layout2, null, false)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131296513) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                2131296513
            )
        )
        val includeAdd = view as ConstraintLayout
        val pageIndexer = ViewBindings.findChildViewById<PagerIndexer>(view, R.id.page_indexer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                    R.id.page_indexer
                )
            )
        mBigB = CardBigLayout2Binding(
            includeAdd, viewPager, includeAdd,
            pageIndexer
        )
        viewPager.adapter = bigCardAdapter
        mBigB.apply {
            this.pageIndexer.setMaxPage(7)
            this.pageIndexer.setPager2(this.viewPager)
            this.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT

            bigCardAdapter.onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {

                    // With an empty device list, a tap on the pager is treated as an add-device
                    // request and goes through the permission check.
                    if (bigCardAdapter.differ.currentList.isEmpty()) {
                        requestScanPermission()
                    } else {
                        val device = bigCardAdapter.getItem(position)
                        onDeviceClick(device)
                    }
                }
            }

            bigCardAdapter.onItemLongClickListener = object : OnItemLongClickListener {
                override fun onItemLongClick(view: View?, position: Int): Boolean {

                    // Returning false on an empty list leaves the long press unconsumed and shows
                    // no menu.
                    if (bigCardAdapter.differ.currentList.isEmpty()) {
                        return false
                    }
                    val device = bigCardAdapter.getItem(position)
                    showDeviceMenu(device)
                    return true
                }

            }

            bigCardAdapter.onSceneItemClickListener =
                object : OnSceneItemClickListener {
                    override fun onAction(device: Device, action: Int) {
                        if (!device.online) {
                            showToast(R.string.device_is_offline)
                        } else {

                            // Actions 1, 2 and 3 map to pause, resume and stop commands, each sent
                            // with JSON id 111. Any other action gives an empty string and sends
                            // nothing.
                            val pauseCmd = when (action) {
                                1 -> {
                                    "{\"id\": 111, \"method\":\"app_pause\",\"params\":{}}"
                                }
                                2 -> {
                                    "{\"id\": 111, \"method\":\"app_resume\",\"params\":{}}"
                                }
                                3 -> {
                                    "{\"id\": 111, \"method\":\"app_stop\",\"params\":{}}"
                                }
                                else -> {
                                    ""
                                }
                            }
                            if (pauseCmd.isNotEmpty()) {
                                // Errors are swallowed; only a success triggers a server refresh
                                // so the card shows the new state.
                                val callback = object : DeviceManager.OperationCallback() {
                                    override fun onError(i: Int, s: String?) = Unit
                                    override fun onSuccess() {
                                        viewModel.getDataFromServer()
                                    }
                                }

                                if (action == 2) {

                                    // Resume is refused when the battery data point reads as a
                                    // Number below 20. For example, 15 shows the toast and
                                    // returns. A missing data point, a null value or a non-numeric
                                    // value passes the check.
                                    val batteryDp = device.findProduct()?.cardSpec?.battery?.dp
                                    val power = (if (batteryDp == null) null
                                    else device.getDpValue(batteryDp)) as? Number
                                    if (power != null && power.toInt() < 20) {
                                        showToast(R.string.start_clean_failed)
                                        return
                                    }

                                }

                                // Action 3 never sends its stop command from here. It only shows a
                                // bottom dialog at 90% width, and only when activity is not null.
                                if (action != 3) {
                                    DeviceManager.getDevice(device.did).sendCommand(device.did, pauseCmd, callback)
                                } else {

                                    // Reads the fragment's activity property, then uses
                                    // requireActivity() for the builder, so the dialog only opens
                                    // while the fragment is attached.
                                    if (activity != null) {
                                        val c = CircleDialog.Builder(requireActivity())
                                        c.setGravity(Gravity.BOTTOM)
                                        c.setMargin(0)
                                        c.setWidthRatio(0.9F)
                                        c.setContentView(R.layout.device_stop_confirm) { _, _ ->
                                        }
                                        c.setCancelable(true)
                                        c.show()
                                    }

                                }

                            }

                        }
                    }

                    override fun onSceneListClick(
                        view: View,
                        device: Device
                    ) {
                        // Devices whose scene product needs a plugin open it with group -1 and the
                        // product's plugin level; all others open the scene list with false.
                        val sceneProduct = device.findProduct()?.sceneProduct()
                        if (null != sceneProduct && sceneProduct.requirePlugin) {
                            manipulator.openPlugin(
                                device,
                                -1,
                                null,
                                sceneProduct.pluginLevel
                            )
                        } else {

                            SceneListActivity.start((hostActivity as? Activity), device.did, false)
                        }
                    }

                    override fun onItemClick(
                        view: View,
                        device: Device,
                        scene: Scene
                    ) {

                        // Offline devices are stopped before any scene handling.
                        if (!device.online) {
                            showToast(R.string.device_is_offline)
                            return
                        }
                        // Scene ids below zero take the local-scene path and are matched against
                        // the two preset scenes, never executed here.
                        if (scene.id < 0L) {
                            val sceneProduct = device.findProduct()?.sceneProduct()
                            if (null != sceneProduct && sceneProduct.requirePlugin) {
                                // On the plugin path the primary preset maps to group 1, the
                                // secondary to 2, and any other scene to 0.
                                val group = when (scene) {
                                    PresetScenes.LOCAL_SCENE_PRIMARY -> {
                                        1
                                    }
                                    PresetScenes.LOCAL_SCENE_SECONDARY -> {
                                        2
                                    }
                                    else -> 0
                                }

                                manipulator.openPlugin(
                                    device,
                                    group,
                                    null,
                                    sceneProduct.pluginLevel
                                )

                            } else {
                                // Without a plugin, the primary maps to 0 and the secondary to 1,
                                // which open SceneEditActivity. Any other scene gets -1 and opens
                                // the scene list with true.
                                val group = when (scene) {
                                    PresetScenes.LOCAL_SCENE_PRIMARY -> {
                                        0
                                    }
                                    PresetScenes.LOCAL_SCENE_SECONDARY -> {
                                        1
                                    }
                                    else -> -1
                                }

                                if (group > -1) {
                                    SceneEditActivity.start(
                                        requireActivity(),
                                        device.did,
                                        scene.name,
                                        group
                                    )
                                } else {
                                    SceneListActivity.start(
                                        (hostActivity as? Activity),
                                        device.did,
                                        true
                                    )
                                }
                            }

                        } else {

                            // Disabled scenes are refused with a toast before the battery check.
                            if (!scene.enabled) {
                                showToast(R.string.tap_scene_not_working_offline)
                                return
                            }
                            val batteryDp = device.findProduct()?.cardSpec?.battery?.dp
                            val power = if (null != batteryDp) {
                                device.getDpValue(batteryDp)
                            } else null

                            // Stricter than the resume check. A present value that is not a Number
                            // is refused, as is a Number below 20, so "abc" or 12 shows the toast.
                            // Only a missing value or a Number of 20 or more runs the scene.
                            if (power != null && (power !is Number || power.toInt() < 20)) {
                                showToast(R.string.start_clean_failed)
                            } else {
                                TrackHelper.trackSimpleEvent(
                                    "Scene",
                                    "Click_scene_manual"
                                )
                                // Runs the scene through a scene API bound to the shared view
                                // model's rrHomeId, and records the click first.
                                RRHomeSdk.newSceneApi(RRHomeViewModel.getInstance().rrHomeId)
                                    .executeScene(scene.id, SceneExecuteCallback(null))
                            }

                        }

                    }
                }

        }
        return mBigB
    }

    /**
     * Built on first use with requireActivity(), so its first read has to happen while attached.
     * Menu, card clicks and bus events all share this one instance.
     */
    private val manipulator: DeviceManipulator by lazy(LazyThreadSafetyMode.NONE) {
        DeviceManipulator(requireActivity(), this)
    }
    /**
     * Satisfies DeviceMenuHost by exposing the same lazy manipulator.
     */
    override val deviceManipulator get() = manipulator

    fun showDeviceMenu(device: Device?) {
        // The menu opens only for a non-null device and only when activity is not null.
        if (device != null && activity != null) {
            // Opens a bottom dialog at 90% width with no margin, cancelable by outside taps or
            // back. DeviceMenuBinder receives the device and this fragment as host.
            val c = CircleDialog.Builder(requireActivity())
            c.setGravity(Gravity.BOTTOM)
            c.setMargin(0)
            c.setWidthRatio(0.9F)
            c.setContentView(R.layout.devices_device_menu, DeviceMenuBinder(device, this))
            c.setCancelable(true)
            c.show()
        }
    }

}
