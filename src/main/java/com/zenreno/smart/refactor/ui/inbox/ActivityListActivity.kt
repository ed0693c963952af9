/*
 * Shows the inbox activity list: it binds the layout's views by hand, fills a list adapter from
 * the view model's list flow and shows the view model's message events. Each list update and each
 * return to RESUMED re-checks connectivity through updateNetworkStatus. That method switches
 * between the network error view and the list, and shows the empty text only when the list is
 * reachable but has no rows. Item clicks run the item's jump action and mark deletable items as
 * read.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.logging.Logger2
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity2
import com.zenreno.smart.refactor.extensions.displayMessage as showMessage
import com.zenreno.smart.refactor.extensions.setLightStatusBar
import com.zenreno.smart.utils.LoginUtils
import com.zenreno.smart.view.ILoading
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityListBinding
import databinding.ListItemBinding
import databinding.ToolbarTopBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ActivityListActivity : BaseActivity2(), ILoading {

    private val layoutId = R.layout.activity_list
    private val logTag = "ActivityListActivity"
    /**
     * Assigned only in onCreate, and only when the content view is found; every later member reads
     * it.
     */
    lateinit var activityListBinding: ActivityListBinding

    private val viewModel: ActivityListViewModel by viewModels()

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    fun getLogTag() = logTag

    override fun viewName(): String = logTag

    fun getLayoutId() = layoutId

    override fun setupStatusBar() {
        setLightStatusBar(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initToolbar(null)

        // Bind the views of the layout, failing on the first missing child
        val contentView = findViewById<View>(2131297153)
        if (contentView != null) {
            // Holds the ID of the view being looked up, so the error below can name the first
            // child that was not found.
            var missingId = 2131296910
            // Each lookup returns null from this block at the first missing child, so later
            // lookups are skipped and binding stays null.
            val binding = run bind@{
                val networkView: View = kotlin.reflect.full.OooO00o.OooOOOO(2131296910, contentView)
                    ?: return@bind null
                val networkErrorView = ListItemBinding.bind(networkView)
                missingId = 2131296939
                val listView = kotlin.reflect.full.OooO00o.OooOOOO(2131296939, contentView) as ListView?
                    ?: return@bind null
                val root = contentView as RelativeLayout
                missingId = 2131297340
                val toolbarView: View = kotlin.reflect.full.OooO00o.OooOOOO(2131297340, contentView)
                    ?: return@bind null
                val toolbarTopView = ToolbarTopBinding.bind(toolbarView)
                missingId = 2131297421
                val emptyText = kotlin.reflect.full.OooO00o.OooOOOO(2131297421, contentView) as TextView?
                    ?: return@bind null
                // The same RelativeLayout is passed twice, once as the binding root and once as a
                // child field.
                ActivityListBinding(root, networkErrorView, listView, root, toolbarTopView, emptyText)
            }
            if (binding == null) {
                val resourceName = contentView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            activityListBinding = binding
        }

        // Bottom padding follows the navigation bar (and an open keyboard), so the list stays above it.
        com.zenreno.smart.refactor.extensions.WindowExtensionsKt.getBarInsetsLiveData(this).observe(this) { keyboardHeight ->
            activityListBinding.root.updatePaddingRelative(
                bottom = keyboardHeight
            )
        }

        setTitle(R.string.activity_list_title)

        // The adapter starts with an empty list, so the empty view logic has an adapter to check
        // before the first flow value arrives.
        val activityAdapter: InboxAdapter = ActivityAdapter().apply {
            submitList(listOf())
            layoutDirection = activityListBinding.listView.resources.configuration.layoutDirection
            // The jump action runs before the item is marked read. Only the first 10 characters of
            // the content are logged.
            onItemClick = { item ->
                item.jumpInfo?.action?.invoke(this@ActivityListActivity)
                Logger2.d(
                    logTag,
                    "handleListItem content:${item.content?.let { it.take(10) }} ${item.jumpInfo}"
                )
                if (item.isDeletable) {
                    item.markAsRead()
                }
            }
        }


        with(activityListBinding.listView) {
            this.adapter = activityAdapter
            this.emptyView = activityListBinding.emptyText
        }

        // Null values are dropped, so the list is not cleared before the view model has data.
        // Collection runs in lifecycleScope until the activity is destroyed.
        viewModel.activityList.filterNotNull().onEach { list ->
                activityAdapter.submitList(list)
                updateNetworkStatus()
            }.launchIn(lifecycleScope)

        // The block runs again each time the activity comes back to RESUMED, so the network views
        // are rechecked after the user returns from elsewhere.
        lifecycleScope.launch {
            // When the lifecycle is RESUMED again, check the network status
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateNetworkStatus()
            }
        }

        activityListBinding.toolbarTopView.toolbarTitle.isVisible = !title.isNullOrEmpty()
        // The title is capped at the screen width minus the margin. For example, a 1080 px wide
        // screen with a 120 px margin gives a 960 px maximum.
        activityListBinding.toolbarTopView.toolbarTitle.maxWidth =
            resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(R.dimen.margin_xxxl)

        // Any event other than ShowMessageEvent is ignored.
        viewModel.uiEvent.onEach { event: ActivityListViewModel.MessageListEvent ->
                if (event is ShowMessageEvent) {
                    showMessage(event.message)
                }
            }.launchIn(lifecycleScope)
    }

    fun updateNetworkStatus() {
        val isNetworkAvailable = com.zenreno.smart.utils.NetworkUtil.isNetworkConnected()
        Logger2.d(logTag, "updateNetworkStatus: $isNetworkAvailable")
        activityListBinding.networkErrorView.root.isVisible = !isNetworkAvailable
        activityListBinding.listView.isVisible = isNetworkAvailable
        activityListBinding.listView.let { listView ->
            listView.emptyView?.isVisible = isNetworkAvailable && listView.adapter?.isEmpty != false
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
