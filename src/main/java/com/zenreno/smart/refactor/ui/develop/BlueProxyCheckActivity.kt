/*
 * Hosts a Bluetooth test screen. It looks up the screen's child views into an EditFormBinding,
 * attaches click handlers to three text views, and fills two RecyclerViews: one for scan results
 * and one for the cloud device list. Five properties of the view model's state are each collected
 * only while the activity is at least STARTED, and each change is passed to a handler or list
 * updater chosen by an integer index. View model events are collected separately. On a final
 * destroy it disconnects and stops scanning.
 */
package com.zenreno.smart.refactor.ui.develop

import com.zenreno.smart.R
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.PropertyFlow
import com.zenreno.smart.utils.LogUtils
import app.ui.binding.EditFormBinding
import includebinding.IncludedLayoutBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.logging.Logger2

class BlueProxyCheckActivity @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int = R.layout.blue_proxy_check
) : HiltBaseActivity(0){
    private val logTag: String = "BlueProxyCheckActivity"

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes;
     * onDestroy relies on this.
     */
    val viewModel: BlueProxyCheckViewModel by viewModels()
    override fun isTrackingEnabled(): Boolean = false
    override fun viewIdentifier(): String = logTag
    /**
     * Returns the constructor's layout id, which defaults to blue_proxy_check.
     */
    override val layoutResId: Int get() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "蓝牙加密测试"
        setToolbarNavigation(null)
        // Every lookup below searches under this view, and it is later cast to LinearLayout as the
        // binding root.
        val rootView = this.findViewById<View>(R.id.baseline_check_activity)
        // Bind every required child view; a missing one stops binding and is reported below
        var missingId = 0
        // The labelled run block returns null at the first failed lookup, so missingId still holds
        // the id that failed.
        val bindline = run bind@{
            missingId = R.id.bt_cloud_list
            // The cast to a nullable type lets a missing view through as null, but a view of the
            // wrong type throws ClassCastException instead of being reported as missing.
            val btCloudList = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = R.id.cl_scan
            // These ConstraintLayout lookups only check that the view exists; the result is not
            // kept.
            androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.bt_disconnect
            val btDisconnect = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = R.id.bt_start_scan
            val btStartScan = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = R.id.et_remote_x
            val firstInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as EditText? ?: return@bind null
            missingId = R.id.et_remote_y
            val secondInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as EditText? ?: return@bind null
            missingId = R.id.et_remote_duration
            val thirdInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as EditText? ?: return@bind null
            missingId = R.id.et_packet_count
            val fourthInput = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as EditText? ?: return@bind null
            missingId = R.id.cl_remote
            androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as ConstraintLayout? ?: return@bind null
            missingId = R.id.cl_send
            androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as ConstraintLayout? ?: return@bind null
            val root = rootView as LinearLayout
            // Literal resource ids are looked up and checked the same way as the named ones.
            missingId = 2131297066
            val bluescanrv = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as RecyclerView? ?: return@bind null
            missingId = 2131297067
            val bluelistrv = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as RecyclerView? ?: return@bind null
            missingId = 2131297222
            // The included view is accepted as any View type, and the IncludedLayoutBinding built
            // from it is not kept.
            val includedView: View = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind null
            IncludedLayoutBinding.bind(includedView)
            missingId = 2131297250
            val firstText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = 2131297266
            val secondText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = R.id.tv_message
            val thirdText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = 2131297299
            val fourthText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = 2131297305
            val fifthText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = 2131297320
            val sixthText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            missingId = 2131297321
            val seventhText = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, missingId) as TextView? ?: return@bind null
            // The binding is built only after every lookup above has succeeded.
            EditFormBinding(
                root, btCloudList, btDisconnect, btStartScan, firstInput, secondInput, thirdInput,
                fourthInput, bluescanrv, bluelistrv, firstText, secondText, thirdText, fourthText,
                fifthText, sixthText, seventhText
            )
        }
        // A null binding means a lookup failed, and the message names that id's resource, for
        // example the name of bt_disconnect when that view is absent.
        if (bindline == null) {
            throw NullPointerException("Missing required view with ID: " + rootView!!.resources.getResourceName(missingId))
            return
        }
        // Each click creates a new handler with indices 0, 1 and 2 for the three text views.
        bindline.titleText.setClickAction { BlueProxyCheckClickHandler(this, 0).invoke(it) }
        bindline.labelText.setClickAction { BlueProxyCheckClickHandler(this, 1).invoke(it) }
        bindline.subtitleText.setClickAction { BlueProxyCheckClickHandler(this, 2).invoke(it) }

        // 蓝牙扫描列表
        bindline.firstList.layoutManager = LinearLayoutManager(this)
        // The scan adapter's handler receives both the binding and the adapter itself.
        val blueScanListAdapter = DeviceScanAdapter()
        blueScanListAdapter.clickListener = ScanActionHandler(bindline,blueScanListAdapter,this)
        bindline.firstList.adapter = blueScanListAdapter

        // 云端添加的列表
        bindline.secondList.layoutManager = LinearLayoutManager(this)
        // Item click and share go to ScanActionHandler with indices 1 and 2. Delete, rename and
        // remove go to BlueProxyCheckClickHandler with indices 3, 4 and 5.
        val blueCloudListAdapter = DeviceListAdapter()
        blueCloudListAdapter.onItemClickListener = ScanActionHandler(bindline,this,1)
        blueCloudListAdapter.onDeleteListener = BlueProxyCheckClickHandler(this,3)
        blueCloudListAdapter.onShareListener = ScanActionHandler(bindline,this,2)
        blueCloudListAdapter.onRenameListener = BlueProxyCheckClickHandler(this,4)
        blueCloudListAdapter.onRemoveListener = BlueProxyCheckClickHandler(this,5)
        bindline.secondList.adapter = blueCloudListAdapter

        // 监听 UI 状态
        PropertyFlow(
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            InboxCheckUiState::isLoading
        ).distinctUntilChanged()
            .catch { Logger2.error(InboxCheckUiState::class.java.simpleName, it.toString())
                // The first flow sends isLoading to handler index 6. After catch logs an error,
                // this flow completes, so isLoading stops updating. Only Exception subclasses also
                // reach LogUtils; any other Throwable goes only to Logger2.
                if (it is Exception) LogUtils.exception("activity", it)}
            .onEach { BlueProxyCheckClickHandler(this,6).invoke(it) }
            .launchIn(lifecycleScope)
        // Each property flow follows the same pattern. flowWithLifecycle stops collecting below
        // STARTED and restarts at STARTED, and distinctUntilChanged drops repeated values, so a
        // handler runs only when its property changes.
        PropertyFlow(
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            InboxCheckUiState::scanResult
        ).distinctUntilChanged()
            .catch { Logger2.error(InboxCheckUiState::class.java.simpleName, it.toString())
                // scanResult changes go to the updater with index 0.
                if (it is Exception) LogUtils.exception("activity", it)}
            .onEach { DeviceListUiUpdater(bindline,0).invoke(it) }
            .launchIn(lifecycleScope)
        PropertyFlow(
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            InboxCheckUiState::sendInfo
        ).distinctUntilChanged()
            .catch { Logger2.error(InboxCheckUiState::class.java.simpleName, it.toString())
                    // sendInfo changes go to the updater with index 1.
                    if (it is Exception) LogUtils.exception("activity", it) }
            .onEach { DeviceListUiUpdater(bindline,1).invoke(it) }
            .launchIn(lifecycleScope)
        PropertyFlow(
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            InboxCheckUiState::receiveInfo
        ).distinctUntilChanged()
            .catch { Logger2.error(InboxCheckUiState::class.java.simpleName, it.toString())
                    // receiveInfo changes go to the updater with index 2.
                    if (it is Exception) LogUtils.exception("activity", it)}
            .onEach { DeviceListUiUpdater(bindline,2).invoke(it) }
            .launchIn(lifecycleScope)
        // Unlike the state flows, events are not gated by lifecycle or guarded by catch, so they
        // are collected even while stopped, until lifecycleScope is cancelled on destroy.
        viewModel.events
            .onEach { handleEvent(it) }
            .launchIn(lifecycleScope)
        // uiDeviceBeans changes go to the updater with index 3.
        PropertyFlow(
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED),
            InboxCheckUiState::uiDeviceBeans
        ).distinctUntilChanged()
            .catch { Logger2.error(InboxCheckUiState::class.java.simpleName, it.toString())
                    if (it is Exception) LogUtils.exception("activity", it)}
            .onEach { DeviceListUiUpdater(bindline,3).invoke(it) }
            .launchIn(lifecycleScope)
    }

    // Events from the view model currently trigger no UI reaction
    private fun handleEvent(event: Any) {
    }

    companion object {
        const val DEFAULT_FLAGS3 = 0
    }

    /**
     * The view model disconnects before it stops scanning, and both calls run before the base
     * class's teardown.
     */
    override fun onDestroy() {
        // Configuration changes are skipped here, so a rotation keeps the connection and scan
        // that the surviving view model still holds.
        if (!isChangingConfigurations) {
            viewModel.disconnect()
            viewModel.blueStopScan()
        }
        super.onDestroy()
    }
}
