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

import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.R
import com.zenreno.smart.activity.DeviceActivity
import com.zenreno.smart.adapter.SharedDeviceAdapter
import com.zenreno.smart.sdk.DeviceInfo
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.AnalyticsConfig
import com.zenreno.smart.view.IShareDeviceListView
import com.zenreno.smart.widget.SpaceItemDecoration2
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.th3rdwave.safeareacontext.OooOO0O_2

import databinding.FragmentSharedDeviceBinding

import events.DeviceChangeEvent
import events.DeviceEvent

import presenter.SharedDevicePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedDeviceFragment : BaseFragment(), IShareDeviceListView {

    private lateinit var inflaterView: FragmentSharedDeviceBinding

    private lateinit var mAdapter: SharedDeviceAdapter
    private var emptyView: View? = null
    private val sections: MutableList<Any> = ArrayList()

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    override fun initView() {
        super.initView()
        // The adapter holds this same list, so later updates change it in place and then notify.
        mAdapter = SharedDeviceAdapter(sections)
        (inflaterView.recyclerView as RecyclerView).adapter = mAdapter
        (inflaterView.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(context)
        val spaceItemDecoration = resources.getDimensionPixelSize(2131165415)
        (inflaterView.recyclerView as RecyclerView).addItemDecoration(SpaceItemDecoration2(spaceItemDecoration))

        // Header rows and tags that are not a SectionBen holding a DeviceInfo are ignored.
        mAdapter.onItemClickListener = OnItemClickListener { _, view, position ->
            val sectionBen = view.tag as? BaseSectionAdapter.SectionBen<*> ?: return@OnItemClickListener
            if (!sectionBen.isSection) {
                val device = sectionBen.`object` as? DeviceInfo ?: return@OnItemClickListener
                val intent = Intent(context, DeviceActivity::class.java)
                intent.putExtra("device", device)
                startActivity(intent)
            }
        }

        mPresenter.loadDevices()

        // Change events are received only from here until onPause, and each one reloads the list.
        SdkGlobals.register(this)
    }

    /**
     * The presenter is built on first use, which is attachView in onCreate.
     */
    private val mPresenter: SharedDevicePresenter by lazy { SharedDevicePresenter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives the view, so a recreated view reuses the same hierarchy. The root
        // must first leave its old parent, because Android refuses to add a view that already has
        // one.
        if ( ::inflaterView.isInitialized.not() ) {
            // Root FrameLayout holding the empty-view stub and the device list
            val view = inflater.inflate(2131493064, container, false)
            // A missing view fails at once, with its resource name in the message.
            val viewStub = OooO0OO_2.OooOOOo(2131296709, view) as ViewStub?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131296709)
                )
            val recyclerView = OooO0OO_2.OooOOOo(2131297268, view) as RecyclerView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131297268)
                )
            inflaterView = FragmentSharedDeviceBinding(view as FrameLayout, viewStub, recyclerView, 1)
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

    override fun onPause() {
        super.onPause()
        mPresenter.detachView()
        SdkGlobals.unregister(this)
    }

    override fun showDeviceList(deviceList: MutableList<DeviceInfo>?) {
        // A null list leaves the current rows as they are.
        deviceList ?: return
        // Shared devices come first, then the rest. A header is added only when its group is not
        // empty. For example, one shared and two other devices give five rows: header, shared,
        // header, device, device.
        sections.clear()
        val sharedDeviceList: MutableList<DeviceInfo> = ArrayList()
        for (deviceInfo in deviceList) {
            if (deviceInfo.isShared) sharedDeviceList.add(deviceInfo)
        }
        val localSharedSectionList: MutableList<BaseSectionAdapter.SectionBen<*>> =
            ArrayList(sharedDeviceList.size)
        for (deviceInfo in sharedDeviceList) localSharedSectionList.add(
            BaseSectionAdapter.SectionBen(deviceInfo)
        )
        if (localSharedSectionList.isNotEmpty()) {
            // Header above the shared devices
            sections.add(
                BaseSectionAdapter.SectionBen(
                    getString(2131820606))
            )
            sections.addAll(localSharedSectionList)
        }
        val localList: MutableList<DeviceInfo> = ArrayList()
        for (deviceInfo in deviceList) {
            if (deviceInfo.isShared.not()) {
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
                BaseSectionAdapter.SectionBen(
                    getString(2131821042))
            )
            sections.addAll(localSectionList)
        }
        // An empty list still shows the list, with no rows and no empty view.
        emptyView?.visibility = View.GONE
        (inflaterView.recyclerView as RecyclerView).visibility = View.VISIBLE
        mAdapter.notifyDataSetChanged()

    }

    override fun showEmptyView() {
        (inflaterView.recyclerView as RecyclerView).visibility = View.GONE
        // A ViewStub can inflate only once, so the inflated view is kept and reused by both empty
        // states.
        if (emptyView == null) {
            emptyView = (inflaterView.viewStub as ViewStub).inflate()?.findViewById(R.id.emptyView)
        }
        emptyView?.findViewById<TextView>(R.id.info_tv)?.text = getString(2131821032)
        emptyView?.findViewById<ImageView>(R.id.empty_iv)?.setImageResource(2131231283)
        emptyView?.visibility = View.VISIBLE
    }

    override fun showNoDevices() {
        (inflaterView.recyclerView as RecyclerView).visibility = View.GONE
        if (emptyView == null) {
            emptyView = (inflaterView.viewStub as ViewStub).inflate()?.findViewById(R.id.emptyView)
        }
        emptyView?.findViewById<TextView>(R.id.info_tv)?.text = getString(2131821027)
        emptyView?.findViewById<ImageView>(R.id.empty_iv)?.setImageResource(2131231282)
        emptyView?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        AnalyticsConfig.dismissLoading(context)
    }

    override fun showToast(resId: Int) {
        OooOO0O_2.o0OoOo0(context, resId)
    }

    /**
     * Events are delivered on the main thread because the handler ends up touching views.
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
