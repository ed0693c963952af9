package com.zenreno.smart.fragment

import app.network.UserSession as AccountManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zenreno.smart.AppContext
import bottomdialog.BottomDialog
import popup.DialogView as DialogHolder
import mqtt.dedup.DeviceCache
import click.HeaderClickListener
import click.MenuScanListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.adapter.DevicePageAdapter2
import com.zenreno.smart.adapter.DeviceSmallCardAdapter
import com.zenreno.smart.adapter.inter.OnItemClickListener
import com.zenreno.smart.adapter.inter.OnItemLongClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemClickListener
import com.zenreno.smart.adapter.inter.OnSceneItemSmallClickListener
import com.zenreno.smart.bind.ui.AddDeviceManualDirectActivity
import com.zenreno.smart.bind.ui.AddDeviceScanMultiActivity
import com.zenreno.smart.dialog.QRCodeScanDialog
import com.zenreno.smart.model.DeviceManipulator
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.bean.ProductSimple
import com.zenreno.smart.sdk.DeviceManager
import app.remote.RemoteMisc
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.service.JobService
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.utils.PreferenceUtils as SharedPrefUtil
import com.zenreno.smart.view.IHomeView
import com.zenreno.smart.view.ILoading
import com.zenreno.smart.viewmodel.DevicesViewModel
import com.zenreno.smart.widget.GradientButton
import com.zenreno.smart.widget.GradientTextView
import com.zenreno.smart.widget.HomeRefreshHeaderTransparent
import com.zenreno.smart.widget.PagerIndexer
import com.zenreno.smart.widget.blurkit.BlurLayout
import com.zenreno.smart.widget.circledialog.inter.ClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenreno.smart.sdk.EventBusHolder as BusHolder
import com.zenreno.smart.sdk.DeviceSummary as DeviceItem
import core.HomeLoadCallback
import com.zenreno.smart.sdk.DeviceManager as RockSdk
import core.SceneResultCallback
import databinding.DevicesBigBinding
import databinding.DevicesBinding
import databinding.DevicesSmallBinding
import databinding.DevicesZeroBinding
import databinding.MenuPopupBinding
import event.AddDeviceEvent
import event.DeviceListEvent
import event.DialogDismissEvent
import event.HomeVisibleEvent
import event.InboxDotEvent
import event.RouteEvent
import java.io.File
import java.util.BitSet
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.CrashlyticsDialogListener
import listener.DevicesActionListener
import listener.DevicesButtonListener
import listener.DevicesClickListener
import listener.DevicesEntryListener
import listener.DevicesRefreshListener
import listener.SmallCardClickListener
import listener.VersionObserver
import listener.WifiDialogDidListener
import listener.WifiDialogListener
import app.log.LogUtil
import observe.LoadStateObserver
import observer.DeviceListObserver
import observer.ErrorStateObserver
import observer.HomeButtonListener
import observer.HomeStateObserver
import observer.MenuFooterListener
import observer.MenuItemListener
import observer.PosterObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.PageStack
import com.zenreno.smart.utils.PermissionHelper
import post.AvatarResetTask
import poster.PosterCallback
import scene.SmallCardScenes as BigCardScenes
import scene.SmallCardScenes
import task.AvatarShowTask
import task.CardDataObserver
import com.zenreno.smart.utils.ToastUtil

/**
 * Passes itself as the host to DeviceMenuBinder and DeviceManipulator. Its views exist only after
 * onCreateView returns homeBinding.root, and most helpers below call requireActivity or
 * requireContext, so they assume an attached fragment and throw otherwise.
 */
class DevicesFragment : BaseFragment(), DeviceMenuHost {

    companion object {
        @JvmField
        val ZERO_OFFSET = 0
    }

    /**
     * Set by the first call to initSmallB. Code such as exitSortMode reads it directly, so it must
     * run after initSmallB or the lateinit access throws.
     */
    lateinit var smallBinding: DevicesSmallBinding
    /**
     * The DialogDismissEvent handler dismisses this dialog only while it is still added to a
     * fragment manager.
     */
    var recommendDialog: DialogFragment? = null
    /**
     * Holds the last scan dialog opened by startQrScan or by the denied branch of
     * onRequestPermissionsResult. onPause dismisses its popDialog so it does not stay open while
     * the page is paused.
     */
    var qrScanDialog: QRCodeScanDialog? = null
    /**
     * Holds the dialog created by checkCrashlytics. Its isAdded state stops a second copy from
     * being shown and lets a DialogDismissEvent named "UserExpImprove" close it.
     */
    var userExpDialog: DialogFragment? = null
    /**
     * Set true by showAvatarPop, and nothing in this class sets it back to false. Once it is true,
     * onResume only rewinds the message index instead of scheduling AvatarShowTask again.
     */
    var avatarPopupShown: Boolean = false
    /**
     * Index into avatarMessages. resetAvatarMessage puts it back to 0, and showAvatarPop picks its
     * layout by whether the index is above 0.
     */
    var curMessIndex = 0
    /**
     * True while an add-device flow waits on a permission request. onRequestPermissionsResult
     * reads it to choose between resuming the add flow or scanning, and to decide whether a scan
     * dialog opens on denial.
     */
    var waitingForPermission = false
    lateinit var zeroBinding: DevicesZeroBinding
    lateinit var bigBinding: DevicesBigBinding
    /**
     * Uptime in milliseconds of the last tap accepted by enterDevice, used for its 250 ms
     * debounce.
     */
    var lastClickTime: Long = 0L
    /**
     * refreshCardMode sets this back to null on every mode change.
     */
    var menuPopup: PopupWindow? = null
    /**
     * Holds the latest carousel step. refreshCardMode cancels it for card modes 0 and 1, and
     * zeroCardLoop replaces it after each step, so cancelling this handle stops the pending step.
     */
    var cardLoopJob: Job? = null
    lateinit var menuBinding: MenuPopupBinding
    var isInboxDotVisible: Boolean = false
    /**
     * Starts at -1, which refreshCardMode treats like any mode other than 0 and 1: the refresh
     * header is hidden and the carousel job starts. zeroCardLoop moves the pager only when the
     * value is Int.MIN_VALUE.
     */
    var cardMode = -1

    /**
     * Drawable resources from which showAvatarPop picks one at random. Every entry must be an
     * AnimationDrawable, because showAvatarPop casts the loaded drawable and would throw
     * otherwise.
     */
    val avatarDrawables: ArrayList<Int> = arrayListOf(2131230821, 2131230822, 2131230823, 2131230824)

    /**
     * String resources for the avatar bubble, addressed by curMessIndex. The entry at index 0 is
     * the message shown after every reset.
     */
    val avatarMessages: ArrayList<Int> = arrayListOf(
        2131755659, 2131755660, 2131755667, 2131755668, 2131755669, 2131755670, 2131755671, 2131755672,
        2131755661, 2131755662, 2131755663, 2131755664, 2131755665, 2131755666, 2131755673, 2131755674
    )

    // Saved order of the small cards, keyed by device id.
    val devicePositions: MutableMap<String, Int> = LinkedHashMap()

    /**
     * The live small-card list. It is handed to smallCardAdapter when the adapter is first built
     * and again by exitSortMode, which sorts it in place and updates each device's displayOrder.
     */
    val smallCardData: MutableList<DeviceItem> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<DeviceItem>()
    }

    /**
     * Maps each device id to its position in smallCardData at the moment resetSortData ran.
     * exitSortMode clears it again.
     */
    val didIndexMap: HashMap<String, Int> = HashMap()

    /**
     * Working copy that onMove reorders while dragging. The adapter's positions and this list's
     * indices must stay aligned for the swaps to move the right devices.
     */
    val smallCardDataForSort: MutableList<DeviceItem> by lazy(LazyThreadSafetyMode.NONE) {
        ArrayList<DeviceItem>()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    override val viewModel: DevicesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DevicesViewModel::class.java]
    }

    /**
     * Device id waiting for an add-device flow; an empty string means none. startAddDeviceFor
     * clears it only after permission passes, so a retry from onRequestPermissionsResult still
     * finds the id.
     */
    var pendingDid: String = ""

    /**
     * Built lazily because it needs this fragment. Every permission request and
     * onRequestPermissionsResult use this one instance.
     */
    val permissionHelper by lazy(LazyThreadSafetyMode.NONE) {
        PermissionHelper(this)
    }

    /**
     * Builds the header binding by hand on first use, which onCreateView triggers, and queues two
     * background jobs before inflating. Views are looked up one after another, and missingId
     * always holds the id of the lookup in progress. If a view is absent, the NullPointerException
     * at the end names that first absent view, and no partial binding is ever returned.
     */
    val homeBinding: DevicesBinding by lazy(LazyThreadSafetyMode.NONE) {
        JobService.enqueueJob(hostActivity, 103, null)
        JobService.enqueueJob(hostActivity, 106, null)
        // Inflated without a parent; the fragment manager attaches the returned root.
        val view = layoutInflater.inflate(2131493037, null, false)
        var missingId = 2131296401
        // Lookups nest, so each later view is checked only after all earlier ones were found.
        val blurLayout = ViewBindings.findChildViewById<BlurLayout>(view, 2131296401)
        if (blurLayout != null) {
            missingId = 2131296443
            val avatarMask = ViewBindings.findChildViewById<View>(view, 2131296443)
            if (avatarMask != null) {
                missingId = 2131296444
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131296444)
                if (frameLayout != null) {
                    missingId = 2131296448
                    val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131296448)
                    if (relativeLayout != null) {
                        missingId = 2131296456
                        val labelText = ViewBindings.findChildViewById<TextView>(view, 2131296456)
                        if (labelText != null) {
                            missingId = 2131296711
                            val refreshHeader =
                                ViewBindings.findChildViewById<HomeRefreshHeaderTransparent>(view, 2131296711)
                            if (refreshHeader != null) {
                                missingId = 2131296755
                                val popImage = ViewBindings.findChildViewById<ImageView>(view, 2131296755)
                                if (popImage != null) {
                                    missingId = 2131296760
                                    val menuIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296760)
                                    if (menuIcon != null) {
                                        missingId = 2131296774
                                        val avatarIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296774)
                                        if (avatarIcon != null) {
                                            missingId = 2131296811
                                            val dotIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296811)
                                            if (dotIcon != null) {
                                                missingId = 2131296823
                                                val dividerView = ViewBindings.findChildViewById<View>(view, 2131296823)
                                                if (dividerView != null) {
                                                    missingId = 2131297071
                                                    val refreshLayout =
                                                        ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131297071)
                                                    if (refreshLayout != null) {
                                                        missingId = 2131297352
                                                        val bigLayout =
                                                            ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297352)
                                                        if (bigLayout != null) {
                                                            missingId = 2131297353
                                                            val smallLayout =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131297353)
                                                            if (smallLayout != null) {
                                                                missingId = 2131297377
                                                                val popText =
                                                                    ViewBindings.findChildViewById<GradientTextView>(view, 2131297377)
                                                                if (popText != null) {
                                                                    missingId = 2131297378
                                                                    val messageText =
                                                                        ViewBindings.findChildViewById<TextView>(view, 2131297378)
                                                                    if (messageText != null) {
                                                                        missingId = 2131297379
                                                                        val subText =
                                                                            ViewBindings.findChildViewById<GradientTextView>(view, 2131297379)
                                                                        if (subText != null) {
                                                                            // The cast assumes the layout's top element is a
                                                                            // ConstraintLayout; any other root throws
                                                                            // ClassCastException here.
                                                                            return@lazy DevicesBinding(
                                                                                view as ConstraintLayout,
                                                                                blurLayout, avatarMask, frameLayout, relativeLayout,
                                                                                labelText, refreshHeader, popImage, menuIcon,
                                                                                avatarIcon, dotIcon, dividerView, refreshLayout,
                                                                                bigLayout, smallLayout, popText, messageText, subText
                                                                            )
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Comes from the application context. Every add-device and scan entry point checks
     * isWifiEnabled on it before going further.
     */
    val wifiManager: WifiManager by lazy(LazyThreadSafetyMode.NONE) {
        AppContext.getApplication().getSystemService("wifi") as WifiManager
    }

    /**
     * Built on first access with smallCardData as its list. initSmallB attaches it to the grid,
     * and bindSmallCardAdapterListener installs its listeners.
     */
    val smallCardAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val adapter = DeviceSmallCardAdapter(requireContext())
        adapter.submitList(smallCardData)
        adapter
    }

    /**
     * Gives the pager adapter a tall-screen scale factor: height divided by width in portrait,
     * otherwise 1. For example, 2400 by 1080 pixels gives about 2.22, while a landscape 1080 by
     * 2400 screen, or a zero dimension, gives 1.
     */
    val bigCardAdapter by lazy(LazyThreadSafetyMode.NONE) {
        val displayMetrics = resources.displayMetrics
        val displayWidth = displayMetrics.widthPixels
        val displayHeight = displayMetrics.heightPixels
        val scaleFactor = if (displayWidth > 0 && displayHeight > 0 && displayHeight > displayWidth) {
            1f * displayHeight / displayWidth
        } else {
            1f
        }
        DevicePageAdapter2(requireContext(), scaleFactor)
    }

    /**
     * Built from requireActivity on first access, so the first use must happen while the fragment
     * is attached.
     */
    override val deviceManipulator by lazy(LazyThreadSafetyMode.NONE) {
        DeviceManipulator(requireActivity(), this)
    }

    /**
     * Endless pager adapter for the empty-home carousel. It reports Int.MAX_VALUE items and maps
     * each position onto the poster list, or onto the bundled images, by remainder.
     */
    val zeroAdapter = object : RecyclerView.Adapter<PosterViewHolder>() {
        // Bundled images used while no posters have loaded. The lazy initializer is the
        // ZeroAdapterResources function object.
        val resources: IntArray by lazy(LazyThreadSafetyMode.NONE, ZeroAdapterResources)

        // Read again on every bind, so once the posters LiveData fills, rebinding switches from
        // bundled images to remote ones.
        val posters: List<AppVersion.ProductPoster> get() = viewModel.productPosters.value.orEmpty()

        override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
            // Example: position 7 with three bundled images shows index 1, since 7 % 3 is 1.
            if (posters.isEmpty()) {
                holder.posterView.setImageResource(resources[position % resources.size])
            } else {
                val posterView = holder.posterView
                // Needs an attached host; the non-null assertion throws if a bind happens after
                // detachment.
                val context = hostActivity!!
                val uiMode = context.resources.configuration.uiMode
                // Night mode is read from the host's current configuration, so each poster is
                // bound with its dark or light URL at bind time.
                val imageUrl = if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    posters[position % posters.size].darkModePic
                } else {
                    posters[position % posters.size].lightModePic
                }
                posterView.setImageURI(imageUrl)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
            val context = parent.context
            // The Fresco hierarchy and the view's own scale type are both FIT_CENTER, so remote
            // and bundled images fit the page the same way. Each item fills the whole pager page.
            val builder = GenericDraweeHierarchyBuilder(parent.resources)
            builder.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            val hierarchy = builder.build()
            val drawee = SimpleDraweeView(context, hierarchy)
            drawee.scaleType = ImageView.ScaleType.FIT_CENTER
            drawee.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return PosterViewHolder(drawee)
        }

        // Lets the carousel scroll forward without reaching an end; zeroCardLoop wraps at this
        // count.
        override fun getItemCount() = Int.MAX_VALUE
    }

    /**
     * Drag-to-reorder helper for the small-card grid; exitSortMode detaches it. A dragged card
     * grows to 110 % when picked up and shrinks back when released, each over 100 ms.
     */
    val itemTouchHelper = ItemTouchHelper(
        object : ItemTouchHelper.Callback() {
            // Runs when a drag ends: z is reset, and the scale animates from 1.1 back to 1.0
            // around the card's centre.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val v = viewHolder.itemView
                v.z = 0f
                v.pivotX = v.width / 2.0f
                v.pivotY = v.height / 2.0f
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(v, "scaleX", 1.1f, 1.0f).setDuration(100),
                    ObjectAnimator.ofFloat(v, "scaleY", 1.1f, 1.0f).setDuration(100)
                )
                set.start()
            }

            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Drag is allowed in all four directions. The swipe flags are ACTION_STATE_IDLE,
                // which is 0, so cards cannot be swiped away.
                return makeMovementFlags(
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    ItemTouchHelper.ACTION_STATE_IDLE
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Moves one element step by step rather than removing and inserting it. For a move
                // from 1 to 4, the swaps (1,2), (2,3) and (3,4) carry the item to index 4 and
                // shift the cards in between back by one, matching notifyItemMoved.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(smallCardDataForSort, i, i + 1)
                    }
                } else {
                    // Moving the other way, for example from 4 to 1, swaps (4,3), (3,2) and (2,1).
                    for (i in fromPosition downTo (toPosition + 1)) {
                        Collections.swap(smallCardDataForSort, i, i - 1)
                    }
                }
                smallCardAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Pivots are set to the centre first so the pick-up scale grows evenly from the middle
            // of the card. A null holder does nothing.
            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                viewHolder?.itemView?.let { v ->
                    v.pivotX = v.width / 2.0f
                    v.pivotY = v.height / 2.0f
                    AnimatorSet().apply {
                        playTogether(
                            ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 1.1f).setDuration(100),
                            ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 1.1f).setDuration(100)
                        )
                        start()
                    }
                }
            }

            // getMovementFlags disables swiping, so this only resets z.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                viewHolder.itemView.z = 0f
            }
        })

    /**
     * Opens the bottom device menu for a long-pressed card. Nothing happens for a null device or
     * when the fragment has no activity. DeviceMenuBinder binds the sheet's content, with this
     * fragment as its host.
     */
    fun showDeviceMenu(device: DeviceItem?) {
        if (device != null && activity != null) {
            val builder = BottomDialog.Builder(requireActivity())
            builder.setGravity(80)
            builder.setMargin(0)
            builder.setWidthRatio(0.9f)
            builder.setContentView(2131493017, DeviceMenuBinder(device, this))
            builder.setCancelable(true)
            builder.show()
        }
    }

    // Advances the zero-state poster pager every 3 seconds.
    suspend fun zeroCardLoop() {
        // The step waits before doing anything, so the first advance comes 3 seconds after the job
        // starts. Cancellation during the delay ends the loop without moving the pager.
        delay(3000L)
        // The pager moves only while cardMode is Int.MIN_VALUE. Otherwise this step is skipped,
        // but the next one is still scheduled.
        if (cardMode == Int.MIN_VALUE) {
            val pager = initZeroB().deviceList
            val currentItem = pager.currentItem
            // Wraps at zeroAdapter.itemCount. For example, item 5 smooth-scrolls to item 6.
            pager.setCurrentItem((currentItem + 1) % zeroAdapter.itemCount, true)
        }
        // Each step launches the next one in lifecycleScope and stores that job, so cardLoopJob
        // always points at the pending step that refreshCardMode may cancel.
        cardLoopJob = lifecycleScope.launch { ZeroCardLoopAction(this@DevicesFragment).invoke(this) }
    }

    /**
     * Shows a short toast for a string resource, on behalf of the host interface.
     */
    override fun showMessage(resId: Int) {
        ToastUtil.show(requireContext(), resId)
    }

    /**
     * When hidden, the avatar popup closes without its slide animation. When shown again,
     * HomeVisibleEvent is posted only if the host activity is an IHomeView whose device tab is
     * selected.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            hideAvatarPop(true)
        } else {
            val activity = requireActivity()
            if (activity is IHomeView && activity.isDeviceTabSelected()) {
                BusHolder.eventBus.post(HomeVisibleEvent())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any scan dialog and the avatar popup, so neither stays open while the page is
        // paused.
        val dialog = qrScanDialog
        if (dialog != null) {
            dialog.popDialog.dismiss(false, false, false)
        }
        hideAvatarPop(true)
    }

    /**
     * Returns the root of the lazily built header binding; the first access here inflates it and
     * queues its two background jobs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return homeBinding.root
    }

    /**
     * First decides whether the request counts as granted, then resumes the flow that asked for
     * it. Empty arrays count as denied.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val helper = permissionHelper
        val granted = if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            run {
                val sb = StringBuilder()
                // Codes 256 to 511 carry one permission, whose tip index is requestCode minus 256;
                // for 259 that index is 3.
                if (requestCode in 256..511) {
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (grantResults[0] == 0) {
                        return@run true
                    }
                    val lostIdx = requestCode - 256
                    // An index past the known permissions is treated as granted rather than read
                    // out of range.
                    if (lostIdx >= PermissionHelper.PERMISSIONS.size) {
                        return@run true
                    }
                    sb.append(helper.activity.getString(PermissionHelper.PERMISSION_TIPS[lostIdx]))
                    sb.append("\n")
                } else if (requestCode == 512) {
                    val permissionMsgMap = HashMap<String, Int>()
                    for (index in permissions.indices) {
                        permissionMsgMap[permissions[index]] = PermissionHelper.PERMISSION_TIPS[index]
                    }
                    for (index in grantResults.indices) {
                        if (grantResults[index] != 0) {
                            sb.append(helper.activity.getString(permissionMsgMap[permissions[index]]!!))
                            sb.append("\n")
                        } else {
                            (permissions as Array<String?>)[index] = null
                        }
                    }
                }
                // A code outside these two ranges appends nothing, so it counts as granted.
                sb.isEmpty()
            }
        } else {
            false
        }
        // Only codes 259 and 257 resume a flow. Code 257 resumes an add-device flow when
        // waitingForPermission is set, using pendingDid if there is one; otherwise it falls back
        // to scanning.
        if (granted) {
            if (requestCode == 259) {
                startQrScan()
            } else if (requestCode == 257) {
                if (waitingForPermission) {
                    if (pendingDid != "") startAddDeviceFor(pendingDid)
                    else startAddDevice()
                } else {
                    startQrScan()
                }
            }
        } else if (waitingForPermission) {
            permissionHelper.onDenied(requestCode, permissions, grantResults)
        } else {
            val dialog = QRCodeScanDialog(requireActivity())
            dialog.showPopup()
            qrScanDialog = dialog
            permissionHelper.onDenied(requestCode, permissions, grantResults)
        }
    }

    /**
     * Undoes the EventBus registration made in onViewCreated, so a recreated view can register
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BusHolder.eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // After the popup has been seen once, the message only rewinds to the first entry. Before
        // that, the bubble is hidden and AvatarShowTask is posted on the bubble's view to run 3.5
        // seconds later.
        if (avatarPopupShown) {
            resetAvatarMessage()
        } else {
            homeBinding.avatarMessage.visibility = View.INVISIBLE
            homeBinding.avatarMessage.postDelayed(AvatarShowTask(this), 3500L)
        }
    }

    /**
     * Wires the header, builds the menu popup binding by the same find-or-throw chain as
     * homeBinding, subscribes to data and starts the first load. Every setup step sits inside the
     * success branch, which returns; the throw at the end is reached only when a menu view is
     * missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gives the refresh layout an empty content view; DevicesRefreshListener handles the pull
        // gesture.
        homeBinding.refreshLayout.setRefreshContent(View(hostActivity))
        // Each listener object takes this fragment plus a small integer that selects which of its
        // actions runs.
        homeBinding.addButton.setOnClickListener(DevicesClickListener(this, 0))
        homeBinding.avatarMessage.setOnClickListener(DevicesActionListener(this, 1))
        homeBinding.serviceButton.setOnClickListener(DevicesButtonListener(this, 1))
        homeBinding.refreshHeader.setOnClickListener(HeaderClickListener(this))
        val popupView = layoutInflater.inflate(2131493156, null, false)
        var missingId = 2131296788
        val divider = ViewBindings.findChildViewById<View>(popupView, 2131296788)
        if (divider != null) {
            missingId = 2131296879
            val itemScan = ViewBindings.findChildViewById<RelativeLayout>(popupView, 2131296879)
            if (itemScan != null) {
                missingId = 2131296880
                val itemManual = ViewBindings.findChildViewById<RelativeLayout>(popupView, 2131296880)
                if (itemManual != null) {
                    missingId = 2131296881
                    val itemInbox = ViewBindings.findChildViewById<RelativeLayout>(popupView, 2131296881)
                    if (itemInbox != null) {
                        missingId = 2131296882
                        val itemBuy = ViewBindings.findChildViewById<RelativeLayout>(popupView, 2131296882)
                        if (itemBuy != null) {
                            missingId = 2131296883
                            val itemGroup = ViewBindings.findChildViewById<RelativeLayout>(popupView, 2131296883)
                            if (itemGroup != null) {
                                val bindings = MenuPopupBinding(
                                    popupView as LinearLayout, divider, itemScan, itemManual,
                                    itemInbox, itemBuy, itemGroup
                                )
                                itemInbox.setOnClickListener(MenuScanListener(this))
                                itemScan.setOnClickListener(DevicesClickListener(this, 1))
                                itemBuy.setOnClickListener(DevicesEntryListener(this, 1))
                                itemManual.setOnClickListener(MenuItemListener(this))
                                itemGroup.setOnClickListener(MenuFooterListener(this))
                                menuBinding = bindings
                                homeBinding.homeButton.setOnClickListener(HomeButtonListener(this))
                                homeBinding.manualButton.setOnClickListener(DevicesEntryListener(this, 0))
                                // uiEvents has two observers, one for loading state and one for
                                // errors. devices feeds CardDataObserver, and the shared
                                // RRHomeViewModel supplies the device list and the home name.
                                viewModel.uiEvents.observe(viewLifecycleOwner, LoadStateObserver(this))
                                RRHomeViewModel.getInstance().deviceLiveData.observe(viewLifecycleOwner, DeviceListObserver(this))
                                viewModel.devices.observe(viewLifecycleOwner, CardDataObserver(this))
                                RRHomeViewModel.getInstance().homeName.observe(viewLifecycleOwner, HomeStateObserver(this))
                                viewModel.uiEvents.observe(viewLifecycleOwner, ErrorStateObserver(this))
                                homeBinding.refreshLayout.setOnRefreshListener(DevicesRefreshListener(this))
                                // With a home id and a non-empty cached device list, a background
                                // job runs and the consent check is told that devices exist.
                                // Otherwise data is fetched from the server and the check runs
                                // without devices.
                                if (RRHomeViewModel.getInstance().homeId != 0L) {
                                    val devices = RRHomeViewModel.getInstance().deviceLiveData.value
                                    if (!devices.isNullOrEmpty()) {
                                        JobService.enqueueJob(hostActivity, 102, null)
                                        checkCrashlytics(true)
                                    } else {
                                        viewModel.getDataFromServer()
                                        checkCrashlytics(false)
                                    }
                                } else {
                                    viewModel.getDataFromServer()
                                    checkCrashlytics(false)
                                }
                                RRHomeViewModel.getInstance()
                                val home = RRHomeViewModel.getInstance()
                                // Runs in every case, after the branch above, to fetch all devices
                                // of the current home.
                                home.fetchAllDevices(HomeLoadCallback())
                                // Paired with unregister in onDestroyView. Registering the same
                                // subscriber twice in EventBus throws.
                                BusHolder.eventBus.register(this)
                                val activity = activity
                                if (activity != null) {
                                    // Observed with the activity as lifecycle owner, so version
                                    // updates keep arriving for as long as the activity lives;
                                    // VersionObserver.INSTANCE is a single shared object.
                                    RRHomeViewModel.getInstance().getVersionData().observe(activity, VersionObserver.INSTANCE)
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + popupView.resources.getResourceName(missingId))
    }

    /**
     * Appends the numeric code straight after the resource text; a text of "Failed: " with code 3
     * becomes "Failed: 3".
     */
    override fun showMessageWithCode(resId: Int, code: Int) {
        ToastUtil.showText(requireContext(), resources.getString(resId) + code)
    }

    override fun onStart() {
        super.onStart()
        // Posted to the avatar view's message queue, so AvatarResetTask runs on the main thread
        // after onStart has returned.
        homeBinding.avatarView.post(AvatarResetTask(this))
    }

    /**
     * Runs gpsCheck only when Wi-Fi is on. With Wi-Fi off it does nothing and shows no dialog.
     */
    fun checkWifiAndGps() {
        if (wifiManager.isWifiEnabled) {
            gpsCheck()
        }
    }

    /**
     * Installs the small-card listeners; exitSortMode calls it again after resubmitting the list.
     */
    fun bindSmallCardAdapterListener() {
        smallCardAdapter.itemClickListener = SmallCardClickListener(this)
        smallCardAdapter.itemLongClickListener = object : OnItemLongClickListener {
            override fun onItemLongClick(view: View?, position: Int): Boolean {
                // position indexes smallCardData directly, so it must match the adapter's current
                // list.
                showDeviceMenu(smallCardData[position])
                return true
            }
        }
        smallCardAdapter.sceneItemClickListener = object : OnSceneItemSmallClickListener {
            // Actions 1, 2 and 3 send pause, resume and stop commands; any other value only
            // redraws. Each early return calls notifyDataSetChanged so the card redraws its
            // controls.
            override fun onAction(device: DeviceItem, action: Int) {
                // An offline device gets the offline handling and no command.
                if (!device.online) {
                    onDeviceOffline(device, 2131755643)
                    smallCardAdapter.notifyDataSetChanged()
                    return
                }
                val cmd = when (action) {
                    1 -> "{\"id\": 111, \"method\":\"app_pause\",\"params\":{}}"
                    2 -> "{\"id\": 111, \"method\":\"app_resume\",\"params\":{}}"
                    3 -> "{\"id\": 111, \"method\":\"app_stop\",\"params\":{}}"
                    else -> ""
                }
                if (cmd.isEmpty()) {
                    smallCardAdapter.notifyDataSetChanged()
                    return
                }
                val callback = SmallCardCallback(this@DevicesFragment)
                // Resume is refused when the battery reading is a number below 20, such as 15. A
                // missing or non-numeric reading lets it through.
                if (action == 2) {
                    val dp = device.findProduct()?.cardSpec?.battery?.dp
                    val value = if (dp == null) null else device.getDpValue(dp)
                    val battery = value as? Number
                    if (battery != null && battery.toInt() < 20) {
                        showMessage(2131755752)
                        smallCardAdapter.notifyDataSetChanged()
                        return
                    }
                }
                // Pause and resume are sent at once. Stop first goes through a confirmation sheet,
                // whose content SmallCardActionLambda builds with the same callback.
                if (action != 3) {
                    DeviceManager.getDevice(device.did).sendCommand(device.did, cmd, callback)
                    return
                }

                if (activity != null) {
                    val builder = BottomDialog.Builder(requireActivity())
                    builder.setGravity(80)
                    builder.setMargin(0)
                    builder.setWidthRatio(0.9f)
                    builder.setContentView(2131493027, SmallCardActionLambda(device, callback, this@DevicesFragment))
                    builder.setCancelable(true)
                    builder.show()
                }
            }

            override fun onItemSmallClick(
                view: View,
                device: DeviceItem,
                scene: Scene,
                position: Int
            ) {
                // Offline devices are handled before any scene logic, and the card redraws.
                if (!device.online) {
                    onDeviceOffline(device, 2131755643)
                    smallCardAdapter.notifyDataSetChanged()
                    return
                }
                // Any slot after the first opens the device's scene list, or the plugin when the
                // device's scene product requires one.
                if (position > 0) {
                    val sceneProduct = device.findProduct()?.sceneProduct()
                    if (sceneProduct != null && sceneProduct.requirePlugin) {
                        deviceManipulator.openPlugin(device, -1, null, sceneProduct.pluginLevel)
                    } else {
                        SceneListActivity.start(hostActivity, device.did, false)
                    }
                    return
                }
                // Negative ids mark the local scenes such as LOCAL_SCENE_PRIMARY. Plugin devices
                // open the plugin with entry action 1, 2 or 0. Other devices open the scene editor
                // for slot 0 or 1, or else the scene list with its flag set to true.
                if (scene.id < 0L) {
                    val sceneProduct = device.findProduct()?.sceneProduct()
                    // Devices that need the plugin open it instead of the scene pages.
                    if (sceneProduct != null && sceneProduct.requirePlugin) {
                        val enterAction = when (scene) {
                            SmallCardScenes.LOCAL_SCENE_PRIMARY -> 1
                            SmallCardScenes.LOCAL_SCENE_SECONDARY -> 2
                            else -> 0
                        }
                        deviceManipulator.openPlugin(device, enterAction, null, sceneProduct.pluginLevel)
                    } else {
                        val openEditPageScene = when (scene) {
                            SmallCardScenes.LOCAL_SCENE_PRIMARY -> 0
                            SmallCardScenes.LOCAL_SCENE_SECONDARY -> 1
                            else -> -1
                        }
                        if (openEditPageScene > -1) {
                            SceneEditActivity.start(requireActivity(), device.did, scene.name, openEditPageScene)
                        } else {
                            SceneListActivity.start(hostActivity, device.did, true)
                        }
                    }
                } else {
                    // A disabled scene is rejected with a message and the card redraws.
                    if (!scene.enabled) {
                        showMessage(2131755751)
                        smallCardAdapter.notifyDataSetChanged()
                        return
                    }
                    val dp = device.findProduct()?.cardSpec?.battery?.dp
                    val current = if (dp != null) device.getDpValue(dp) else null
                    // Unlike the resume check, a battery value that is present but not a number
                    // also blocks the scene. A numeric value below 20, such as 19, blocks it too.
                    if (current != null && (current !is Number || current.toInt() < 20)) {
                        showMessage(2131755752)
                        smallCardAdapter.notifyDataSetChanged()
                    } else {
                        TrackHelper.trackSimpleEvent("Scene", "Click_scene_manual")
                        // Only positive ids are run through the scene API for the current home; id
                        // 0 shows a message instead.
                        if (scene.id > 0L) {
                            val model = RRHomeViewModel.getInstance()
                            val id = scene.id
                            RRHomeSdk.newSceneApi(model.rrHomeId)
                                .executeScene(id, SceneResultCallback(SmallClickResultLambda(this@DevicesFragment)))
                        } else {
                            showMessage(2131755215)
                            smallCardAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the plain add-device flow. The flag is set before the request, so if request returns
     * false and the answer comes later, onRequestPermissionsResult comes back here; once past the
     * request, the flag is cleared.
     */
    fun startAddDevice() {
        waitingForPermission = true
        pendingDid = ""
        if (!permissionHelper.request(1)) {
            return
        }
        waitingForPermission = false
        // With Wi-Fi off, a confirm dialog whose WifiDialogListener takes over is shown. With
        // Wi-Fi on, the scan activity opens only if gpsCheck passes.
        if (!wifiManager.isWifiEnabled) {
            DialogUtil.showConfirm(requireActivity(), 2131755426, 2131755646, 2131755087, WifiDialogListener(this), null)
        } else if (gpsCheck()) {
            AddDeviceScanMultiActivity.start(requireActivity(), false)
        }
    }

    /**
     * Snapshots the current order before sorting. Devices a, b and c give didIndexMap {a:0, b:1,
     * c:2} and a copy of the list for drags to rearrange.
     */
    fun resetSortData() {
        didIndexMap.clear()
        smallCardDataForSort.clear()
        smallCardData.forEachIndexed { index, device ->
            didIndexMap[device.did] = index
            smallCardDataForSort.add(device)
        }
    }

    /**
     * Offers the consent dialog at most once per user. The per-user key is the account's rruid
     * plus a fixed suffix; with no logged-in user, nothing happens.
     */
    fun checkCrashlytics(hasDevices: Boolean) {
        val user = (RockSdk.getUser() as AccountManager).getUser() ?: return
        val key = user.rruid + "@crashlitycs_dialog"
        // When the global flag is already set, the per-user key is marked so the dialog never
        // appears for this user. Promotions refresh only when devices exist.
        if (SharedPrefUtil.getBoolean(requireActivity(), "crashlitycs", false)) {
            if (hasDevices) {
                viewModel.refreshPromotion(false)
            }
            SharedPrefUtil.putBoolean(requireActivity(), key, true)
        } else {
            if (SharedPrefUtil.getBoolean(requireActivity(), key, false)) {
                if (hasDevices) {
                    viewModel.refreshPromotion(false)
                }
                return
            }
            val dialog = userExpDialog
            // A dialog still added from an earlier call blocks a second one.
            if (dialog != null && dialog.isAdded) {
                return
            }
            // The key is marked before the dialog shows, so the dialog is not offered again even
            // if it is dismissed without a choice.
            SharedPrefUtil.putBoolean(requireActivity(), key, true)
            userExpDialog = DialogUtil.showCustom(
                requireActivity(),
                2131492994,
                { view: View, _: DialogHolder ->
                    val textView = view.findViewById<TextView>(2131297398)
                    val more = requireActivity().getString(2131755733)
                    val link = SpannableString(more)
                    // The span covers the whole link text, from 0 to its length;
                    // LinkMovementMethod below makes it respond to taps.
                    link.setSpan(UserExpImproveSpan(this), 0, more.length, 17)
                    val builder = SpannableStringBuilder()
                    builder.append(requireActivity().getString(2131755729))
                    builder.append("\n")
                    builder.append(link)
                    textView.text = builder
                    textView.movementMethod = LinkMovementMethod.getInstance()
                },
                requireActivity().getString(2131755730),
                CrashlyticsDialogListener(this, hasDevices)
            )
        }
    }

    /**
     * Rewinds to the first message and shows it in the header bubble.
     */
    fun resetAvatarMessage() {
        curMessIndex = 0
        homeBinding.avatarMessage.setText(avatarMessages[curMessIndex])
    }

    /**
     * Opens the avatar popup. It hides the bubble and the avatar, shows the blur layer sliding
     * down from one layer height above over 200 ms, and starts a random animated avatar.
     */
    fun showAvatarPop() {
        with(homeBinding.avatarMessage) {
            visibility = View.INVISIBLE
            clearAnimation()
            isClickable = false
        }
        avatarPopupShown = true

        homeBinding.avatarView.visibility = View.INVISIBLE
        val blur = homeBinding.blurLayout
        blur.visibility = View.VISIBLE
        // Starts the blur frame loop unless it is already running.
        if (!blur.o00Ooo) {
            if (blur.fps > 0) {
                blur.o00Ooo = true
                Choreographer.getInstance().postFrameCallback(blur.o00oO0o)
            } else {
                blur.invalidate()
            }
        }

        TranslateAnimation(0f, 0f, -blur.height * 1f, 0f).apply {
            duration = 200
        }.run(blur::startAnimation)

        // The mask is hidden and loses its click listener while the popup is open.
        homeBinding.avatarMask.visibility = View.GONE
        homeBinding.avatarMask.setOnClickListener(null)
        // With four drawables, max is 3, and (0..3).random() can pick any of them.
        val max = avatarDrawables.size - 1
        with(homeBinding.ivAvatarPop) {
            setImageResource(avatarDrawables[(0..max).random()])
            (drawable as AnimationDrawable).start()
        }

        // A non-zero index shows a fixed heading with the current message beneath it; index 0
        // shows that message alone as the heading.
        if (curMessIndex > 0) {
            with(homeBinding) {
                popMessage.visibility = View.VISIBLE
                popMessage.setText(2131755675)
                popSubMessage.visibility = View.VISIBLE
                popSubMessage.setText(avatarMessages[curMessIndex])
            }
        } else {
            with(homeBinding) {
                popMessage.visibility = View.VISIBLE
                popMessage.setText(avatarMessages[curMessIndex])
                popSubMessage.visibility = View.GONE
            }
        }
        // The index restarts after each popup, so the next popup shows the first message unless
        // curMessIndex is advanced in between.
        resetAvatarMessage()
    }

    /**
     * Builds the small-card body once; later calls return the cached binding.
     */
    fun initSmallB(): DevicesSmallBinding {
        if (this::smallBinding.isInitialized) {
            return smallBinding
        }
        val view = layoutInflater.inflate(2131493077, null, false)
        var missingId = 2131296577
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296577)
        if (recyclerView != null) {
            missingId = 2131296838
            val coordinator = ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131296838)
            if (coordinator != null) {
                missingId = 2131297438
                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131297438)
                if (titleText != null) {
                    missingId = 2131297497
                    val tipText = ViewBindings.findChildViewById<TextView>(view, 2131297497)
                    if (tipText != null) {
                        smallBinding = DevicesSmallBinding(view as RelativeLayout, recyclerView, coordinator, titleText, tipText)
                        recyclerView.adapter = smallCardAdapter
                        val list = smallBinding.recyclerView
                        // Two columns. A scene item takes both spans and fills a whole row, while
                        // device cards sit two per row.
                        val manager = GridLayoutManager(requireContext(), 2)
                        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (smallCardAdapter.getItem(position).isScene()) 2 else 1
                            }
                        }
                        list.layoutManager = manager
                        bindSmallCardAdapterListener()
                        return smallBinding
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Closes the avatar popup. Passing true, as onPause and onHiddenChanged do, skips the slide-up
     * animation. The blur is paused and the bubble index rewinds either way.
     */
    fun hideAvatarPop(isOnResume: Boolean) {
        val blur = homeBinding.blurLayout
        blur.visibility = View.INVISIBLE
        blur.pauseBlur()
        if (!isOnResume) {
            TranslateAnimation(0f, 0f, 0f, -blur.height * 1f).apply {
                duration = 200
            }.also {
                blur.startAnimation(it)
            }
        }
        homeBinding.avatarView.visibility = View.VISIBLE
        homeBinding.ivAvatarPop.setImageResource(2131231242)
        resetAvatarMessage()
    }

    /**
     * Builds the paged big-card body once. The pager is checked first; if the indexer is missing,
     * missingId switches to the indexer's id just before the throw, so the message names it.
     */
    fun initBigB(): DevicesBigBinding {
        if (this::bigBinding.isInitialized) {
            return bigBinding
        }
        val view = layoutInflater.inflate(2131493076, null, false)
        var missingId = 2131296576
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131296576)
        if (pager != null) {
            val root = view as ConstraintLayout
            val indexer = ViewBindings.findChildViewById<PagerIndexer>(view, 2131297011)
            if (indexer != null) {
                bigBinding = DevicesBigBinding(root, pager, root, indexer)
                pager.adapter = bigCardAdapter
                // The indicator shows at most 7 pages and follows the pager.
                bigBinding.indicatorView.setMaxPage(7)
                bigBinding.indicatorView.setPager2(bigBinding.viewPager)
                bigBinding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                bigCardAdapter.onItemClickListener = object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // With no devices, a tap on the card starts the scan flow instead of
                        // opening a device.
                        if (bigCardAdapter.differ.currentList.isEmpty()) {
                            startQrScan()
                            return
                        }
                        val device = bigCardAdapter.getItem(position)
                        enterDevice(device)
                    }
                }
                bigCardAdapter.onItemLongClickListener = object : OnItemLongClickListener {
                    override fun onItemLongClick(view: View?, position: Int): Boolean {
                        // Returning false on an empty list leaves the long press unhandled.
                        if (bigCardAdapter.differ.currentList.isEmpty()) {
                            return false
                        }
                        val device = bigCardAdapter.getItem(position)
                        showDeviceMenu(device)
                        return true
                    }
                }
                bigCardAdapter.onSceneItemClickListener = object : OnSceneItemClickListener {
                    // Follows the same rules as the small-card handler, but redraws the big-card
                    // adapter.
                    override fun onAction(device: DeviceItem, action: Int) {
                        if (!device.online) {
                            onDeviceOffline(device, 2131755643)
                            bigCardAdapter.notifyDataSetChanged()
                            return
                        }
                        val cmd = when (action) {
                            1 -> "{\"id\": 111, \"method\":\"app_pause\",\"params\":{}}"
                            2 -> "{\"id\": 111, \"method\":\"app_resume\",\"params\":{}}"
                            3 -> "{\"id\": 111, \"method\":\"app_stop\",\"params\":{}}"
                            else -> ""
                        }
                        if (cmd.isEmpty()) {
                            bigCardAdapter.notifyDataSetChanged()
                            return
                        }
                        val callback = BigCardCallback(this@DevicesFragment)
                        if (action == 2) {
                            val dp = device.findProduct()?.cardSpec?.battery?.dp
                            val value = if (dp == null) null else device.getDpValue(dp)
                            val battery = value as? Number
                            if (battery != null && battery.toInt() < 20) {
                                showMessage(2131755752)
                                bigCardAdapter.notifyDataSetChanged()
                                return
                            }
                        }
                        if (action != 3) {
                            DeviceManager.getDevice(device.did).sendCommand(device.did, cmd, callback)
                            return
                        }

                        if (activity != null) {
                            val builder = BottomDialog.Builder(requireActivity())
                            builder.setGravity(80)
                            builder.setMargin(0)
                            builder.setWidthRatio(0.9f)
                            builder.setContentView(2131493027, BigCardActionLambda(device, callback, this@DevicesFragment))
                            builder.setCancelable(true)
                            builder.show()
                        }
                    }

                    // Opens the device's scene list, or its plugin when the scene product requires
                    // one. An offline device gets only the offline handling, with no redraw.
                    override fun onSceneListClick(view: View, device: DeviceItem) {
                        if (!device.online) {
                            onDeviceOffline(device, 2131755643)
                            return
                        }
                        val sceneProduct = device.findProduct()?.sceneProduct()
                        if (sceneProduct != null && sceneProduct.requirePlugin) {
                            deviceManipulator.openPlugin(device, -1, null, sceneProduct.pluginLevel)
                        } else {
                            SceneListActivity.start(hostActivity, device.did, false)
                        }
                    }

                    // Big-card scene taps follow the same branches as the first slot of a small
                    // card, using BigCardScenes for the local scenes.
                    override fun onItemClick(view: View, device: DeviceItem, scene: Scene) {
                        if (!device.online) {
                            onDeviceOffline(device, 2131755643)
                            bigCardAdapter.notifyDataSetChanged()
                            return
                        }
                        if (scene.id < 0L) {
                            val sceneProduct = device.findProduct()?.sceneProduct()
                            // Devices that need the plugin open it instead of the scene pages.
                            if (sceneProduct != null && sceneProduct.requirePlugin) {
                                val enterAction = when (scene) {
                                    BigCardScenes.LOCAL_SCENE_PRIMARY -> 1
                                    BigCardScenes.LOCAL_SCENE_SECONDARY -> 2
                                    else -> 0
                                }
                                deviceManipulator.openPlugin(device, enterAction, null, sceneProduct.pluginLevel)
                            } else {
                                val openEditPageScene = when (scene) {
                                    BigCardScenes.LOCAL_SCENE_PRIMARY -> 0
                                    BigCardScenes.LOCAL_SCENE_SECONDARY -> 1
                                    else -> -1
                                }
                                if (openEditPageScene > -1) {
                                    SceneEditActivity.start(requireActivity(), device.did, scene.name, openEditPageScene)
                                } else {
                                    SceneListActivity.start(hostActivity, device.did, true)
                                }
                            }
                        } else {
                            if (!scene.enabled) {
                                showMessage(2131755751)
                                bigCardAdapter.notifyDataSetChanged()
                                return
                            }
                            val dp = device.findProduct()?.cardSpec?.battery?.dp
                            val current = if (dp != null) device.getDpValue(dp) else null
                            if (current != null && (current !is Number || current.toInt() < 20)) {
                                showMessage(2131755752)
                                bigCardAdapter.notifyDataSetChanged()
                            } else {
                                TrackHelper.trackSimpleEvent("Scene", "Click_scene_manual")
                                if (scene.id > 0L) {
                                    val model = RRHomeViewModel.getInstance()
                                    val id = scene.id
                                    RRHomeSdk.newSceneApi(model.rrHomeId)
                                        .executeScene(id, SceneResultCallback(InitBigBItemClickCallback(this@DevicesFragment)))
                                } else {
                                    showMessage(2131755215)
                                    bigCardAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
                return bigBinding
            }
            missingId = 2131297011
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Builds the empty-home body once. Before inflating, it asks RemoteMisc for app-version data,
     * which PosterCallback hands to the view model.
     */
    fun initZeroB(): DevicesZeroBinding {
        if (this::zeroBinding.isInitialized) {
            return zeroBinding
        }
        val model = viewModel
        val posterType = if ("china".contains("play")) 3 else 2
        RemoteMisc.INSTANCE.getAppVersion(posterType, PosterCallback(model))
        val view = layoutInflater.inflate(2131493078, null, false)
        var missingId = 2131296430
        val button = ViewBindings.findChildViewById<Button>(view, 2131296430)
        if (button != null) {
            missingId = 2131296431
            val gradientButton = ViewBindings.findChildViewById<GradientButton>(view, 2131296431)
            if (gradientButton != null) {
                missingId = 2131296575
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131296575)
                if (pager != null) {
                    val root = view as ConstraintLayout
                    missingId = 2131297011
                    val indexer = ViewBindings.findChildViewById<PagerIndexer>(view, 2131297011)
                    if (indexer != null) {
                        zeroBinding = DevicesZeroBinding(root, button, gradientButton, pager, root, indexer)
                        gradientButton.setOnClickListener(DevicesActionListener(this, 0))
                        zeroBinding.btnAdd.setOnClickListener(DevicesButtonListener(this, 0))
                        // PosterObserver receives the same posters that zeroAdapter reads on each
                        // bind.
                        viewModel.productPosters.observe(viewLifecycleOwner, PosterObserver(this))
                        return zeroBinding
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Handles a tap on an offline device, and a toast always shows. Devices with no model, or
     * whose model contains neither ".vacuum." nor ".wetdryvac.", stop there. ".wetdryvac." models
     * get the common offline sheet. ".vacuum." models try the offline map, and if any check below
     * fails they get the common sheet.
     */
    fun onDeviceOffline(device: DeviceItem, resId: Int) {
        ToastUtil.show(requireContext(), resId)
        val model = device.model ?: return
        val did = device.did
        var pluginReady = false
        if (!model.contains(".vacuum.") && !model.contains(".wetdryvac.")) {
            return
        }
        if (model.contains(".vacuum.")) {
            // Without an offline map product that requires a plugin, the common sheet is shown.
            val offlineMapProduct = device.findProduct()?.offlineMapProduct()
            if (offlineMapProduct == null || !offlineMapProduct.requirePlugin) {
                LogUtil.debug("DevicesFragment", "offline map product not config or not require")
                offlineCommonDialog(did)
                return
            }
            // The cached local key is later passed to MapUrlCallback; a missing or empty key ends
            // the map path.
            val localKey = DeviceCache.getInstance().getDevice(did)?.localKey
            if (localKey.isNullOrEmpty()) {
                LogUtil.debug("DevicesFragment", "offline map key is invalid")
                offlineCommonDialog(did)
                return
            }
            var supported = false
            if (device.hasFeatureSet()) {
                val featureSet = device.validFeatureSet
                if (!featureSet.isNullOrEmpty()) {
                    // Needs at least four characters. For "7A00" the digit is "7", binary 0111, so
                    // bit 2 is set; "3A00" gives 0011, which lacks it. A non-hex digit throws
                    // inside toLong, is logged and counts as unsupported.
                    val length = featureSet.length
                    if (length > 3) {
                        // Bit 2 of the fourth hex digit from the end marks offline map support.
                        val digit = featureSet.substring(length - 4, length - 3)
                        var bits: BitSet? = null
                        try {
                            bits = BitSet.valueOf(longArrayOf(digit.toLong(16)))
                        } catch (e: Exception) {
                            LogUtil.error("RRDeviceBean", "illegal validFeatureSet: ${device.validFeatureSet}")
                        }
                        supported = bits?.get(2) ?: false
                    }
                }
            }
            if (!supported) {
                LogUtil.debug("DevicesFragment", "offline map device not support")
                offlineCommonDialog(did)
                return
            }
            val manipulator = deviceManipulator
            val pluginLevel = offlineMapProduct.pluginLevel
            val product = device.findProduct()
            // The plugin counts as ready only when its bundle is readable under
            // filesDir/plugin_v2/ plus the model name, and the level stored under the model plus
            // "_pl" is not below the required level. For example, stored 2 with required 3 is
            // outdated, and a null or non-positive required level never is.
            if (!TextUtils.isEmpty(device.model) && product != null) {
                val pluginRoot = manipulator.hostActivity.filesDir.absolutePath + "/plugin_v2/"
                val pluginDir = File(pluginRoot, device.model)
                val outdated = pluginLevel != null && pluginLevel > 0 &&
                        com.zenreno.smart.utils.AppPreferences.getMiscInt(manipulator.hostActivity, device.model + "_pl") < pluginLevel
                if (File(pluginDir, "index.android.bundle").canRead() && !outdated) {
                    pluginReady = true
                }
            }
            LogUtil.debug("DevicesFragment", "offline map pluginReady: $pluginReady")
            if (pluginReady) {
                // Requests the device's offline map file; MapUrlCallback receives the result along
                // with the device id and local key.
                RRHomeSdk.getDevice(did).getDeviceOfflineFile("map", MapUrlCallback(did, localKey, this, device))
            } else {
                offlineCommonDialog(did)
            }
        } else {
            offlineCommonDialog(did)
        }
    }

    /**
     * Opens a device's plugin and ignores taps within 250 ms of the last accepted one: taps at
     * uptime 10000 and 10200 ms count once. The time is recorded before the online check, so an
     * offline tap also starts the window.
     */
    fun enterDevice(device: DeviceItem) {
        val uptimeMillis = SystemClock.uptimeMillis()
        if (uptimeMillis - lastClickTime < 250L) {
            return
        }
        lastClickTime = uptimeMillis
        if (!device.online) {
            onDeviceOffline(device, 2131755643)
            return
        }
        deviceManipulator.openPlugin(device, msg = "Click_device_enter_plugin")
    }

    /**
     * Add-device flow for a known device id. The flag is set before the request so
     * onRequestPermissionsResult can resume with pendingDid, and the id is cleared only after
     * permission passes.
     */
    fun startAddDeviceFor(did: String) {
        waitingForPermission = true
        if (!permissionHelper.request(1)) return
        waitingForPermission = false
        pendingDid = ""
        if (!wifiManager.isWifiEnabled) {
            DialogUtil.showConfirm(requireActivity(), 2131755426, 2131755646, 2131755087, WifiDialogDidListener(this), null)
        } else if (gpsCheck()) {
            // A device whose product is found opens the manual add page for that product.
            // Otherwise, including an unknown device id, the multi-device scan opens.
            val device = RRHomeViewModel.getInstance().getDevice(did)
            var product: Product? = null
            if (device != null) {
                val deviceProduct = device.findProduct()
                if (deviceProduct != null) {
                    AddDeviceManualDirectActivity.start(requireActivity(), ProductSimple.copyFromProduct(deviceProduct))
                    product = deviceProduct
                }
            }
            if (product == null) {
                AddDeviceScanMultiActivity.start(requireActivity(), false)
            }
        }
    }

    /**
     * Scan flow. It clears the add-device state so permission results route back here, then needs
     * two permissions in turn; a request that returns false ends the call early.
     */
    fun startQrScan() {
        waitingForPermission = false
        pendingDid = ""
        if (!permissionHelper.request(1)) return
        if (!permissionHelper.request(3)) return
        // With Wi-Fi off, ScanAndAddClickListener handles the confirm dialog. With Wi-Fi and
        // location on, a new scan dialog opens and replaces the stored handle.
        if (!wifiManager.isWifiEnabled) {
            DialogUtil.showConfirm(requireActivity(), 2131755426, 2131755646, 2131755087, ScanAndAddClickListener(this), null)
        } else if (gpsCheck()) {
            val dialog = QRCodeScanDialog(requireActivity())
            dialog.showPopup()
            qrScanDialog = dialog
        }
    }

    /**
     * Applies cardMode to the header. Modes 0 and 1 show the refresh header and stop the carousel.
     * Every other mode hides the header and starts the carousel unless a step is already active,
     * so repeated calls do not stack loops.
     */
    fun refreshCardMode() {
        menuPopup = null
        when (cardMode) {
            0, 1 -> {
                homeBinding.refreshHeader.visibility = View.VISIBLE
                cardLoopJob?.cancel()
            }
            else -> {
                homeBinding.refreshHeader.visibility = View.INVISIBLE
                if (cardLoopJob?.isActive == true) {
                    return
                }
                cardLoopJob = lifecycleScope.launch { ZeroCardLoopAction(this@DevicesFragment).invoke(this) }
            }
        }
    }

    /**
     * Leaves sort mode: shows the small container, clears the sort snapshot, detaches drag support
     * and turns off edit mode. With applyOrder true, each device takes its saved position from
     * devicePositions, a missing entry counting as 0, and the list is sorted by it.
     */
    fun exitSortMode(applyOrder: Boolean) {
        homeBinding.smallContainer.visibility = View.VISIBLE
        homeBinding.bigContainer.visibility = View.INVISIBLE
        didIndexMap.clear()
        smallCardDataForSort.clear()
        itemTouchHelper.attachToRecyclerView(null)
        smallCardAdapter.editMode = false
        if (applyOrder) {
            for (device in smallCardData) {
                device.displayOrder = devicePositions[device.did] ?: 0
            }
            // sortBy is stable: orders a=2, b=0 and c missing (0) give b, c, a.
            smallCardData.sortBy { it.displayOrder }
        }
        // Resubmits the same list after any reordering, then reinstalls the listeners.
        smallCardAdapter.submitList(smallCardData)
        bindSmallCardAdapterListener()
        homeBinding.refreshLayout.setEnableRefresh(true)
        // Reads smallBinding, so initSmallB must already have run.
        smallBinding.tipText.visibility = View.INVISIBLE
    }

    /**
     * Returns true when location is usable for adding devices. API 23 and below skip the check.
     * Newer versions need the gps or network provider enabled; otherwise a dialog offers the
     * location settings and false is returned.
     */
    fun gpsCheck(): Boolean {
        if (Build.VERSION.SDK_INT <= 23) {
            return true
        }
        val lm = AppContext.getApplication().getSystemService("location") as LocationManager
        if (!lm.isProviderEnabled("gps") && !lm.isProviderEnabled("network")) {
            DialogUtil.showConfirm(
                requireActivity(),
                2131755425,
                2131755259,
                2131755087,
                object : ClickListener {
                    override fun onClick(view: View?) {
                        val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                        requireActivity().startActivity(intent)
                    }
                },
                null
            )
            return false
        }
        return true
    }

    /**
     * Bottom sheet, 90 % wide and 80 % high, whose content OfflineCommonDialogCallback binds for
     * the device id.
     */
    fun offlineCommonDialog(did: String) {
        val builder = BottomDialog.Builder(requireActivity())
        builder.setContentView(2131493018, OfflineCommonDialogCallback(this, did))
        builder.setMargin(0)
        builder.setWidthRatio(0.9f)
        builder.setHeightRatio(0.8f)
        builder.setGravity(80)
        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. The page stack is
     * cleared first, and the plugin is then opened inside lifecycleScope. Events with any other
     * action, or whose data is not a DeviceItem, are ignored.
     */
    @Subscribe
    fun onEvent(event: RouteEvent) {
        if ("start://dev" == event.action) {
            val device = event.data as? DeviceItem
            if (device != null) {
                PageStack.clearTop()
                lifecycleScope.launch {
                    deviceManipulator.openPlugin(device, msg = "Click_bind_device_enter_plugin")
                }
            }
        }
    }

    /**
     * Sticky, so the last dot state arrives as soon as the fragment registers. The dot shows only
     * when the event says so and the host is an IHomeView with the device tab selected; every
     * other case hides it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onInboxDot(e: InboxDotEvent) {
        isInboxDotVisible = e.show
        val show = isInboxDotVisible
        val activity = requireActivity()
        if (activity is IHomeView) {
            if (activity.isDeviceTabSelected()) {
                homeBinding.inboxDot.visibility = if (show) View.VISIBLE else View.GONE
            } else {
                homeBinding.inboxDot.visibility = View.GONE
            }
        } else {
            homeBinding.inboxDot.visibility = View.GONE
        }
    }

    /**
     * Sets the host window's alpha to 0.5; with no activity, nothing changes.
     */
    fun dimBackground() {
        val lp = activity?.window?.attributes
        lp?.alpha = 0.5f
        val window = activity?.window
        window?.attributes = lp
    }

    /**
     * Closes one of the two tracked dialogs by name, and only while it is still added; other names
     * are ignored.
     */
    @Subscribe
    fun onEvent(data: DialogDismissEvent) {
        if (data.name == "ProductAndServiceRecommendation") {
            val dialog = recommendDialog
            if (dialog != null && dialog.isAdded) {
                recommendDialog!!.dismiss()
            }
        } else if (data.name == "UserExpImprove") {
            val dialog = userExpDialog
            if (dialog != null && dialog.isAdded) {
                userExpDialog!!.dismiss()
            }
        }
    }

    /**
     * Runs on the main thread. It records the id, then starts the add flow for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddDeviceEvent) {
        pendingDid = event.did
        startAddDeviceFor(pendingDid)
    }

    /**
     * Types 1, 2 and 3 reload from the server, type 4 refreshes home data through updateHomeData,
     * and any other type is ignored.
     */
    @Subscribe
    fun onEvent(data: DeviceListEvent) {
        val type = data.type
        if (type == 2 || type == 3) {
            viewModel.getDataFromServer()
        } else if (type == 4) {
            viewModel.updateHomeData()
        } else if (type == 1) {
            viewModel.getDataFromServer()
        }
    }

    override fun hideLoading() {
    }

    /**
     * Name this page reports through viewName.
     */
    override fun viewName(): String {
        return "DevicesFragment"
    }

    /** The page's views take the current theme's colours. */
    override fun initViews() = applyTheme()

    /**
     * Holds the carousel's drawee view, which is the whole item view.
     */
    class PosterViewHolder(val posterView: SimpleDraweeView) : RecyclerView.ViewHolder(posterView)

}
