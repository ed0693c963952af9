/*
 * Serves as a SmartRefreshLayout pull-to-refresh header that shows either a Lottie animation or an
 * offline content row. The overlay layout is inflated and added to this view only on first access
 * to the lazy binding, which happens in updateNetworkState. The refresh layout reaches that method
 * on state changes, at the start of the header animation and on finish. The finish result sets how
 * long the finished header stays. The drag, colour and initialisation callbacks do nothing.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.zenreno.smart.R
import com.zenreno.smart.utils.NetworkUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.ui.binding.LottieOverlayBinding
import com.scwang.smart.refresh.layout.constant.SpinnerStyle as HeaderSpinnerStyle

class HomeRefreshHeaderTransparent : RelativeLayout, RefreshHeader {
    /**
     * Resolves the two required children by ID. missingId tracks which lookup failed: it starts as
     * content_row and switches to animation once that row is found, so the message passed to
     * okio.OooO00o_2.OooOO0 names the first absent view. The binding is null only in that case,
     * and updateNetworkState dereferences it with !!.
     */
    private val mB: LottieOverlayBinding? by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.lottie_overlay,this,false).also {
            addView(it)
        }
        var missingId = R.id.content_row
        val contentRow = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_row)
        if (contentRow != null) {
            missingId = R.id.animation
            val animation = androidx.viewbinding.ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animation)
            if (animation != null) {
                return@lazy LottieOverlayBinding(view as RelativeLayout, contentRow, animation)
            }
        }
        okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(missingId))
        null
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs : AttributeSet?) : super(context,attrs)
    constructor(context: Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context,attrs,defStyleAttr)
    constructor(context: Context?, attrs : AttributeSet?, defStyleAttr : Int, defStyleRes : Int) : super(context,attrs,defStyleAttr,defStyleRes)

    override fun getView(): View {
        return this
    }
    override fun setPrimaryColors(vararg colors: Int) {

    }
    override fun getSpinnerStyle(): HeaderSpinnerStyle {
        // Translate makes the header move along with the content as it is pulled down.
        return HeaderSpinnerStyle.Translate
    }

    /**
     * While false, updateNetworkState ignores connectivity and always shows the animation.
     */
    var checkNetwork = false
    fun updateNetworkState() : Boolean {
        // Offline with checkNetwork on hides the animation, shows the content row and returns
        // false; every other combination shows the animation and returns true.
        return if (!NetworkUtil.isNetworkConnected() && checkNetwork) {
            mB!!.animation.visibility = View.GONE
            mB!!.contentRow.visibility = View.VISIBLE
            false
        } else {
            mB!!.contentRow.visibility = View.GONE
            mB!!.animation.visibility = View.VISIBLE
            return true
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // The returned value is the delay in milliseconds before the header closes: 0 while the
        // offline row is shown, and 200 to leave the animation visible briefly.
        return if (!updateNetworkState()) {
            0
        } else {
            200
        }
    }
    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }
    /**
     * Each state change re-checks connectivity, so losing the network mid-pull swaps the animation
     * for the content row.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        updateNetworkState()
    }
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        updateNetworkState()
    }
    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {

    }
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }
}
