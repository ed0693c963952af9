/*
 * Controls how device list items move. Positions that deviceAdapter.isFixed reports get 0, and
 * every other position gets one fixed value. At the end of a drag, OooO0o0 puts back the elevation
 * saved in the view's tag and zeroes translation and z. It then plays a short scale animation so
 * the card settles back to normal size around its centre.
 */
package com.zenreno.smart.refactor.ui.devices

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.R
import androidx.recyclerview.widget.Oooo0O0_2
import androidx.recyclerview.widget.RecyclerView

class DeviceItemTouchCallback(
    @JvmField
    val fragment: DevicesFragmentV2
) : Oooo0O0_2() {

    init {
        this.OooO00o = -1
    }

    override fun OooO0o(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val pos: Int = viewHolder.OooO0O0()
        if (fragment.deviceAdapter.isFixed(pos)) {
            // Can't be moved!
            return 0
        }
        // drag in all four directions, no swipe
        return 983055
    }

    override fun OooO0o0(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val tag = R.id.item_touch_helper_previous_elevation
        val view: View = viewHolder.itemView

        (view.getTag(tag) as? Float)?.let {

            // Elevation is restored only when the tag holds a Float. Otherwise the view keeps its
            // current elevation.
            ViewCompat.setElevation(view, it)
        }
        // The tag is cleared so a later pass does not pick up this value.
        view.setTag(tag, null)
        view.translationX = 0f
        view.translationY = 0f
        /***
         * 拖拽完成后，重置缩放与位移
         */
        view.z = 0f

        // Both animators start at 1.1 whatever the view's current scale is, run for 100 ms and end
        // at 1.0.
        val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f).setDuration(100)
        val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f).setDuration(100)

        // 设置中心点
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.start()
    }


}
