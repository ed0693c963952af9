/*
 * Shows the device shares this user has received as a sectioned list, and switches between that
 * list, an empty state and an error state. onCreateView builds the view binding once and reuses
 * it. initViews then attaches the adapter and, when the network is connected, shows a loading
 * dialog and requests received devices from the SDK with a callback built from the presenter. The
 * presenter is attached in onCreate and detached in onDestroy; the view-interface methods below
 * update the UI. The adapter shares dataList, so every change edits that list in place and ends in
 * notifyDataChanged.
 */
package com.zenreno.smart.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.R
import com.zenreno.smart.adapter.ReceivedDeviceAdapter
import com.zenreno.sdk.bean.ReceivedDeviceBean as BasicEntryState
import com.zenreno.smart.sdk.RRShareCommon
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.utils.NetworkUtil as MemberEntryState
import com.zenreno.smart.view.IReceivedDeviceListView
import com.zenreno.smart.widget.ScrollListener
import com.zenreno.smart.widget.SpaceItemDecoration as SpaceItemDecoration2
import androidx.recyclerview.widget.RecyclerView as SwipeRecyclerView
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen
import callback.RoomOrderCallback
import databinding.FragmentSharedDeviceBinding
import presenters.ReceivedDevicePresenter

class ReceivedDeviceFragment : BaseFragment(),  IReceivedDeviceListView {

    private val mPresenter: ReceivedDevicePresenter by lazy { ReceivedDevicePresenter() }
    private var emptyView:View? = null
    private lateinit var inflaterView:FragmentSharedDeviceBinding

    /**
     * Holds both data rows and header rows; initViews hands this same instance to the adapter, so
     * it must be mutated in place, never reassigned.
     */
    private val dataList: MutableList<SectionBen<BasicEntryState?>> = mutableListOf()
    private lateinit var  mAdapter : ReceivedDeviceAdapter

    override fun viewName(): String = "ReceivedDeviceFragment"

    override fun showEmptyView() {
        inflaterView.recyclerView.visibility = View.GONE
        if (emptyView == null){
            // A ViewStub can be inflated only once, so the result is cached here and reused by
            // showErrorView, which only changes the text and image.
            emptyView = inflaterView.stub.inflate()?.findViewById(R.id.empty_view)
        }
        emptyView?.findViewById<TextView>(R.id.tv_content_empty)?.text = getString(R.string.empty_data_hint)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_empty)
        emptyView?.visibility = View.VISIBLE
    }

    /**
     * A non-null list replaces every row, with each element cast to the bean and wrapped as a data
     * row. A null list changes nothing. An empty list ends in showEmptyView through
     * notifyDataChanged.
     */
    override fun showDeviceList(list: List<*>?) {
        if(list != null) {
            dataList.clear()
            dataList.addAll(list.map { SectionBen(it as BasicEntryState?) })
            inflaterView.recyclerView.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
            notifyDataChanged()
        }
    }

    override fun hideEmptyView() {
        inflaterView.recyclerView.visibility = View.GONE
        emptyView?.visibility = View.GONE
        // Hides both the list and the empty view, and also dismisses the loading dialog opened by
        // showLoading.
        hideLoading()
    }

    fun showErrorView() {
        inflaterView.recyclerView.visibility = View.GONE
        if (emptyView == null){
            emptyView = inflaterView.stub.inflate()?.findViewById(R.id.empty_view)
        }
        emptyView?.findViewById<TextView>(R.id.tv_content_empty)?.text = getString(R.string.load_error_hint)
        emptyView?.findViewById<ImageView>(R.id.iv_empty)?.setImageResource(R.drawable.ic_load_error)
        emptyView?.visibility = View.VISIBLE
    }

    override fun showErrorMessage(deviceId: String) {
        // Clears the preferences file named after the device id; the !! throws if the fragment has
        // no context at that moment.
        this.context?.getSharedPreferences(deviceId, Context.MODE_PRIVATE)!!
            .edit().clear().apply()
        val removeIndex = dataList.indexOfFirst { it.isHeader.not() && it.data?.duid == deviceId }
        // Only a match past index 0 is removed; -1 (no match) is skipped as well.
        if(removeIndex > 0) {
            dataList.removeAt(removeIndex)
            notifyDataChanged()
        }
    }

    override fun clearDevices() {
        // Only shows the load-error toast; dataList and the visible rows are left as they are.
        showToastRes(R.string.load_error_hint)
    }

    override fun initViews() {
        mAdapter = ReceivedDeviceAdapter(dataList)
        inflaterView.recyclerView.adapter = mAdapter
        inflaterView.recyclerView.layoutManager = LinearLayoutManager(context)
        val spaceSize = resources.getDimensionPixelSize(R.dimen.normal_space)
        // initViews runs on every onViewCreated while the binding is reused, so this guard stops a
        // second decoration and scroll listener from stacking up.
        if (inflaterView.recyclerView.itemDecorationCount == 0) {
            inflaterView.recyclerView.addItemDecoration(SpaceItemDecoration2(spaceSize))
            inflaterView.recyclerView.addOnScrollListener(ScrollListener(context))
        }

        mAdapter.listener = ReceivedShareListener(this)
        // When offline, no request is made and the error state is shown. Otherwise the loading
        // dialog stays open until hideLoading is reached, for example through onRefreshComplete or
        // hideEmptyView.
        if (!MemberEntryState.isNetworkConnected()) {
            (mPresenter.getView() as ReceivedDeviceFragment?)?.showErrorView()
        } else {
            mPresenter.getView()?.showLoading()
            RRHomeSdk.getHomeShare().getReceivedDevices(RoomOrderCallback(mPresenter, 5))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later calls return the cached root, first detaching it from its old parent, since a view
        // that still has a parent cannot be attached again.
        if (!this::inflaterView.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_shared_device, container, false)
            // Id of the first required child that is looked up, reported when it is missing
            var missingId = R.id.stub
            val stub = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as ViewStub?
            var recyclerView: SwipeRecyclerView? = null
            if (stub != null) {
                // Updated before the second lookup so that the exception names whichever view was
                // actually missing.
                missingId = R.id.recyclerView
                recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, missingId) as SwipeRecyclerView?
            }
            if (stub == null || recyclerView == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            inflaterView = FragmentSharedDeviceBinding(view as FrameLayout, stub, recyclerView)
        } else {
            (inflaterView.root.parent as? ViewGroup)?.removeView(inflaterView.root)
        }
        return inflaterView.root
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {
       AppUiUtils.showLoadingDialog(context, null)
    }
    override fun onPause() {
        super.onPause()
    }

    override fun hideLoading() {
        AppUiUtils.dismissDialog()
    }

    override fun onRefreshComplete() {
        hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    // Sorts the shares by status and time, then puts a header before the accepted and the other ones
    fun notifyDataChanged() {
        // Header rows are stripped first so that repeated calls rebuild the sections instead of
        // piling up headers.
        dataList.removeAll{ it.isHeader }
        if(dataList.isEmpty()){
            showEmptyView()
            return
        }
        // Sorts by status ascending, then by shareTime descending through negation; a missing time
        // counts as 0, so it sorts after real times within the same status.
        dataList.sortWith(compareBy<SectionBen<BasicEntryState?>>({ it.data?.status },
            { -(it.data?.shareTime ?: 0L) }))

        val acceptedIndex = dataList.indexOfFirst { it.data?.status == RRShareCommon.DeviceStatus.ACCEPTED }
        if(acceptedIndex >= 0) dataList.add(acceptedIndex, SectionBen(getString(R.string.active)))
        // Searched after the first insert, so the index already counts that header. Example: [X
        // accepted, Y, Z] becomes [H1, X, Y, Z], then Y is found at 2, giving [H1, X, H2, Y, Z].
        val unActiveIndex = dataList.indexOfFirst { it.data != null && it.data?.status != RRShareCommon.DeviceStatus.ACCEPTED }
        if( unActiveIndex >= 0) dataList.add(unActiveIndex, SectionBen(getString(R.string.no_active)))
        mAdapter.notifyDataSetChanged()
    }

    fun showToastMessage(message: String?) {
        // A null message is ignored and shows no toast.
        message?.let { com.zenreno.smart.utils.ToastUtil.showShortToast(context, it) }
    }

    fun showToastRes(resId: Int) {
        com.zenreno.smart.utils.ToastUtil.showShortToast(context, resId)
    }
}
