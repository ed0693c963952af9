/*
 * Shows the user's devices in one list split into a shared section and an own-devices section,
 * each with a header row, and opens a detail screen when a device row is tapped. A presenter loads
 * the devices, and the fragment, as its attached view, rebuilds the list in showDeviceList or
 * swaps it for a lazily inflated empty view. The view binding is kept across view recreation, so
 * the same RecyclerView and its decoration are reused. Device change events from the SDK event bus
 * trigger a reload for as long as the view exists.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import baseadapter.OnItemClickListener

import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.activity.SharedDeviceDetailInformationActivity
import com.zenreno.smart.adapter.SharedDeviceAdapter
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.view.IShareDeviceListView
import com.zenreno.smart.widget.SpaceItemDecoration as SpaceItemDecoration2
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.utils.ToastUtil

import databinding.FragmentSharedDeviceBinding

import event.DeviceChangeEvent
import event.DeviceEvent

import presenter.SharedDevicePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedDeviceFragment : BaseFragment(), IShareDeviceListView {

    /**
     * Built once in onCreateView and reused on later view creations, so the RecyclerView, its
     * adapter and the empty-view stub survive view recreation.
     */
    private lateinit var inflaterView: FragmentSharedDeviceBinding

    private lateinit var mAdapter: SharedDeviceAdapter
    private var emptyView: View? = null
    /**
     * Mixed list of header and device SectionBen rows that the adapter reads directly;
     * showDeviceList clears and refills it in place, so the adapter keeps seeing the same
     * instance.
     */
    private val sections: MutableList<Any> = ArrayList()

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Runs from onViewCreated on every view creation. Adapter and layout manager are set before
     * loading starts because showDeviceList notifies mAdapter.
     */
    override fun initViews() {
        mAdapter = SharedDeviceAdapter(sections)
        (inflaterView.recyclerView as RecyclerView).adapter = mAdapter
        (inflaterView.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        val spaceItemDecoration = resources.getDimensionPixelSize(2131165415)
        // The reused RecyclerView keeps its decoration from an earlier view, so without this check
        // each recreation would add another and widen the spacing.
        if ((inflaterView.recyclerView as RecyclerView).itemDecorationCount == 0) {
            (inflaterView.recyclerView as RecyclerView).addItemDecoration(SpaceItemDecoration2(spaceItemDecoration))
        }

        // Rows carry their SectionBen in the view tag; header rows, rows with another tag and rows
        // whose data is not a DeviceInfo do nothing. Device rows pass the device's duid under
        // "extra_device_id".
        mAdapter.onItemClickListener = OnItemClickListener { _, view, position ->
            val sectionBen = view.tag as? BaseSectionAdapter.SectionBen<*> ?: return@OnItemClickListener
            if (!sectionBen.isHeader) {
                val device = sectionBen.data as? DeviceInfo ?: return@OnItemClickListener
                val intent = Intent(context, SharedDeviceDetailInformationActivity::class.java)
                intent.putExtra("extra_device_id", device.duid)
                startActivity(intent)
            }
        }

        mPresenter.loadDevices()

        // Change events are received from here until the view goes, and each one reloads the list.
        SdkGlobals.eventBus.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.attachView(this)
        initViews()
    }

    /**
     * Lazy, so it is first created by the attachView call in onCreate.
     */
    private val mPresenter: SharedDevicePresenter by lazy { SharedDevicePresenter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // First call inflates the layout and fails with NullPointerException if the stub or list
        // child is missing.
        if ( ::inflaterView.isInitialized.not() ) {
            // Root FrameLayout holding the empty-view stub and the device list
            val view = inflater.inflate(2131493064, container, false)
            val viewStub = ViewBindings.findChildViewById(view, R.id.stub) as ViewStub?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.stub)
                )
            val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
                )
            inflaterView = FragmentSharedDeviceBinding(view as FrameLayout, viewStub, recyclerView)
        }else{
            (inflaterView.root.parent as ViewGroup?)?.removeView(inflaterView.root)
        }
        return inflaterView.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(this)
    }

    override fun showLoading() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView and the register call in initViews, so no reload reaches this
        // fragment after its view is gone.
        mPresenter.detachView()
        SdkGlobals.eventBus.unregister(this)
    }

    /**
     * A null list leaves everything unchanged; entries that are not DeviceInfo are dropped.
     * Example: A (shared), B, C gives [shared header, A, own header, B, C]. With no shared devices
     * the shared header is left out. An empty list clears the rows but still shows the
     * RecyclerView.
     */
    override fun showDeviceList(devices: List<*>?) {
        val deviceList = devices?.filterIsInstance<DeviceInfo>() ?: return
        sections.clear()
        val sharedDeviceList: MutableList<DeviceInfo> = ArrayList()
        for (deviceInfo in deviceList) {
            if (deviceInfo.isShared()) sharedDeviceList.add(deviceInfo)
        }
        val localSharedSectionList: MutableList<BaseSectionAdapter.SectionBen<*>> =
            ArrayList(sharedDeviceList.size)
        for (deviceInfo in sharedDeviceList) localSharedSectionList.add(
            BaseSectionAdapter.SectionBen(deviceInfo)
        )
        if (localSharedSectionList.isNotEmpty()) {
            // Header above the shared devices
            sections.add(
                BaseSectionAdapter.SectionBen<DeviceInfo>(
                    getString(2131820606))
            )
            sections.addAll(localSharedSectionList)
        }
        val localList: MutableList<DeviceInfo> = ArrayList()
        for (deviceInfo in deviceList) {
            if (deviceInfo.isShared().not()) {
                localList.add(deviceInfo)
            }
        }
        val localSectionList: MutableList<BaseSectionAdapter.SectionBen<*>> =
            ArrayList(localList.size)
        for (deviceInfo in localList) localSectionList.add(
            BaseSectionAdapter.SectionBen(
                deviceInfo
            )
        )
        if (localSectionList.isNotEmpty()) {
            // Header above the devices that are not shared
            sections.add(
                BaseSectionAdapter.SectionBen<DeviceInfo>(
                    getString(R.string.share_own_devices))
            )
            sections.addAll(localSectionList)
        }
        // Hides an empty view left from an earlier empty result.
        emptyView?.visibility = View.GONE
        (inflaterView.recyclerView as RecyclerView).visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()

    }

    override fun showEmptyView() {
        (inflaterView.recyclerView as RecyclerView).visibility = View.GONE
        // A ViewStub can inflate only once, so the found empty view is cached and reused by both
        // empty-state methods.
        if (emptyView == null) {
            emptyView = (inflaterView.stub as ViewStub).inflate()?.findViewById(R.id.empty_view)
        }
        emptyView?.findViewById<TextView>(R.id.tv_content_empty)?.text = getString(R.string.share_no_devices)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(2131231283)
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * Same flow as showEmptyView, but with its own text and image; it does not override anything
     * from the view interface.
     */
    fun showNoDevices() {
        (inflaterView.recyclerView as RecyclerView).visibility = View.GONE
        if (emptyView == null) {
            emptyView = (inflaterView.stub as ViewStub).inflate()?.findViewById(R.id.empty_view)
        }
        emptyView?.findViewById<TextView>(R.id.tv_content_empty)?.text = getString(2131821027)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(2131231282)
        emptyView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        AppUiUtils.dismissDialog()
    }

    override fun showToast(resId: Int) {
        ToastUtil.showShortToast(context, resId)
    }

    /**
     * Delivered on the main thread, so the reload and the list update it leads to run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceListEvent: DeviceChangeEvent) {
        mPresenter.loadDevices()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(deviceEvent: DeviceEvent) {
        mPresenter.loadDevices()
    }

    override fun viewName(): String {
        return "SharedDeviceFragment"
    }


}
