/*
 * Hosts two pages, shared devices and received devices, in a ViewPager2 with a sliding tab strip,
 * and manages a dot marker on the received tab. onCreate creates the fragments, hooks the
 * page-change callback, hands the tab titles to the tab layout and registers on the event bus; the
 * title count must match the adapter's page count. Sticky ShareDevDotEvents either put a small dot
 * on the second tab or refresh the tabs, reloading received devices when tabType is 1. On back,
 * the second tab's dot state is reposted as a sticky event after unregistering, so this activity
 * does not receive it itself.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.R
import com.zenreno.smart.adapter.ShareFragmentAdapter
import com.zenreno.smart.fragment.ReceivedDeviceFragment
import com.zenreno.smart.fragment.SharedDeviceFragment
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.widget.tablayout.MsgView
import com.zenreno.smart.widget.tablayout.SlidingTabLayout
import databinding.ActivityShareDeviceListBinding
import event.ShareDevDotEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Collections
import kotlin.LazyThreadSafetyMode

class ShareDeviceListActivity : BaseActivity() {
    private val mBinding: ActivityShareDeviceListBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(2131492963, null, false)
        val tabLayout: SlidingTabLayout = ViewBindings.findChildViewById(view, 2131297388)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297388)}")
        val pager: ViewPager2 = ViewBindings.findChildViewById(view, 2131297694)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131297694)}")
        ActivityShareDeviceListBinding(view as LinearLayout, tabLayout, pager)
    }
    /**
     * Page order matters: index 0 is the shared page and index 1 the received page, matching the
     * title order and the hard-coded index 1 in onEvent and onBackPressed.
     */
    val fragments = ArrayList<Fragment>()
    /**
     * Starts at 0, the first page; onEvent reads it to choose between drawing the dot and
     * refreshing.
     */
    var tabType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setupToolbar()
        setToolbarTitle(getString(R.string.DeviceShareMainTitle))
        setToolbarSubtitle(null)
        fragments.apply {
            add(SharedDeviceFragment())
            add(ReceivedDeviceFragment())
        }
        mBinding.pager.adapter = ShareFragmentAdapter(this, fragments)
        mBinding.pager.registerOnPageChangeCallback(SharePageCallback(this))
        val layout = mBinding.tabLayout
        val pager = mBinding.pager
        val ss = arrayOf(getString(R.string.Owner), getString(R.string.Others))
        if (pager == null || pager.adapter == null) {
            throw IllegalStateException("ViewPager or ViewPager adapter can not be NULL !")
        }
        // Two titles against two fragments; a mismatch throws IllegalStateException before the tab
        // layout is changed.
        if (ss.size != pager.adapter!!.itemCount) {
            throw IllegalStateException("Titles length must be the same as the page count !")
        }
        layout.viewPager = pager
        layout.titles = ArrayList()
        Collections.addAll(layout.titles, *ss)
        // Re-attach the tab layout's page listener so it is registered only once
        val callback = layout.pageChangeCallback
        layout.viewPager.unregisterOnPageChangeCallback(callback)
        layout.viewPager.registerOnPageChangeCallback(callback)
        layout.notifyDataSetChanged()
        // initPage defaults to 0, the shared page; it is applied only after the tabs are built.
        mBinding.pager.setCurrentItem(intent.getIntExtra("initPage", 0))
        // Registration comes last because EventBus delivers any stored sticky ShareDevDotEvent
        // during register, and onEvent needs the tabs to exist by then.
        SdkGlobals.eventBus.register(this)
    }

    fun getBinding(): ActivityShareDeviceListBinding {
        return mBinding
    }

    override fun onBackPressed() {
        SdkGlobals.eventBus.unregister(this)
        // Pass the received tab's dot state on as a sticky event
        SdkGlobals.eventBus.postSticky(ShareDevDotEvent(getBinding().tabLayout.checkedTabs[1]))
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Guarded because onBackPressed may already have unregistered this activity.
        if (SdkGlobals.eventBus.isRegistered(this)) {
            SdkGlobals.eventBus.unregister(this)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: ShareDevDotEvent) {
        // The dot is drawn only when the event asks for it and tabType is 0; every other case goes
        // to the refresh branch.
        if (event.show && tabType == 0) {
            getBinding().tabLayout.apply {
                // Targets the received tab at index 1, clamped to the last tab when fewer exist;
                // with tabCount 1 the index becomes 0.
                var index = 1
                if (index >= tabCount) {
                    index = tabCount - 1
                }
                if (index >= tabCount) {
                    index = tabCount - 1
                }
                // The marker is looked up inside that tab's view; if the tab has none, nothing
                // happens.
                val msgView = tabsContainer.getChildAt(index).findViewById<MsgView>(R.id.rtv_msg_tip)
                if (msgView != null) {
                    val rtlp = msgView.layoutParams as RelativeLayout.LayoutParams
                    val dm = msgView.resources.displayMetrics
                    // The x10 dimension becomes both width and height, so the marker is a square
                    // of that size with no stroke and no text.
                    val leftMargin = msgView.resources.getDimension(R.dimen.x10)
                    msgView.visibility = View.VISIBLE
                    msgView.strokeWidth = 0
                    msgView.text = ""
                    rtlp.width = leftMargin.toInt()
                    rtlp.height = rtlp.width
                    msgView.layoutParams = rtlp
                    // Records the tab as marked in checkedTabs, the same map onBackPressed reads
                    // at index 1 for the sticky event it posts.
                    if (!checkedTabs[index]) {
                        val checkTabLists = checkedTabs
                        checkTabLists.put(index, true)
                    }
                }
            }
        } else {
            // Reached when show is false or tabType is not 0; only tabType 1 triggers a fetch of
            // received devices before the tabs are updated.
            if (tabType == 1) {
                RRHomeSdk.getHomeShare().getReceivedDevices(ReceivedDevicesCallback(this))
            }
            val tab = getBinding().tabLayout
            tab.updateTabs()
        }
    }

    override fun viewName(): String {
        return if ((this as Any) !is AgreementActivity) "ShareDeviceListActivity" else ""
    }
}
