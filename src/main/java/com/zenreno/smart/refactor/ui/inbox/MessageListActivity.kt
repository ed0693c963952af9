/*
 * Shows one inbox list (system messages, device-share messages or one device's notifications),
 * chosen from the "type" and "device" intent extras. onCreate picks an adapter and a Flow of
 * message entities, wires item clicks to navigation and accept/reject to the view model, then
 * collects the flow in lifecycleScope to refill the list and update the toolbar action button.
 * updateNetworkStatus toggles the list, empty and network-error views by login state, and runs on
 * every flow emission and every resume. The binding field is set in onCreate and read by the other
 * members, so none of them may run earlier.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import app.logging.Logger2
import com.google.android.material.color.MaterialColors
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity2
import com.zenreno.smart.activity.WebPageLauncher
import com.zenreno.smart.activity.WebPageType
import com.zenreno.smart.model.DevicePluginLauncher
import com.zenreno.smart.refactor.data.models.InboxMessageEntity
import com.zenreno.smart.refactor.data.repo.inbox.getNotificationMessage
import com.zenreno.smart.refactor.data.repo.inbox.messageDao
import com.zenreno.smart.refactor.data.repo.inbox.system
import com.zenreno.smart.refactor.extensions.StringTips as PlainText
import com.zenreno.smart.refactor.extensions.StringResTips as ResourceText
import com.zenreno.smart.refactor.extensions.setOnSafeClick
import com.zenreno.smart.refactor.extensions.displayMessage as showMessage
import com.zenreno.smart.refactor.usecase.AppPage as PageNavigator
import com.zenreno.smart.sdk.Device
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.utils.LoginUtils
import com.zenreno.smart.view.ILoading
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityListBinding
import databinding.ToolbarTopBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.LinkedList

@AndroidEntryPoint
class MessageListActivity: BaseActivity2(), ILoading {

    fun getLayoutResId(): Int  = R.layout.activity_list

    fun getLogTag(): String = "MessageListActivity"
    override fun viewName(): String = getLogTag()
    fun isSwipeEnabled(): Boolean = false

    /**
     * Delegates to showMessage with a string resource wrapper.
     */
    override fun showToast(data: Int) = showMessage(ResourceText(data))
    /**
     * Appends the count in brackets, so a message "Deleted" with count 3 shows "Deleted[3]".
     */
    override fun showToastWithCount(msgId: Int, count: Int) = showMessage(PlainText(getString(msgId) + "[$count]"))

    /**
     * Reads through the lateinit binding, so it only works once onCreate has bound
     * message_list_layout.
     */
    private val toolbarTopView: ToolbarTopBinding
        get() = activityMessageListBinding.toolbarTopView

    /**
     * Lazy, so the view model is first obtained inside onCreate when the flow is selected.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MessageListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initToolbar(null)

        // A missing extra becomes "", which falls into the else branch below.
        messageType = intent.getStringExtra("type") ?: ""
        this.device = intent.getParcelableExtra("device")
        Logger2.d("MessageListActivity", "msg type: $messageType device: ${device?.did}")
        // If the layout has no message_list_layout view the binding stays unset and the first
        // access below throws.
        findViewById<View>(R.id.message_list_layout)?.let {
            activityMessageListBinding = ActivityListBinding.bind(it)
        }
        val adapter: MessageAdapter
        val flow: Flow<List<InboxMessageEntity>>
        // The else branch covers "NOTIFICATION" and any unknown type; without a device it falls
        // back to the system list and an empty title.
        when (messageType) {
            "SYSTEM" -> {
                setTitle(R.string.system_message_title)
                adapter = InboxListAdapter(1)
                flow = viewModel.inboxUseCase.messageDao.getMessagesByTypes(listOf("SYSTEM"))
            }

            "SHARE" -> {
                setTitle(R.string.zenreno_str_device_share_messages)
                adapter = InboxListAdapter(0)
                flow = viewModel.inboxUseCase.system
            }

            else -> {
                setTitle(device?.name ?: "")
                if (this.device != null) {
                    adapter = DeviceMessageAdapter(device!!)
                    flow = viewModel.inboxUseCase.getNotificationMessage(device!!.did)
                } else {
                    adapter = InboxListAdapter(1)
                    flow = viewModel.inboxUseCase.messageDao.getMessagesByTypes(listOf("SYSTEM"))
                }

            }
        }
        // Starts empty so nothing stale shows before the flow's first emission.
        adapter.setData(emptyList())
        activityMessageListBinding.listView.apply {
            adapter.layoutDirection = resources.configuration.layoutDirection
            adapter.setOnItemClickCallback {
                // An H5 link in the payload takes precedence over the type-specific handling
                // below.
                val content = InboxPayload.parse(it.payload)
                val h5Url = content.h5Url
                if (content.type == "H5_LINK" && h5Url != null) {
                    WebPageLauncher.launch(WebPageType.TUTORIAL, this@MessageListActivity, h5Url, it.title, false, 120)
                } else if (messageType == "NOTIFICATION" && device != null) {
                    // Copies the mutable field into a local so the checks below work on one
                    // non-null value.
                    val device = device ?: return@setOnItemClickCallback
                    // Untrusted devices get a toast and stop; locked ones get a confirm dialog;
                    // otherwise the device plugin opens.
                    if (!device.isTrusted) { // trusted device
                        showToast(R.string.device_untrusted_msg_message)
                        return@setOnItemClickCallback
                    }
                    if (device.isLocked) {
                        DialogUtil.showConfirmDialog(
                            this@MessageListActivity,
                            R.string.device_locked_title,
                            R.string.device_locked_content,
                            false,
                            null
                        )
                    } else {
                        DevicePluginLauncher(this@MessageListActivity, this@MessageListActivity)
                            .enterPlugin(device, "Click_msg_enter_plugin")
                    }
                } else if (messageType == "SHARE") {
                    // Share items open the same share page whichever message was tapped.
                    PageNavigator.openReactPage(this@MessageListActivity, "RRDeviceShare", null)
                }
            }
            // Accept and reject only forward the share id; the adapter decides when they fire.
            adapter.setOnRejectCallback {
                viewModel.rejectDeviceShared(it.shareId)
            }
            adapter.onAccept = {
                viewModel.acceptDeviceShared(it.shareId)
            }
            this.adapter = adapter
            setEmptyView(activityMessageListBinding.emptyText)
        }

        // Each emission replaces the adapter data, rechecks login state and clears list choices
        // before the toolbar is adjusted.
        flow.onEach { messages ->
            adapter.setData(messages)
            val count = messages.count()
            updateNetworkStatus()
            activityMessageListBinding.listView.clearChoices()
            val toolbarTopView = toolbarTopView
            // The action button appears only with messages and a logged-in user; INVISIBLE keeps
            // its layout space.
            if (count > 0) {
                toolbarTopView.actionButton.visibility =
                    if (LoginUtils.isLoggedIn()) View.VISIBLE else View.INVISIBLE
            } else {
                // Deselecting here means onBackPressed no longer routes back presses to the button
                // once the list is empty.
                toolbarTopView.actionButton.isSelected = false
                toolbarTopView.actionButton.visibility = View.INVISIBLE
                // Falls back to color 0 if the theme lacks navigationBarBgColor.
                window.navigationBarColor =
                    MaterialColors.getColor(this@MessageListActivity, R.attr.navigationBarBgColor, 0)
            }
        }.launchIn(lifecycleScope)

        // repeatOnLifecycle reruns the check on every resume, so a login change made elsewhere is
        // picked up on return.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateNetworkStatus()
            }
        }

        toolbarTopView.toolbarTitle.apply {
            // A null or empty title hides the title view entirely.
            visibility = when(title.isNullOrEmpty()) {
                true -> View.GONE
                else -> View.VISIBLE
            }
            // Caps the title at screen width minus the xxxl margin, e.g. 1080 px minus 96 px gives
            // 984 px.
            maxWidth = this@MessageListActivity.resources.displayMetrics.widthPixels - this@MessageListActivity.resources
                .getDimensionPixelSize(R.dimen.margin_xxxl)
        }
        toolbarTopView.actionButton.apply {
            setImageResource(R.drawable.group_select)
            contentDescription = getString(R.string.cd_msg_select)
            setOnSafeClick {
                val listView = activityMessageListBinding.listView
                val selectItems = LinkedList<InboxMessage>()
                val listAdapter = listView.adapter
                // Collects every non-null item the adapter holds, not only checked rows.
                for (i in 0 until listAdapter.count) {
                    (listAdapter.getItem(i) as InboxMessage?)?.let {
                        selectItems.add(it)
                    }
                }

                // The confirm dialog appears only when there is at least one item; deletion runs
                // only after the user confirms.
                if (selectItems.size > 0) {
                    retrofit2.ConfirmDialogs.simpleConfirm(getString(R.string.trusted_delete)) {
                        viewModel.deleteMessages(selectItems)
                    }.show(this@MessageListActivity.supportFragmentManager, "confirm_delete")
                }
            }
        }

        // Only ErrorEvent is handled; any other event type is ignored.
        viewModel.events.onEach {
            when(it) {
                is ErrorEvent -> showMessage(it.message)
            }
        }.launchIn(lifecycleScope)

        // Triggers a remote refresh for the chosen list; virtual devices and unknown types skip
        // it, relying on the local flow alone.
        when (messageType) {
            "SYSTEM" -> {
                viewModel.refreshSystemMessages()
            }

            "NOTIFICATION" -> {
                device?.let { device ->
                    if (!device.isVirtual()) {
                        viewModel.refreshDeviceMessage(device.did)
                    }
                }
            }

            "SHARE" -> {
                viewModel.refreshShareMessages()
            }
        }
    }

    /**
     * While the action button is selected, back is routed to its click handler instead of closing
     * the screen.
     */
    override fun onBackPressed() {
        when {
            activityMessageListBinding.toolbarTopView.actionButton.isSelected -> {
                activityMessageListBinding.toolbarTopView.actionButton.performClick()
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Logged in shows the list and hides the error view; logged out does the opposite.
     */
    private fun updateNetworkStatus() {
        val loggedIn = LoginUtils.isLoggedIn()
        Logger2.d("MessageListActivity", "updateNetworkStatus: $loggedIn")
        activityMessageListBinding.networkErrorView.root.visibility = when(loggedIn) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        activityMessageListBinding.listView.apply {
            visibility = when(loggedIn) {
                true -> View.VISIBLE
                else -> View.GONE
            }

            // The empty view shows only when logged in and the adapter is missing or has no items.
            emptyView?.visibility = when {
                loggedIn && (adapter == null || adapter.isEmpty) -> View.VISIBLE
                else -> View.GONE
            }
        }
        // Logged out hides the action button; when logged in, its visibility is left to the flow
        // collector.
        when(loggedIn) {
            true -> {

            }
            else -> {
                activityMessageListBinding.toolbarTopView.actionButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Set from the "device" extra; stays null for system and share lists.
     */
    var device: Device? = null
    lateinit var activityMessageListBinding: ActivityListBinding
    var messageType = ""
}
