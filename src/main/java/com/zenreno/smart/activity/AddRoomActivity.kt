/*
 * Shows a screen for adding a room, where the name comes either from a preset list in the room
 * name string array or from a text dialog. Picking from the list and typing a name both update the
 * name field and the list's selected row. The check button in the toolbar then sends the trimmed
 * name to the home API, using the current home id. The presenter is attached in onCreate and
 * detached in onDestroy, and on success the screen closes itself by going back.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.text.Editable
import callback.RoomOrderCallback
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.ViewExtensions
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.view.IAddRoomView
import com.zenreno.smart.utils.ToastUtil
import databinding.AddRoomBinding
import com.zenreno.smart.utils.AppUiUtils
import presenter.AddRoomPresenter

/**
 * 添加房间
 */
class AddRoomActivity : BaseActivity(), IAddRoomView {
    override fun showMessageRes(resId: Int) {
        ToastUtil.showShortToast(this, resId)

    }

    override fun showMessage(msg: String?) {
        ToastUtil.showShortToast(this, msg)
    }

    /**
     * Called once the add request reports success; returns to the previous screen.
     */
    override fun onAddRoomSuccess() {
        onBackPressed()
    }


    companion object {
        const val INITIAL_INDEX = 0
    }

    lateinit var mBinding: AddRoomBinding
    /**
     * Its view is this activity between attachView and detachView, so getView() calls route back
     * here.
     */
    val mPresenter: AddRoomPresenter by lazy {
        AddRoomPresenter()
    }
    val mNames: Array<String> by lazy {
        resources.getStringArray(R.array.roomName)
    }
    val customAdapter: RoomNameAdapter by lazy {
        RoomNameAdapter(mNames).apply {
            // Every row tap reaches the listener built for this activity.
            selectChangeListener = AddRoomSelectListener(this@AddRoomActivity)
        }
    }



    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AddRoomBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupToolbar()
        mPresenter.attachView(this)
        setTitle(R.string.add_room_title)

        setToolbarMenu(null)
        mBinding.lvRooms.adapter = customAdapter
        mBinding.lvRooms.divider = null

        ViewExtensions.setOnSafeClickListener(mBinding.contentBinding.rlResetEditHomeName) {
            AppUiUtils.showInputDialog(
                this,
                mBinding.contentBinding.tvRoomName.text,
                getString(R.string.edit_room_name),
                30
            ) { _, input ->
                applyRoomName(input)
            }
            TrackHelper.trackActProps("AddRoom", "Click_change_room_name", null, true)
        }

        mBinding.toolbar.ivMenu.setImageResource(R.drawable.ic_check)
        ViewExtensions.setOnSafeClickListener(mBinding.toolbar.ivMenu) {
            val roomName = mBinding.contentBinding.tvRoomName.text.trim().toString()
            // 房间名最长30个字符
            if (roomName.length > 30) {
                mPresenter.getView()?.showMessageRes(R.string.room_name_too_long)
            } else {
                // The loading indicator is shown before the request because the result arrives
                // later through the callback.
                mPresenter.getView()?.showLoading()
                RRSdkManager.getHomeApi(RRHomeViewModel.getInstance().homeId.toString())
                    .addRoom(roomName, RoomOrderCallback(mPresenter, 4))
            }
            TrackHelper.trackActProps("AddRoom", "Click_save_room_changes", null, true)
        }

        // 根据房间名设置保存按钮的初始状态
        updateSaveButtonState()
    }

    /**
     * 更新保存按钮的显示状态
     */
    fun updateSaveButtonState() {
        // Only an empty field disables the button, so the button state is not based on the trimmed
        // text.
        val hasName = !mBinding.contentBinding.tvRoomName.text.isNullOrEmpty()
        mBinding.toolbar.ivMenu.isEnabled = hasName
        mBinding.toolbar.ivMenu.alpha = if (hasName) 1.0f else 0.5f
    }

    private fun applyRoomName(input: Editable) {
        if (input.toString().trim().isNotEmpty()) {
            val newName = input.toString().trim()
            mBinding.contentBinding.tvRoomName.text = newName
            // indexOf gives -1 when a typed name is not in the preset list, which clears the
            // highlighted row.
            val index = mNames.indexOf(newName)
            with(customAdapter) {
                selectedPosition = index
                notifyDataSetChanged()
            }
            // 名称变化时更新按钮状态
            updateSaveButtonState()
        } else {
            // A blank or whitespace-only entry keeps the previous name and only shows a toast.
            ToastUtil.showShortToast(this, R.string.editName_false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun viewName(): String =
        if ((this as Any) !is AgreementActivity) "AddRoomActivity" else ""
}
