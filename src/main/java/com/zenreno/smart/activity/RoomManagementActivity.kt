/*
 * Shows the current home's rooms in a two-column grid and switches between a default mode and an
 * edit mode, tracked in DEFAULT_CODE and applied by onRoomFailed. In edit mode, rows removed
 * through onRoomNameInvalid are queued in deleteRoomIds and only written to the shared room cache
 * by deleteRooms, which runs on back press or when the last row goes. The confirm button sends the
 * order of the listed rooms to the home API and returns to default mode. Presenter state, the
 * static saving flag and the room cache are watched through RoomObserver instances registered in
 * onCreate, and the presenter is attached there and detached in onDestroy.
 */
package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zenreno.smart.R
import com.zenreno.smart.adapter.RoomAdapter
import com.zenreno.smart.refactor.extensions.setOnClick
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.sdk.bean.RoomBean as RoomItem
import com.zenreno.smart.sdk.track.TrackHelper
import com.google.android.material.color.MaterialColors
import com.zenreno.smart.view.IRoomManagementView
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.utils.ToastUtil
import databinding.IncludeToolbarBinding
import viewbinding.RoomManagementBinding
import presenters.RoomManagementPresenter
import androidx.recyclerview.widget.ItemTouchHelper as RoomItemTouchHelper
import callback.RoomOrderCallback
import navigation.ActivityNavigator

class RoomManagementActivity : BaseActivity(), IRoomManagementView {

    companion object {
        /**
         * Mode codes stored in DEFAULT_CODE; the screen starts in DEFAULT because DEFAULT_CODE
         * starts at 1.
         */
        private const val DEFAULT = 1
        private const val EDIT = 0
    }

    val presenter by lazy { RoomManagementPresenter() }
    /**
     * Row list handed to the adapter when it is built; showRooms and onRoomNameInvalid change it
     * and then tell the adapter.
     */
    val sectionItems = ArrayList<BaseSectionAdapter.SectionBen<RoomItem>>()

    /**
     * Lazy and built from the lazy adapter, so the first use at attachRecyclerView also builds the
     * adapter if it does not exist yet.
     */
    val itemTouchHelper by lazy { RoomItemTouchHelper(RoomDragCallback(this, adapter)) }
    val editListener = RoomEditListener(this)
    val adapter by lazy { RoomAdapter(sectionItems, editListener) }
    /**
     * Ids removed in edit mode but not yet removed from the room cache; deleteRooms consumes and
     * clears them.
     */
    val deleteRoomIds = ArrayList<String>()

    // Inflates the layout and binds its views, failing on the first missing one
    val binding: RoomManagementBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent, so the root is attached later by setContentView.
        val view = layoutInflater.inflate(R.layout.activity_room_management, null, false)
        // id always holds the last id looked up, so the exception below names whichever view was
        // missing first.
        var id = R.id.cl_add_room
        val clAddRoom = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
        if (clAddRoom != null) {
            id = R.id.cl_empty
            val emptyGroup = ViewBindings.findChildViewById(view, id) as ConstraintLayout?
            if (emptyGroup != null) {
                id = R.id.group_edit
                val editBar = ViewBindings.findChildViewById(view, id) as Group?
                if (editBar != null) {
                    id = R.id.group_list
                    val listGroup = ViewBindings.findChildViewById(view, id) as Group?
                    if (listGroup != null) {
                        id = R.id.iv_confirm
                        val ivConfirm = ViewBindings.findChildViewById(view, id) as ImageView?
                        if (ivConfirm != null) {
                            id = R.id.ll_container
                            // This container is only checked for presence and is not passed to the
                            // binding.
                            if (ViewBindings.findChildViewById(view, id) as LinearLayout? != null) {
                                id = R.id.rv_rooms
                                val recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
                                if (recyclerView != null) {
                                    id = R.id.toolbar
                                    val toolbarView: View? = ViewBindings.findChildViewById(view, id)
                                    if (toolbarView != null) {
                                        val toolbar = IncludeToolbarBinding.bind(toolbarView)
                                        return@lazy RoomManagementBinding(
                                            view as ConstraintLayout, clAddRoom, emptyGroup,
                                            editBar, listGroup, ivConfirm, recyclerView, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; for example, a missing rv_rooms leaves id at
        // R.id.rv_rooms and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Current mode, compared against EDIT and DEFAULT; onRoomFailed is the only method that writes
     * it.
     */
    var DEFAULT_CODE = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access of binding, which inflates the layout and may throw if a view is missing.
        setContentView(binding.root)
        initToolbar()
        presenter.attachView(this)

        setTitle(R.string.room_management)
        initToolbar(null)
        with(binding.toolbar.ivMenu) {
            setImageResource(R.drawable.ic_add_dark)
            setOnClick {
                val intent = Intent(this@RoomManagementActivity, AddRoomActivity::class.java)
                ActivityNavigator.start(this@RoomManagementActivity, intent, -1, false)
                TrackHelper.trackActProps("RoomManagement", "Click_add_room", null, true)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        // Attach the drag helper to the list
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)
        // The adapter starts in whatever mode DEFAULT_CODE holds, which is DEFAULT on a fresh
        // instance.
        adapter.setMode(DEFAULT_CODE)

        binding.ivConfirm.setOnClick {
            // Only edit mode saves an order; in default mode the click is just tracked.
            if (DEFAULT_CODE == EDIT) {
                // Room ids in their current list order, skipping header rows; a row without data
                // contributes an empty string.
                val selectedRooms = sectionItems
                    .filter { !it.isHeader }
                    .map { it.data?.id ?: "" } as MutableList<String>

                val deviceManager = RRHomeViewModel.getInstance()
                // The saving flag lives on the presenter class and is set before the request
                // starts.
                RoomManagementPresenter.savingStatus
                    .postValue(true)

                RRSdkManager.getHomeApi(deviceManager.homeId.toString())
                    .saveRoomDisplayOrder(selectedRooms, RoomOrderCallback(presenter, 7))
                // Edit mode is left right away, without waiting for the save callback.
                onRoomFailed(DEFAULT)
            }
            TrackHelper.trackActProps("RoomManagement", "Click_long_touch_edit_room_save", null, true)
        }
        adapter.editListener = RoomEditListener(this)
        adapter.selectListener = RoomEditListener(this)

        // The three observers are told apart by their second argument: 0 for loaded rooms, 1 for
        // the saving flag, 2 for the room cache.
        presenter.roomsLoaded.observe(this, RoomObserver(this, 0))

        RoomManagementPresenter.savingStatus.observe(this, RoomObserver(this, 1))

        binding.clAddRoom.setOnClick {
            ActivityNavigator.start(this, Intent(this, AddRoomActivity::class.java), -1, false)
            TrackHelper.trackActProps("RoomManagement", "Click_add_room", null, true)
        }

        RRHomeViewModel.getInstance().roomCache.live.observe(this, RoomObserver(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) "" else "RoomManagementActivity"
    }

    fun showRooms(rooms: List<RoomItem>) {
        binding.listGroup.visibility = View.VISIBLE
        binding.emptyGroup.visibility = View.GONE
        binding.toolbar.ivMenu.visibility = View.VISIBLE

        sectionItems.clear()
        sectionItems.addAll(ArrayList<BaseSectionAdapter.SectionBen<RoomItem>>().apply {
            rooms.forEach { add(BaseSectionAdapter.SectionBen(it)) }
        })
        adapter.refresh()
    }

    /**
     * Works as the mode switch: mode DEFAULT shows the add button and hides the edit bar, and any
     * other value does the reverse. The navigation bar colour comes from a theme attribute, with 0
     * if it is not set.
     */
    override fun onRoomFailed(mode: Int) {
        DEFAULT_CODE = mode
        if (mode == DEFAULT) {
            adapter.setMode(DEFAULT_CODE)
            binding.toolbar.ivMenu.visibility = View.VISIBLE
            binding.editBar.visibility = View.GONE
            window.navigationBarColor = MaterialColors.getColor(this, R.attr.toast_bg, 0)
        } else {
            adapter.setMode(DEFAULT_CODE)
            binding.toolbar.ivMenu.visibility = View.GONE
            binding.editBar.visibility = View.VISIBLE
            window.navigationBarColor = MaterialColors.getColor(this, androidx.appcompat.R.attr.colorPrimary, 0)
        }
    }

    fun showEmptyState() {
        // Leaves edit mode first so the empty screen never shows the edit bar.
        onRoomFailed(DEFAULT)
        binding.emptyGroup.visibility = View.VISIBLE
        binding.listGroup.visibility = View.GONE
        binding.toolbar.ivMenu.visibility = View.VISIBLE
    }

    /**
     * Removes one row from the list immediately, while the cache update waits in deleteRoomIds.
     */
    override fun onRoomNameInvalid(roomId: String) {
        val list = sectionItems
        val selectedIndex = list.indexOfFirst {
            it.data?.id == roomId
        }
        // The id is queued even when no row matches it.
        deleteRoomIds.add(roomId)
        if (selectedIndex >= 0) {
            // When more than one row is left, only that row is removed. When it is the last row,
            // the queued deletions are applied at once and the empty state is shown.
            if (list.size > 1) {
                val roomAdapter = adapter
                // Example: with three rows and the match at index 1, the row is removed there and
                // the adapter is told that one item at position 1 went away.
                roomAdapter.items.removeAt(selectedIndex)
                roomAdapter.notifyItemRangeRemoved(selectedIndex, 1)
            } else {
                // Last row: the list is emptied, the queued ids are applied to the cache at once,
                // and the empty screen is shown.
                list.clear()
                adapter.refresh()
                deleteRooms()
                showEmptyState()
            }
        }
        TrackHelper.trackActProps("RoomManagement", "Click_delete_room", null, true)
    }

    override fun onBackPressed() {
        // In edit mode, back does not close the screen; it applies the queued deletions and
        // rebuilds the list from the cache.
        if (DEFAULT_CODE == EDIT) {
            deleteRooms()
            onRoomFailed(DEFAULT)
            val roomList = RRHomeViewModel.getInstance().roomCache.getRooms() as List<RoomItem>?
            if (roomList.isNullOrEmpty()) {
                showEmptyState()
            } else {
                showRooms(roomList)
            }
            RoomManagementPresenter.clearState()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Example: the cache holds rooms a, b and c and b is queued; the cache is set to a and c and
     * the queue is cleared.
     */
    fun deleteRooms() {
        val deviceManager = RRHomeViewModel.getInstance()
        val delRoomIds = deleteRoomIds
        if (delRoomIds.isNotEmpty()) {
            val liveData = deviceManager.roomCache
            val list = liveData.getRooms() as List<RoomItem>?
            if (list != null) {
                val temp = list.filter { !delRoomIds.contains(it.id) }
                liveData.setRooms(ArrayList(temp))
            }
            // The queue is cleared even when the cache has no list to filter.
            delRoomIds.clear()
        }
    }

    override fun showMessageRes(messageRes: Int) {
        ToastUtil.showShortToast(this, messageRes)
    }
}
