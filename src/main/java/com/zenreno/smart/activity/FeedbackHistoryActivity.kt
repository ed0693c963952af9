/*
 * Shows the user's feedback history as a list, with an edit mode in which entries can be checked
 * and deleted. onCreate binds the layout and wires the adapter and buttons. Then, if a network is
 * available and a user is signed in, it enqueues a GET request whose callback is built on the
 * presenter. The view methods below switch between the list, a shared empty or error panel, and
 * toasts. mDatas is changed in place, after which the adapter is notified and the delete button
 * and select-all box are recomputed from it.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.FeedbackLoadCallback
import androidx.viewbinding.ViewBindings
import com.zenreno.internal.common.util.store.ErrorMessages
import com.zenreno.smart.R
import com.zenreno.smart.adapter.FeedbackHistoryAdapter
import com.zenreno.smart.refactor.extensions.setOnSafeClick
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.bean.FeedbackContent
import com.zenreno.smart.sdk.model.RequestFactory
import com.zenreno.smart.sdk.model.ResponseHandler
import com.zenreno.smart.utils.NetworkUtil as NetworkUtils
import uikit.ThemeUtils
import com.zenreno.smart.view.IFeedbackHistoryView
import com.zenreno.smart.widget.SpaceItemDecoration
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen
import com.zenreno.smart.utils.ToastUtil

import provider.ModelProvider
import com.zenreno.smart.utils.DialogUtil as DialogUtils
import event.FeedbackDeletedEvent
import events.FeedbackDotEvent
import databinding.ActivityFeedbackHistoryBinding
import databinding.IncludeToolbarBinding
import databinding.LayoutToolbarBinding
import databinding.ToolbarBinding
import app.network.UserSession as UserManager
import presenter.DeleteFeedbacksAction
import presenter.FeedbackHistoryPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反馈历史
 */
class FeedbackHistoryActivity : BaseActivity(), IFeedbackHistoryView {
    /**
     * Set by the load, reset and failure callbacks; onBackPressed posts the dot event only when
     * this is true.
     */
    private var hasItems = false

    /**
     * Each entry wraps one FeedbackContent in a SectionBen; the adapter is built with this list,
     * and the code notifies it after every change.
     */
    private val mDatas by lazy {
        ArrayList<SectionBen<FeedbackContent>>()
    }
    private val mPresenter by lazy {
        FeedbackHistoryPresenter()
    }
    private val mFeedbackAdapter by lazy {
        FeedbackHistoryAdapter(mDatas)
    }

    // 0: editing (selection and delete bar shown), 1: browsing
    private var editState = 1
        set(value) {
            // Stored modulo 2, so incrementing toggles: 0 + 1 gives 1, and 1 + 1 gives 2, which is
            // stored as 0.
            field = value % 2
        }

    // Binds the inflated layout; fails naming the first required view that is missing
    private val mBinding: ActivityFeedbackHistoryBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated without a parent; the root is later cast to LinearLayout and passed to
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_feedback_history, null, false)
        // id is updated before each lookup so that the exception below names the view whose lookup
        // returned null.
        var id = R.id.btn_delete_all
        val btnDeleteAll = ViewBindings.findChildViewById(view, R.id.btn_delete_all) as TextView?
        if (btnDeleteAll != null) {
            id = R.id.btn_select_all
            val btnSelectAll = ViewBindings.findChildViewById(view, R.id.btn_select_all) as CheckBox?
            if (btnSelectAll != null) {
                id = R.id.layout
                val layout = ViewBindings.findChildViewById(view, R.id.layout) as FrameLayout?
                if (layout != null) {
                    id = R.id.toolbar
                    val toolbarView: View? = ViewBindings.findChildViewById(view, R.id.toolbar)
                    if (toolbarView != null) {
                        val toolbar = ToolbarBinding(toolbarView as ImageView, 1)
                        id = R.id.rl_content
                        // rl_content is only checked for presence and is not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.rl_content) as RelativeLayout?) != null) {
                            id = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.layout_toolbar
                                val layoutToolbarView: View? = ViewBindings.findChildViewById(view, R.id.layout_toolbar)
                                if (layoutToolbarView != null) {
                                    val layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView)
                                    id = R.id.include_toolbar
                                    val includeToolbarView: View? = ViewBindings.findChildViewById(view, R.id.include_toolbar)
                                    if (includeToolbarView != null) {
                                        val includeToolbar = IncludeToolbarBinding.bind(includeToolbarView)
                                        return@lazy ActivityFeedbackHistoryBinding(view as LinearLayout, btnDeleteAll, btnSelectAll, layout,
                                            toolbar, recyclerView, layoutToolbar, includeToolbar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; for example, a missing recycler_view puts that resource
        // name in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Shows the empty panel with the empty-feedback image and title and hides the list and its
     * toolbar; updateEmptyView then hides the menu icon and the delete bar.
     */
    override fun onHistoryReset() {
        hasItems = true
        setViewVisible(mBinding.includeToolbar.root)
        setViewGone(mBinding.recyclerView)
        setViewGone(mBinding.toolbar.root)
        mBinding.includeToolbar.image.setImageResource(R.drawable.ic_feedback_empty)
        mBinding.includeToolbar.title.text = getString(com.zenreno.smart.resources.R.string.feedback_empty_title)
        updateEmptyView()
    }

    /**
     * Hides the list, its toolbar and the empty panel alike, and shows the message for the code as
     * a toast.
     */
    override fun onHistoryFailed(code: Int) {
        hasItems = false
        setViewGone(mBinding.recyclerView)
        setViewGone(mBinding.toolbar.root)
        setViewGone(mBinding.includeToolbar.root)
        ToastUtil.showShortToast(this, ErrorMessages.getMessage(code))
    }
    /**
     * Reuses the empty panel with a network-error image and text, leaving hasItems and mDatas
     * unchanged.
     */
    override fun showNoNetwork() {
        setViewVisible(mBinding.includeToolbar.root)
        setViewGone(mBinding.recyclerView)
        setViewGone(mBinding.toolbar.root)

        mBinding.includeToolbar.image.setImageResource(R.drawable.ic_network_error)
        mBinding.includeToolbar.title.text = getString(com.zenreno.smart.resources.R.string.global_network_error)
    }
    /**
     * Replaces the list contents wholesale, so a repeated load does not duplicate entries; the
     * menu icon is shown only when the result is non-empty.
     */
    override fun onHistoryLoaded(history: List<FeedbackContent>) {
        hasItems = true
        setViewVisible(mBinding.recyclerView)
        setViewVisible(mBinding.toolbar.root)
        setViewGone(mBinding.includeToolbar.root)
        mDatas.clear()
        mDatas.addAll(history.map { SectionBen(it) })
        mFeedbackAdapter.notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * Removes the entries that are still checked; if none remain, the empty panel replaces the
     * list.
     */
    override fun deleteFeedbackSuccess() {
        mDatas.removeIf { it.data?.isChecked == true }
        mFeedbackAdapter.notifyDataSetChanged()
        if (mDatas.isEmpty()) onHistoryReset()
        updateDeleteButton()
        updateSelectAllCheckbox()
    }

   /**
    * Applies editState to the menu icon, delete bar, navigation bar colour, adapter and list
    * margins; entering edit mode (0) unchecks every entry first, so each new selection starts
    * empty.
    */
   private fun updateEditMode() {
        mBinding.layoutToolbar.ivMenu.isSelected = editState == 0
        if (editState == 0) mDatas.forEach { it.data?.isChecked = false }
        mBinding.layout.visibility = if (editState == 0) View.VISIBLE else View.GONE
        window.navigationBarColor = ThemeUtils.getAttrColor(this, if (editState == 0) com.horcrux.svg.R.attr.colorPrimary else R.attr.colorPageBackground, 0)
       mFeedbackAdapter.editState = editState
       mFeedbackAdapter.notifyDataSetChanged()
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // In edit mode the list gets a dp_72 bottom margin to leave room for the delete bar; in
        // browse mode the margin is zero.
        layoutParams.setMargins(0, 0, 0, if (editState == 0) resources.getDimension(R.dimen.dp_72).toInt() else 0)
        layoutParams.marginStart = 0
        layoutParams.marginEnd = 0
        mBinding.recyclerView.layoutParams = layoutParams
        updateDeleteButton()
        updateSelectAllCheckbox()
    }

    /**
     * Acts only on an empty list, hiding the delete bar and restoring the page-background
     * navigation colour; editState itself is not changed.
     */
    private fun updateEmptyView() {
        mBinding.layoutToolbar.ivMenu.visibility = if (mDatas.isNotEmpty()) View.VISIBLE else View.GONE
        if (mDatas.isEmpty()) {
            mBinding.layout.visibility = View.GONE
            window.navigationBarColor = ThemeUtils.getAttrColor(this, R.attr.colorPageBackground, 0)
        }
    }

    private fun updateDeleteButton() {
        // Enabled when at least one entry is checked; entries with null data never count.
        mBinding.btnDeleteAll.isEnabled = mDatas.indexOfFirst { it.data?.isChecked == true } >= 0
    }

    private fun updateSelectAllCheckbox() {
        // Checked when no entry is explicitly unchecked; on an empty list indexOfFirst returns -1,
        // so the box ends up checked.
        mBinding.btnSelectAll.isChecked = mDatas.indexOfFirst { it.data?.isChecked == false } < 0
    }

    override fun onBackPressed() {
        // In edit mode the back key only leaves edit mode (0 + 1 gives 1) instead of closing the
        // screen.
        if (editState % 2 == 0) {
            editState += 1
            updateEditMode()
        } else {
            // Before closing, tells subscribers whether any remaining entry has status 1.
            if (hasItems) SdkGlobals.eventBus.post(FeedbackDotEvent(mDatas.indexOfFirst { it.data?.status == 1 } >= 0))
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Restores the saved mode before any data arrives, so this only sets up the views and the
        // adapter's editState.
        savedInstanceState?.let {
            editState = it.getInt(EXTRA_EDIT_STATE)
            updateEditMode()
        }
        initPresenter()
        mPresenter.attachView(this)
        mBinding.layoutToolbar.ivMenu.setImageResource(com.zenreno.smart.uicomponents.R.drawable.ic_delete_bin)
        // Tapping the bin icon toggles between edit and browse mode.
        mBinding.layoutToolbar.ivMenu.setOnSafeClick {
            editState += 1
            updateEditMode()
        }
        setTitle(R.string.feedback_history)
        setToolbarListener(ToolbarClickListener(this, 8))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = mFeedbackAdapter
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(2))
        mFeedbackAdapter.itemClickListener = ItemClickListener(this, 3)
        // Per-row check changes keep the delete button and the select-all box in step.
        mFeedbackAdapter.checkListener = { updateDeleteButton(); updateSelectAllCheckbox() }
        mBinding.btnSelectAll.setOnSafeClick {
            // Copies the checkbox's current state to every entry, then redraws the list.
            mDatas.forEach { it.data?.isChecked = mBinding.btnSelectAll.isChecked }
            mFeedbackAdapter.notifyDataSetChanged()
            updateDeleteButton()
        }
        mBinding.btnDeleteAll.setOnSafeClick {
            // Entries with a null id are sent as 0.
            val feedbackIds = mDatas.filter { it.data?.isChecked == true }.map { it.data?.id ?: 0 }.toTypedArray()
            // Without a network only a toast appears; otherwise deletion waits for the user to
            // confirm the dialog.
            if (!NetworkUtils.isNetworkAvailable()) {
                (mPresenter.getAttachedView() as IFeedbackHistoryView?)?.showToast(com.zenreno.smart.resources.R.string.global_network_error)
            } else {
                DialogUtils.showConfirmDialog(mPresenter.getAttachedContext() as FragmentActivity, R.string.feedback_delete_confirm, true,
                    DeleteFeedbacksAction(mPresenter, feedbackIds))
            }
        }
        mBinding.btnDeleteAll.isEnabled = false
        updateSelectAllCheckbox()
        updateDeleteButton()
        // With no network the error panel is shown and nothing is requested.
        if (!NetworkUtils.isNetworkAvailable()) {
            (mPresenter.getAttachedView() as IFeedbackHistoryView?)?.showNoNetwork()
        } else {
            (mPresenter.getAttachedView() as IFeedbackHistoryView?)?.showLoading()
            RRSdkManager.getFeedback()
            val callback = FeedbackLoadCallback(mPresenter, 4)
            val model = ModelProvider.getSdkModel()
            val user = UserManager.getInstance().getCurrentUser()
            // With no signed-in user, the callback is failed at once with a fixed code and an
            // empty message, onNotLoggedIn is called, and no request is sent.
            if (user == null) {
                callback.onFailure(2010, "")
                SdkGlobals.onNotLoggedIn()
            } else {
                val request = RequestFactory.create(user, "getFeedbackHistory")
                request.method = "get"
                val handler = ResponseHandler(callback, model, 1)
                model.apiClient.enqueue(request, FeedbackContent::class.java, handler)
            }
        }
        // Registered last and unregistered in onDestroy, so onEvent is delivered on the main
        // thread while the screen exists.
        SdkGlobals.eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SdkGlobals.eventBus.unregister(this)
        mPresenter.detachView()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedbackDeletedEvent) {
        // Sets status 2 on the entry whose id matches the event and redraws only that row.
        val section = mDatas.indexOfFirst { it.data?.id == event.id }
        mDatas[section].data?.status = 2
        mFeedbackAdapter.notifyItemChanged(section)
    }

    /**
     * Only the edit mode is saved; the list itself is requested again in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_EDIT_STATE, editState)
    }

    override fun showToast(resId: Int) {
        ToastUtil.showShortToast(this, resId)
    }

    companion object {
        const val EXTRA_EDIT_STATE = "edit_state"
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) {
            ""
        }else{
            "FeedbackHistoryActivity"
        }
    }
}
