/*
 * Edits one room's name and which devices belong to it. The view binding is built lazily by
 * looking up each required child view, and the first one missing causes an exception. onCreate
 * reads the room id, attaches the presenter, fills the list from `datas`, observes the shared home
 * view model, and wires the name dialog and the save button. The save button starts disabled and
 * dimmed, and only the name dialog re-enables it, based on hasChanges. Saving sends the new name
 * and the checked devices from other rooms to the SDK through the presenter's callback.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.view.IRoomDetailView
import com.zenreno.smart.utils.ToastUtil
import databinding.ActivityRoomDetailBinding
import databinding.IncludeHeaderBinding
import databinding.IncludeRoomNameBinding
import databinding.IncludeToolbarBinding
import com.zenreno.smart.utils.AppUiUtils
import presenter.RoomDetailPresenter
import presenter.RoomNameUpdateCallback

class RoomDetailActivity : BaseActivity(), IRoomDetailView {

    /**
     * 当前房间的 id
     */
    lateinit var roomId: String
    /**
     * Positions in this list match the ListView rows, so checked-item indices from the list are
     * used directly as indexes into it.
     */
    val datas: ArrayList<DeviceInfo> by lazy { ArrayList() }

    val presenter: RoomDetailPresenter by lazy {
        RoomDetailPresenter()
    }
    /**
     * LazyThreadSafetyMode.NONE means the first access must come from one thread; onCreate makes
     * that access through setContentView.
     */
    val binding: ActivityRoomDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        val root = layoutInflater.inflate(R.layout.activity_room_detail, null, false)
        // 缺失控件时用于报错的 id
        var missingId = R.id.rlResetEditHomeName
        val nameView = ViewBindings.findChildViewById<View>(root, R.id.rlResetEditHomeName)
        if (nameView != null) {
            val nameLayout = nameView as LinearLayout
            val titleText = ViewBindings.findChildViewById(nameView, R.id.tvRoomNameTitle) as TextView?
            val nameText = ViewBindings.findChildViewById(nameView, R.id.tvRoomName) as TextView?
            if (nameText == null) {
                val resourceName = nameView.resources.getResourceName(R.id.tvRoomName)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val nameRow = IncludeRoomNameBinding(nameLayout, nameLayout, titleText, nameText)
            // missingId is moved forward before each lookup, so the final throw names the first
            // view not found. For example, if the header is found but the list is not, the error
            // reports R.id.listView.
            missingId = R.id.includeHeader
            val headerView = ViewBindings.findChildViewById<View>(root, R.id.includeHeader)
            if (headerView != null) {
                val header = IncludeHeaderBinding.bind(headerView)
                missingId = R.id.listView
                val listView = ViewBindings.findChildViewById(root, R.id.listView) as ListView?
                if (listView != null) {
                    missingId = R.id.menuBar
                    val menuView = ViewBindings.findChildViewById<View>(root, R.id.menuBar)
                    if (menuView != null) {
                        val menuBar = IncludeToolbarBinding.bind(menuView)
                        missingId = R.id.tvTips
                        val tipsText = ViewBindings.findChildViewById(root, R.id.tvTips) as TextView?
                        if (tipsText != null) {
                            return@lazy ActivityRoomDetailBinding(root as LinearLayout, nameRow, header, listView, menuBar, tipsText)
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    var originalRoomName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // If the extra is absent, roomId is empty, and then no item matches this room in the save
        // handler or in hasChanges.
        roomId = intent?.getStringExtra("room_id") ?: ""

        initToolbar()
        presenter.attachView(this)
        setTitle(R.string.room_settings)
        setToolbarMenu(null)

        val adapter = RoomAdapter(datas)
        binding.listView.adapter = adapter

        //默认初始不可改
        binding.menuBar.ivMenu.isEnabled = false

        val homeViewModel = RRHomeViewModel.getInstance()
        // The adapter is handed to this observer, so room cache updates can refresh the rows built
        // from `datas`.
        homeViewModel.roomCache.live.observe(this, RoomListObserver(this, adapter))
        RRHomeViewModel.getInstance().sceneLiveData.observe(this, RoomDeletedObserver(this, 0))
        RRHomeViewModel.getInstance().roomCache.live.observe(this, RoomDeletedObserver(this, 1))
        RRHomeViewModel.getInstance().roomLiveData.observe(this, RoomsObserver())
        //默认初始不可改
        binding.menuBar.ivMenu.isEnabled = false
        binding.menuBar.ivMenu.alpha = 0.3f
        // Items are selected by checking list rows; the save handler and hasChanges read these
        // checked states back.
        binding.listView.onItemClickListener = ItemClickListener(this, 1)

        //房间编辑
        binding.menuBar.ivMenu.setImageResource(R.drawable.ic_check)
        binding.menuBar.ivMenu.onClick {
            val rooms = ArrayList<DeviceInfo>()
            val devices = ArrayList<DeviceInfo>()
            val checkedList = binding.listView.checkedItemPositions
            // checkedItemPositions is a sparse array, so it is walked by key index. Keys mapped to
            // false are skipped.
            for (k in 0 until checkedList.size()) {
                val i = checkedList.keyAt(k)
                if (checkedList.valueAt(k)) {
                    // Checked items already in this room go to `devices`, and checked items from
                    // other rooms go to `rooms`.
                    if (datas[i].roomId == roomId) {
                        devices.add(datas[i])
                    } else {
                        rooms.add(datas[i])
                    }
                }
            }
            val roomName = (binding.nameRow.tvRoomName as TextView).text.toString()
            // A name of, say, 31 characters gets the too-long message and no SDK call. The
            // tracking event below still fires either way.
            if (roomName.length > 30) {
                presenter.getView()?.showMessageRes(R.string.room_name_too_long)
            } else {
                presenter.getView()?.showLoading()
                // Loading is shown before the asynchronous rename starts.
                RRSdkManager.getRoomInstance(roomId).updateRoomName(roomName, RoomNameUpdateCallback(roomName, roomId, rooms, presenter))
            }
            TrackHelper.trackActProps("EditRoom", "Click_save_room_changes", null, true)
        }

        //编辑房名
        (binding.nameRow.rlResetEditHomeName as LinearLayout).onClick {
            // The dialog receives a 30-character limit, matching the length check in the save
            // handler.
            AppUiUtils.showInputDialog(
                this,
                (binding.nameRow.tvRoomName as TextView).text,
                getString(R.string.room_name),
                30,
            ) { _, editable ->
                if (editable!!.trim().isNotEmpty()) {
                    (binding.nameRow.tvRoomName as TextView).text = editable.trim()
                } else {
                    ToastUtil.showShortToast(this, R.string.header_null)
                }
                // The button state is recomputed even when blank input was rejected, because
                // checkbox changes alone may still count as changes.
                val changed = hasChanges()
                binding.menuBar.ivMenu.isEnabled = changed
                binding.menuBar.ivMenu.alpha = if (changed) 1f else 0.3f
            }
            TrackHelper.trackActProps("EditRoom", "Click_change_room_name", null, true)
        }
    }

    // 成员勾选状态或房间名与初始不同时返回 true
    fun hasChanges(): Boolean {
        var membersChanged = false
        datas.forEachIndexed { index, item ->
            membersChanged = if (item.roomId == roomId) {
                // An item of this room counts as a change when it is unchecked; an item of another
                // room counts as a change when it is checked.
                !binding.listView.isItemChecked(index)
            } else {
                binding.listView.isItemChecked(index)
            }
            // This returns at the first change. With item 0 in the room and checked, and item 1
            // elsewhere and checked, the result is true at index 1.
            if (membersChanged) {
                return membersChanged
            }
        }
        // With no membership change found, the result depends only on whether the displayed name
        // differs from originalRoomName.
        return membersChanged || originalRoomName != (binding.nameRow.tvRoomName as TextView).text.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is detached after the base teardown, so the presenter stops holding this
        // activity once it is destroyed.
        presenter.detachView()
    }

    override fun showMessage(message: String) {
        ToastUtil.showShortToast(this, message)
    }

    override fun showMessageRes(resId: Int) {
        ToastUtil.showShortToast(this, resId)
    }

    override fun onRoomDeleted() {
        ToastUtil.showShortToast(this, R.string.room_no_integrity)
        // The user is told the room is no longer complete, then the screen closes through the
        // normal back path.
        onBackPressed()
    }

    override fun viewName(): String = if ((this as Any) is AgreementActivity) "" else "RoomDetailActivity"

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
