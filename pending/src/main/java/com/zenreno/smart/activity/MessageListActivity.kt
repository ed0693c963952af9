/*
 * Shows the message records for one message type or one device and lets the user select and delete
 * them. onCreate reads the "type" and "did" extras, fills the adapter from any cached records,
 * wires the edit, select-all and delete controls, and only then creates the MessagePresenter,
 * which loads when no cached item exists or the item needs a refresh. The presenter reports back
 * through the IMessageView methods, and setMessages merges the cache for currentKey() with the new
 * records, sorts them, hands them to the adapter and stores the newest timestamp as read. Edit
 * mode is held by the selected state of the title bar's edit button, which switches the list
 * between no choice and multiple choice; back press leaves edit mode before closing.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenreno.internal.common.util.EventTracker
import com.zenreno.smart.AppContextHolder
import com.zenreno.smart.R
import com.zenreno.smart.presenter.DeleteConfirmCallback
import com.zenreno.smart.presenter.MessagePresenter
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.refactor.ui.develop.IntrinsicsChecks
import com.zenreno.smart.sdk.EventBusHelper
import com.zenreno.smart.sdk.MessageItem
import com.zenreno.smart.sdk.MessageRecord
import com.zenreno.smart.utils.NetUtils
import com.zenreno.smart.utils.ThemeUtils
import com.zenreno.smart.view.IMessageView
import com.threed.jpct.DialogHelper
import comparator.TimestampComparator
import databinding.MessageListBinding
import databinding.TitleBarBinding
import databinding.ViewStateHelper
import event.MessageReadEvent
import java.util.LinkedList
import viewbinding.ViewFinder

class MessageListActivity : BaseActivity(), IMessageView {

    // Binds the inflated layout; a missing required view fails with its resource name
    private val binding: MessageListBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(2131492946, null, false)
        // missingId is updated before each lookup, so the first lookup that returns null drops out
        // of the nested ifs and the exception below names exactly that view.
        var missingId = com.zenreno.sdk.R.id.bottom
        val bottom = ViewFinder.findChildView(root, com.zenreno.sdk.R.id.bottom) as FrameLayout?
        if (bottom != null) {
            missingId = 2131296470
            val btnDeleteAll = ViewFinder.findChildView(root, 2131296470) as TextView?
            if (btnDeleteAll != null) {
                missingId = 2131296495
                val cbSelectAll = ViewFinder.findChildView(root, 2131296495) as CheckBox?
                if (cbSelectAll != null) {
                    missingId = 2131296922
                    val listView = ViewFinder.findChildView(root, 2131296922) as ListView?
                    if (listView != null) {
                        missingId = 2131296924
                        val loadingView = ViewFinder.findChildView(root, 2131296924) as View?
                        if (loadingView != null) {
                            val vsLoading = ViewStateHelper.bind(loadingView)
                            // The same root is passed twice to MessageListBinding, once for each
                            // of two root parameters.
                            val rootLayout = root as RelativeLayout
                            missingId = 2131297433
                            val titleBarRoot = ViewFinder.findChildView(root, 2131297433) as View?
                            if (titleBarRoot != null) {
                                val titleBar = TitleBarBinding.bind(titleBarRoot)
                                missingId = R.id.tv_empty
                                // The empty text view must exist here but is not kept in the
                                // binding; onCreate looks it up again inside vs_empty.
                                if ((ViewFinder.findChildView(root, R.id.tv_empty) as TextView?) != null) {
                                    missingId = 2131297638
                                    val selectedBar = ViewFinder.findChildView(root, 2131297638) as View?
                                    if (selectedBar != null) {
                                        return@lazy MessageListBinding(
                                            rootLayout, bottom, btnDeleteAll, cbSelectAll, listView, vsLoading,
                                            rootLayout, titleBar, selectedBar,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Set only when the device branch of onCreate finds a matching entry in
     * MessagePresenter.messageItems; while it is null, onCreate always asks the presenter to load.
     */
    private var messageItem: MessageItem? = null
    /**
     * The last list given to the adapter; updateBottomBar reads it to decide whether the edit
     * controls are shown.
     */
    private var messages: List<MessageRecord>? = null
    /**
     * Read from the "type" extra; only 1, 2 and 3 get a title, and any other value keeps an empty
     * key in currentKey().
     */
    private var type: Int = DEFAULT_TYPE
    /**
     * Assigned at the end of onCreate, so refreshMessages with needRefresh true must not run
     * earlier or the lateinit access throws.
     */
    private lateinit var presenter: MessagePresenter
    //device ID, 设备消息的本地key
    private var did: String = ""

    companion object {
        const val DEFAULT_TYPE = -1
    }

    override fun showToast(tipId: Int) {
        ThemeUtils.showToast(tipId, this)
    }

    override fun onRefreshDone() {
        //empty
    }

    /**
     * With no data the loading container is shown, the list is hidden and the edit controls are
     * removed without touching the bottom bar; with data, updateBottomBar decides.
     */
    override fun setHasData(hasData: Boolean) {
        binding.vsLoading.containerView.visibility = if (hasData) View.GONE else View.VISIBLE
        binding.listView.apply {
            visibility = if (hasData) View.VISIBLE else View.GONE
            emptyView?.run {
                // The empty view is visible only when hasData is true and the adapter is null or
                // empty; in every other case it is hidden.
                visibility = if (!hasData || adapter != null && !adapter.isEmpty) View.GONE else View.VISIBLE
            }
        }
        if (!hasData) {
            binding.titleBar.btnEdit.visibility = View.INVISIBLE
            binding.selectedBar.visibility = View.GONE
            return
        }
        updateBottomBar()
    }

    override fun showErrorToast(tipId: Int) {
        ThemeUtils.showToast(tipId, this)
    }

    override fun refreshMessages(needRefresh: Boolean) {
        if (needRefresh) {
            presenter.loadMessages(currentKey())
        } else {
            // Passing an empty list still goes through setMessages, which merges in the cache for
            // currentKey(), so cached records stay on screen.
            setMessages(arrayListOf())
        }
    }

    override fun onMessagesLoaded(messages: List<MessageRecord>) {
        //empty
    }

    override fun setMessages(rrList: List<MessageRecord>) {
        // Cleared first so checked positions from the old list do not carry over to new rows.
        binding.listView.clearChoices()
        // Before onCreate installs the adapter there is nowhere to show records, so the call does
        // nothing.
        val adapter = binding.listView.adapter as MsgAdapter? ?: return
        val ac = arrayListOf<MessageRecord>()
        MessagePresenter.messageCache[currentKey()]?.run { ac.addAll(this) }
        // For example, two cached records plus three new ones give five, which are sorted and then
        // markRead gets the timestamp of the fifth.
        ac.addAll(rrList)
        if (ac.size > 1) {
            ac.sortWith(TimestampComparator(7))
        }

        // An empty result also drops edit mode and restores the normal navigation bar colour that
        // the edit button changes.
        if (ac.isEmpty()) {
            binding.titleBar.btnEdit.isSelected = false
            binding.titleBar.btnEdit.visibility = View.INVISIBLE
            binding.bottom.visibility = View.GONE
            window.navigationBarColor = ThemeUtils.getAttrColor(this, R.attr.navigationBarColor, 0)
        } else {
            binding.titleBar.btnEdit.visibility = View.VISIBLE
            binding.selectedBar.visibility = View.VISIBLE
            // The select-all box is reset and the delete button dimmed to 0.3 alpha, the same
            // value used on entering edit mode.
            binding.cbSelectAll.tag = null
            binding.cbSelectAll.isChecked = false
            binding.btnDeleteAll.alpha = 0.3f
        }

        adapter.setData(ac)
        if (ac.size > 0) {
            markRead(ac.last().timestamp) //认为列表中最后的消息为最新消息
        } else {
            // With nothing to show, the current time is stored as the read time.
            markRead(System.currentTimeMillis())
        }

        messages = ac
        updateBottomBar()
    }

    override fun showMessage(resId: Int, arg: Int) {
        ThemeUtils.showToast(this, getString(resId) + arg)
    }

    // Device messages (type 2) are keyed by the device id, types 1 and 3 by the type itself
    private fun currentKey(): String {
        // Types other than 1, 2 and 3 give an empty key for both the cache lookup and presenter
        // loads.
        return when (type) {
            2 -> did
            3, 1 -> type.toString()
            else -> ""
        }
    }

    private fun markRead(lastReadTime: Long) {
        // Unlike currentKey(), every type except 2 uses its number here, so -1 is saved as "-1".
        val key = if (type == 2) did else type.toString()
        EventTracker.saveReadTime(lastReadTime, key)
        // The read time is both saved through EventTracker and posted as a MessageReadEvent when
        // an event bus exists.
        EventBusHelper.eventBus?.post(MessageReadEvent(key, lastReadTime))
    }

    private fun updateBottomBar() {
        // A non-empty list scrolls to its last row and shows the edit controls; null or empty
        // hides them with GONE.
        messages?.run {
            if (isNotEmpty()) {
                binding.listView.setSelection(lastIndex)
                binding.titleBar.btnEdit.visibility = View.VISIBLE
                binding.selectedBar.visibility = View.VISIBLE
                return
            }
        }
        binding.titleBar.btnEdit.visibility = View.GONE
        binding.selectedBar.visibility = View.GONE
    }

    override fun onBackPressed() {
        // In edit mode a back press clicks the edit button, which switches the list back to no
        // choice instead of closing.
        if (binding.titleBar.btnEdit.isSelected) {
            binding.titleBar.btnEdit.performClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here triggers the lazy inflation, so a missing view fails at this point.
        setContentView(binding.rootLayout)

        initViews()
        setTitleBarListener(TitleBarListener(this, 9))

        run {
            (titleBarView.findViewById<View>(R.id.tv_title) as TextView).maxWidth =
                AppContextHolder.getScreenWidth(this) - resources.getDimensionPixelSize(R.dimen.title_width_gap)
            type = intent.getIntExtra("type", DEFAULT_TYPE)
            did = intent.getStringExtra("did") ?: ""

            IntrinsicsChecks.logDebug("MessageListActivity", "show type: $type did: $did")
            when (type) {
                3 -> setTitle(R.string.title_feedback)
                1 -> setTitle(R.string.title_notifications)
                2 -> {
                    // This local shadows the field and can be null, and it is what the cached
                    // items' did values are compared with.
                    val did = intent.getStringExtra("did")
                    // Without a cached item the adapter, listeners and buttons are still set up,
                    // and the presenter below loads messages, because messageItem
                    // stays null.
                    MessagePresenter.messageItems?.find { it.did == did }?.let { messageItem ->
                        this.messageItem = messageItem
                        setLastReadTime(messageItem.timestamp)
                    }
                }
            }

            messageItem?.run {
                // Cached records are used only when the item reports hasCache, and the newest of
                // them is marked read at once.
                if (hasCache()) {
                    messages = MessagePresenter.messageCache[currentKey()]
                    messages?.run { if (isNotEmpty()) markRead(last().timestamp) }
                }
            }
            val emptyParent = findViewById<View>(R.id.vs_empty)
            binding.listView.apply {
                adapter = MsgAdapter(type, messageItem).apply {
                    setData(messages)
                    layoutDirection = binding.listView.resources.configuration.layoutDirection
                }
                emptyView = emptyParent.findViewById(R.id.tv_empty)
                setOnItemLongClickListener(ItemLongClickListener(this@MessageListActivity))
                setOnItemClickListener(ItemClickListener(this@MessageListActivity, 1))
            }
            // Offline, the screen starts in the no-data state even when cached records were given
            // to the adapter.
            if (!NetUtils.isConnected()) {
                setHasData(false)
            } else {
                updateBottomBar()
            }

            with(binding.titleBar.btnEdit) {
                setImageResource(R.drawable.ic_message_delete_selector)
                // The tag holds the bottom bar inside vs_empty, which the click handler shows or
                // hides.
                tag = emptyParent.findViewById<View>(com.zenreno.sdk.R.id.bottom)
                onClick {
                    // Entering edit mode is decided by the current choice mode: NONE gives
                    // selected true and MULTIPLE, and a second tap turns MULTIPLE back into false
                    // and NONE.
                    isSelected = binding.listView.choiceMode == ListView.CHOICE_MODE_NONE
                    (tag as View).visibility = if (isSelected) View.VISIBLE else View.GONE

                    val color = if (isSelected) com.zenreno.sdk.R.attr.colorPrimary else R.attr.navigationBarColor
                    window.navigationBarColor = ThemeUtils.getAttrColor(context, color, 0)

                    if (isSelected) binding.btnDeleteAll.alpha = 0.3f
                    binding.listView.apply {
                        choiceMode = if (this@with.isSelected) ListView.CHOICE_MODE_MULTIPLE else ListView.CHOICE_MODE_NONE
                        (adapter as MsgAdapter).isEditMode = this@with.isSelected
                        // When select-all was checked, unchecking it returns early and skips
                        // clearChoices; the checkbox's own change listener runs on that change.
                        if (binding.cbSelectAll.isChecked) {
                            binding.cbSelectAll.isChecked = false
                            return@apply
                        }
                        clearChoices()
                    }
                }
            }

            binding.cbSelectAll.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
            binding.btnDeleteAll.onClick {
                val checkedItemPositions = binding.listView.checkedItemPositions
                if (checkedItemPositions.size() == 0) {
                    return@onClick
                }
                val deleteList = LinkedList<MessageRecord>()
                val adapter = binding.listView.adapter
                for (i in 0 until checkedItemPositions.size()) {
                    // The keys of the checked array are in ascending order, so the first position
                    // past the adapter's end ends the loop for all later ones.
                    if (checkedItemPositions.keyAt(i) >= adapter.count) break
                    val item = adapter.getItem(checkedItemPositions.keyAt(i))
                    // Positions can remain in the array with a false value after being unchecked,
                    // so only true entries are collected.
                    if (checkedItemPositions.valueAt(i) && item != null) {
                        deleteList.add(item as MessageRecord)
                    }
                }
                val key = currentKey()
                if (deleteList.isNotEmpty()) {
                    // Nothing is deleted until the user confirms; the callback gets the presenter,
                    // the records and the key taken at the time of the click.
                    val callback = DeleteConfirmCallback(presenter, deleteList, key)
                    DialogHelper.showConfirm(
                        this,
                        getString(R.string.delete_message_confirm_title),
                        R.string.delete_message_confirm_msg,
                        Gravity.CENTER, true, callback, null,
                    )
                }
            }
        }

        presenter = MessagePresenter(this, this)
        // A load is requested when no cached item was found or the item reports that it needs a
        // refresh.
        if (messageItem == null || messageItem!!.needsRefresh()) {
            presenter.loadMessages(currentKey())
        }
    }

    override fun viewName(): String {
        // Returns "MessageListActivity" unless this instance is an AgreementActivity, which gives
        // an empty name.
        return if ((this as Any) !is AgreementActivity) "MessageListActivity" else ""
    }
}
