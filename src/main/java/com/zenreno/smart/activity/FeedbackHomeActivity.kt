/*
 * Shows the feedback home screen: rows to submit app or other feedback, open the history and
 * privacy screens, and a three-column grid of devices. onCreate wires the clicks and the grid,
 * then picks one of three states (failed, empty or loaded) through the presenter's attached view,
 * which is this activity. The loaded state refills the sections list that the adapter was built
 * on. A sticky dot event shows or hides the marker on the history row. The presenter is attached
 * and SdkGlobals registration is made in onCreate, and both are undone in onDestroy.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.adapter.SectionAdapter
import com.zenreno.smart.refactor.extensions.onConfirmClick
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.utils.NetworkUtil as NetworkUtils
import com.zenreno.smart.view.IFeedbackHomeView
import com.zenreno.smart.widget.SpaceItemDecoration as SpacingItemDecoration
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter.SectionBen
import kotlin.LazyThreadSafetyMode
import databinding.FeedbackHomeBinding
import events.FeedbackDotEvent
import navigation.ActivityNavigator
import presenters.FeedbackHomePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackHomeActivity : BaseActivity(), IFeedbackHomeView {
    /**
     * Lazy without locking; the first access is setContentView in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FeedbackHomeBinding.inflate(layoutInflater) }
    private val presenter by lazy { FeedbackHomePresenter() }
    /**
     * The adapter is built on this exact list, so content changes must clear and refill it in
     * place, then notify the adapter.
     */
    private val sections: ArrayList<SectionBen<DeviceInfo>> = ArrayList()
    private val adapter: SectionAdapter by lazy { SectionAdapter(sections) }

    override fun onHomeFailed() {
        // The failure and empty states share one panel that replaces the grid; only the text and
        // image differ.
        binding.toolbarLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.toolbarLayout.tvEmptyText.text = getString(R.string.feedback_no_network)
        binding.toolbarLayout.ivEmpty.setImageResource(R.mipmap.nw_net_error)
    }

    override fun onHomeEmpty() {
        binding.toolbarLayout.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.toolbar.root.visibility = View.GONE
        binding.toolbarLayout.tvEmptyText.text = getString(R.string.feedback_empty_devices)
        binding.toolbarLayout.ivEmpty.setImageResource(R.mipmap.nw_none)
    }

    override fun onHomeLoaded(list: List<DeviceInfo>) {
        binding.toolbarLayout.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.toolbar.contentView.visibility = View.VISIBLE
        sections.clear()
        // Each device becomes one section entry, so five devices fill two grid rows of three
        // columns each.
        val c = list.map { SectionBen(it) }
        sections.addAll(c)
        adapter.notifyChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must precede the state calls below, which reach this activity through
        // presenter.getView() and are skipped by the safe call if no view is attached.
        presenter.attachView(this)
        initVariables()
        setTitle(R.string.feedback_records)
        initToolbar(null)
        binding.tvApp.onConfirmClick {
            // The type string sent to the commit screen tells this entry ("app") apart from the
            // "other" entry below.
            FeedbackCommitActivity.startThis(this,"app", null)
        }
        binding.rlFeedback.onConfirmClick {
            ActivityNavigator.startForResult(
                this,
                Intent(
                    this@FeedbackHomeActivity,
                    FeedbackHistoryActivity::class.java
                ),
                -1,
                false
            )
        }
        // getDimension already returns pixels, so the px unit keeps the value from being scaled a
        // second time.
        binding.rlFeedback.titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            this.resources.getDimension(R.dimen.font_28px)
        )
        binding.tvOthers.onConfirmClick {
            FeedbackCommitActivity.startThis(this,"other", null)
        }
        binding.tvPrivacy.onConfirmClick {
            val intent = Intent(this, FeedbackActivity1::class.java)
            ActivityNavigator.start(
                this,
                intent,
                false
            )
        }
        binding.recyclerView.layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.room_merge_spacing
                )
            )
        )
        adapter.onItemClickListener = ItemClickListener(this, 5)
        SdkGlobals.register(this)
        // Without a connection show the failure state, otherwise fill the grid from the cached device list
        if (!NetworkUtils.isConnected()) {
            presenter.getView()?.onHomeFailed()
        } else {
            // Loading is shown and hidden around a synchronous read of the cached devices, all
            // within onCreate.
            presenter.getView()?.showLoading()
            val list = HomeDevices.all()
            // A null list and an empty list both lead to the empty state.
            if (!list.isNullOrEmpty()) {
                presenter.getView()?.onHomeLoaded(list)
            } else {
                presenter.getView()?.onHomeEmpty()
            }
            presenter.getView()?.hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching drops the presenter's reference to this activity after the screen is
        // destroyed.
        presenter.detachView()
        SdkGlobals.unregister(this)
    }

    /**
     * Sticky delivery hands over the most recent dot event on subscription, and MAIN mode makes it
     * safe to touch views here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(e: FeedbackDotEvent) {
        binding.rlFeedback.dotView.visibility = if (e.show) View.VISIBLE else View.GONE
    }

    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "FeedbackHomeActivity" else ""
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
