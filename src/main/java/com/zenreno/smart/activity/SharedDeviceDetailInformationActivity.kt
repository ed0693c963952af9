/*
 * Shows the list of users a device is shared with and lets the user add or remove shares. onCreate
 * reads the device id extra, looks the device up in HomeDevices, attaches DevicePresenter and asks
 * it to load that device. The presenter answers through the view callbacks, which fill the shared
 * section list or swap in an empty or error panel from a ViewStub. A confirmed row tap sends an
 * unshare request through the presenter. The activity stays registered on the SDK event bus from
 * onCreate to onDestroy, and each DeviceEvent reloads the same device.
 */
package com.zenreno.smart.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.adapter.DeviceSectionAdapter
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo as DeviceItem
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.view.ISharedDeviceDetailInformationView
import com.zenreno.smart.widget.ScrollListener
import com.zenreno.smart.widget.SpaceItemDecoration
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen
import com.zenreno.smart.utils.ToastUtil

import databinding.ActivitySharedDeviceDetailBinding
import databinding.IncludeToolbarBinding
import databinding.LayoutToolbarBinding
import event.DeviceChangeEvent
import event.DeviceEvent
import navigation.ActivityNavigator
import presenter.DevicePresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SharedDeviceDetailInformationActivity : BaseActivity(), ISharedDeviceDetailInformationView {

    companion object {
        const val DEFAULT_INDEX: Int = 0

        /** The older device page's menu: the device's share page. */
        @JvmStatic
        fun start(activity: android.app.Activity?, deviceId: String) {
            // A null activity starts nothing. The extra key must match the one onCreate reads, or
            // the page opens with no device.
            activity?.startActivity(Intent(activity, SharedDeviceDetailInformationActivity::class.java).putExtra("extra_device_id", deviceId))
        }
    }

    /**
     * Lazily created; it is attached in onCreate and detached in onDestroy, so view callbacks only
     * arrive while the activity exists.
     */
    private val mPresenter: DevicePresenter by lazy { DevicePresenter() }
    /**
     * The same list instance is handed to the adapter, so every change here needs
     * notifyDataSetChanged to show. When filled, index 0 is the header section and each later
     * entry is one user.
     */
    private val sectionList = arrayListOf<SectionBen<DeviceItem>>()
    private val mAdapter by lazy { DeviceSectionAdapter(sectionList) }
    /**
     * Holds the inflated empty panel so the ViewStub, which can inflate only once, is never
     * inflated twice.
     */
    private var emptyView: View? = null
    /**
     * Stays null when the extra is absent or HomeDevices finds no match; the menu, row taps and
     * change events then do nothing for it.
     */
    private var device: DeviceInfo? = null

    override fun viewName(): String = "SharedDeviceDetailInformationActivity"

    // Binds the layout's views; a missing view fails with its resource name
    private val mBinding: ActivitySharedDeviceDetailBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_shared_device_detail_information, null, false)
        // Updated before each lookup so that the first failing check names the view that is
        // missing. For example, if the recycler view is absent, the message carries
        // R.id.recycler_view's resource name.
        var missingId = R.id.include_toolbar
        val includeView: View? = ViewBindings.findChildViewById(view, R.id.include_toolbar)
        if (includeView != null) {
            val includeToolbar = IncludeToolbarBinding.bind(includeView)
            missingId = R.id.empty_stub
            val emptyStub = ViewBindings.findChildViewById(view, R.id.empty_stub) as ViewStub?
            if (emptyStub != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.layout_toolbar
                    val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.layout_toolbar)
                    if (toolbarView != null) {
                        val layoutToolbar = LayoutToolbarBinding.bind(toolbarView)
                        // The layout root is cast to LinearLayout, so a root of another type fails
                        // with ClassCastException here.
                        return@lazy ActivitySharedDeviceDetailBinding(
                            view as LinearLayout,
                            includeToolbar,
                            emptyStub,
                            recyclerView,
                            layoutToolbar
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    //获取传过来的id
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to mBinding, which inflates and checks the whole layout.
        setContentView(mBinding.root)
        intent.getStringExtra("extra_device_id")?.let { deviceId ->
            device = HomeDevices.find(deviceId)
        }
        mPresenter.attachView(this)
        initView()
        // initView runs first so any presenter callback finds the adapter and views already in
        // place.
        mPresenter.loadDevice(device)
        register()
    }

    private fun initView() {
        setupToolbar()
        setToolbarTitle(device?.name)
        with(mBinding) {
            layoutToolbar.ivMenu.setImageResource(R.drawable.icon_add)
            // The tap does nothing when no device was found.
            layoutToolbar.ivMenu.setOnClick {
                device?.let { device ->
                    val intent = Intent(this@SharedDeviceDetailInformationActivity, SharedDeviceToUserActivity::class.java)
                    intent.putExtra("extra_device_id", device.duid)
                    intent.putExtra("extra_device_name", device.name)
                    ActivityNavigator.start(this@SharedDeviceDetailInformationActivity, intent, -1, false)
                }
            }
            // Drops any sections left over before new results arrive.
            sectionList.clear()
            recyclerView.layoutManager = LinearLayoutManager(this@SharedDeviceDetailInformationActivity)
            recyclerView.adapter = mAdapter
            recyclerView.addItemDecoration(SpaceItemDecoration(3))
            mAdapter.setOnItemClickListener { data, child ->
                // A shared user's row (not the header) asks first; confirmed, the share ends at the cloud.
                val user = data ?: return@setOnItemClickListener
                val device = device ?: return@setOnItemClickListener
                // Only the positive button starts the unshare; any other choice closes the dialog
                // without a request.
                AppUiUtils.showConfirmDialog(this@SharedDeviceDetailInformationActivity, R.string.share_remove_sure) { _, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) mPresenter.unshare(device, user)
                }
            }
            recyclerView.addOnScrollListener(ScrollListener(this@SharedDeviceDetailInformationActivity))
        }
    }

    /**
     * Hides the list, the empty panel and the included toolbar, leaving only the toast.
     */
    override fun showDeviceInfo() {
        ToastUtil.showShortToast(this, R.string.selected_device_not_found)
        mBinding.recyclerView.visibility = View.GONE
        emptyView?.visibility = View.GONE
        mBinding.includeToolbar.root.visibility = View.GONE
    }

    override fun showEmptyState() {
        mBinding.recyclerView.visibility = View.GONE
        if (emptyView == null) {
            // inflate returns the stub's layout; only its cl_empty child is kept.
            emptyView = mBinding.emptyStub.inflate()?.findViewById<View>(R.id.cl_empty)
        }
        emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = getString(R.string.share_no_one)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_no_share_social)
        emptyView?.visibility = View.VISIBLE
        mBinding.includeToolbar.root.visibility = View.GONE
    }

    /**
     * Rebuilds the list as one header followed by one section per user. With two users the list
     * holds three entries. Each element is cast to DeviceItem?, so a null element becomes a
     * section with null data, and an element of another type throws.
     */
    override fun showSharedUsers(inviteUsers: List<*>) {
        sectionList.clear()
        sectionList.add(SectionBen(getString(R.string.share_with_others)))
        sectionList.addAll(inviteUsers.map { deviceItem -> SectionBen(deviceItem as DeviceItem?) })
        mBinding.recyclerView.visibility = View.VISIBLE
        mBinding.includeToolbar.root.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the backing list without notifying the adapter, and hides every panel.
     */
    override fun hideSharedUsers() {
        mBinding.recyclerView.visibility = View.GONE
        emptyView?.visibility = View.GONE
        sectionList.clear()
        mBinding.includeToolbar.root.visibility = View.GONE
    }

    override fun showMessage(resId: Int) {
        ToastUtil.showShortToast(this, resId)
    }

    /**
     * Uses the same one-time stub inflation as showEmptyState, but shows the network connection
     * image.
     */
    fun showNetworkError() {
        mBinding.recyclerView.visibility = View.GONE
        if (emptyView == null) {
            emptyView = mBinding.emptyStub.inflate()?.findViewById<View>(R.id.cl_empty)
        }
        emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = getString(R.string.selected_device_not_found)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_device_network_connection)
        emptyView?.visibility = View.VISIBLE
        mBinding.includeToolbar.root.visibility = View.GONE
    }

    override fun onUnshareSuccess() {
        ToastUtil.showShortToast(this, R.string.selected_device_not_found)
    }

    override fun showErrorMessage(errorMsg: String) {
        ToastUtil.showShortToast(this, errorMsg)
    }

    /**
     * Removes every section whose data's rruid equals memberId. The header's data is null, so it
     * always stays. Starting with a header and two users, one removal leaves size 2 and keeps the
     * list. A second removal leaves size 1, only the header, and switches to the empty state.
     */
    fun disableDevSuccess(memberId: String) {
        sectionList.removeAll { it.data?.rruid == memberId }
        if (sectionList.size == 1) {
            showEmptyState()
        }
        mAdapter.notifyDataSetChanged()
        // Tells other subscribers that this device's shares changed.
        device?.let { device ->
            SdkGlobals.eventBus.post(DeviceChangeEvent(device.duid))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
        unregister()
    }

    private fun register() {
        SdkGlobals.eventBus.register(this)
    }

    private fun unregister() {
        SdkGlobals.eventBus.unregister(this)
    }

    /**
     * Delivered on the main thread because the reload leads to view updates. It reloads the
     * already found device object rather than looking the id up again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeviceEvent) {
        mPresenter.loadDevice(device)
    }
}
