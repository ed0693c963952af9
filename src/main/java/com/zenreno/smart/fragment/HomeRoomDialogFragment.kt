/*
 * Shows a room picker as a dialog pinned to the top of the screen, with the rooms laid out as tags
 * in a flow layout. onCreateView looks up each required view by hand and packs them into a
 * binding. onViewCreated attaches the tag adapter, fills the shared rooms list from the home view
 * model's room cache, and makes each tap close the dialog. onStart stretches the dialog window to
 * the display size and dims what lies behind it.
 */
package com.zenreno.smart.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.zenreno.sdk.bean.RoomBean
import com.zenreno.smart.R
import com.zenreno.smart.adapter.RoomTagAdapter
import com.zenreno.smart.refactor.extensions.getStatusBarHeight
import com.zenreno.smart.refactor.extensions.setOnClickAction
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.widget.flow.TagFlowLayout
import databinding.HomeRoomDialogBinding
import databinding.LayoutToolbarBinding

class HomeRoomDialogFragment : DialogFragment() {
    private lateinit var mRootView: HomeRoomDialogBinding
    /**
     * One list instance is handed to the adapter and refilled in place by the cache observer.
     */
    private val rooms: ArrayList<RoomBean> by lazy { ArrayList() }

    internal interface DismissListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val root = layoutInflater.inflate(R.layout.home_room_dialog, viewGroup, false)
        // Each lookup below throws this with the resource name, so a layout lacking a required id
        // fails right at inflation.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val allDevices = root.findViewById<TextView>(R.id.all_devices) ?: throw missingView(R.id.all_devices)
        // the root layout itself serves as the cover
        val cover = root as FrameLayout
        val contentLayout = root.findViewById<LinearLayout>(R.id.content_layout) ?: throw missingView(R.id.content_layout)
        val roomManagement = root.findViewById<TextView>(R.id.room_management) ?: throw missingView(R.id.room_management)
        val tagLayout = root.findViewById<TagFlowLayout>(R.id.tag_layout) ?: throw missingView(R.id.tag_layout)
        val toolbar = root.findViewById<View>(R.id.toolbar) ?: throw missingView(R.id.toolbar)
        // The root FrameLayout fills two slots, as the binding's root and as the cover.
        mRootView = HomeRoomDialogBinding(
            cover, allDevices, cover, contentLayout, roomManagement, tagLayout, LayoutToolbarBinding.bind(toolbar)
        )
        return mRootView.root
    }

    companion object {
        private const val DEFAULT_ROOM_ID = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early when activity is null, leaving every view below unconfigured.
        val window = (activity ?: return).window
        //透明状态栏
        window.statusBarColor = Color.TRANSPARENT
        mRootView.contentLayout.transitionName = "bounds"

        val height = getStatusBarHeight(requireActivity())
        // Negative top padding equal to the status bar height moves the content up under the now
        // transparent bar, so a 72 px bar gives a top padding of -72.
        mRootView.cover.setPaddingRelative(0, 0 - height, 0, 0)

        val adapter = RoomTagAdapter(rooms)
        mRootView.tagLayout.adapter = adapter
        // Forces the first tag to be selected, and redraws only when the selection actually
        // changed.
        if (adapter.selectedPosition != 0) {
            adapter.selectedPosition = 0
            adapter.notifyDataSetChanged()
        }
        mRootView.allDevices.isSelected = false
        mRootView.allDevices.setOnClickAction {
            dismiss()
        }
        mRootView.roomManagement.text = requireContext()
            .getString(R.string.manage)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. A null result
        // keeps the old rooms but still passes them to the adapter, and filterIsInstance drops any
        // element that is not a RoomBean.
        RRHomeViewModel.getInstance().roomCache.live.observe(viewLifecycleOwner,
            Observer { result: List<*>? ->
                result?.let { rooms.clear(); rooms.addAll(it.filterIsInstance<RoomBean>()) }
                adapter.setDataList(rooms)
            })
        mRootView.tagLayout.setOnTagClickListener { _, _, _ ->
            mRootView.allDevices.isSelected = false
            dismiss()
            true
        }
        mRootView.cover.setOnClickAction {
            dismiss()
        }
        mRootView.roomManagement.setOnClickAction { dismiss() }

    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog or window, so no sizing is applied.
        val window = (dialog ?: return).window ?: return

        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val dm2 = DisplayMetrics()
        // With a null activity, dm2 keeps its zero fields and the window gets width and height 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm2)
        val params = window.attributes
        // A factor of 1.0 keeps the full display size, so a width of 1080 px stays 1080.
        params.width = (dm2.widthPixels * 1.toDouble()).toInt()
        params.height = (dm2.heightPixels * 1.toDouble()).toInt()
        params.gravity = Gravity.TOP
        window.attributes = params
    }

}
