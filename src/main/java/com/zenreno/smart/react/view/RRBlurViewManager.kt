/*
 * Exposes BlurView as the container component "RRPluginBlurView". At creation, each view is bound
 * to the current activity's content view with a blur algorithm chosen by API level, given the
 * window background and a starting value of 10, and clipped to the outline of its own background.
 * The blurAmount and blurBackgroundColor props store their value on the view and also pass it to
 * o0OoOo0. The blurRoundedRadius prop swaps in a transparent rounded background, and that
 * background's outline sets the clip shape, so the corners are rounded without painting anything.
 */
package com.zenreno.smart.react.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.LayoutShadowNode
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import eightbitlab.com.blurview.BlurView

@ReactModule(name = RRBlurViewManager.REACT_CLASS)
class RRBlurViewManager : ViewGroupManager<BlurView>() {

    override fun getName(): String {
        return REACT_CLASS
    }

    /**
     * Only the shape of this drawable matters, because it serves as the clip outline. A radius of
     * 12 gives corners rounded by 12 pixels. If construction throws, a blank GradientDrawable is
     * returned instead.
     */
    private fun createRectangleDrawable(radius: Float): GradientDrawable {
        return try {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(Color.TRANSPARENT)
            drawable.cornerRadius = radius
            drawable
        } catch (e: Exception) {

            GradientDrawable()
        }
    }

    @ReactProp(name = "blurAmount")
    fun setBlurAmount(blurView: BlurView, blurAmount: Float) {
        blurView.o00oO0O = blurAmount
        blurView.o0OoOo0.OooO(blurAmount)
    }

    @ReactProp(name = "blurBackgroundColor")
    fun setBlurBackgroundColor(blurView: BlurView, blurBackgroundColor: String?) {
        // Null values, strings without a leading "#", and unparsable strings all become
        // transparent. For example, "#80000000" parses to a color, but "red" stays transparent
        // even though Color.parseColor accepts names.
        var color = Color.TRANSPARENT
        if (blurBackgroundColor != null && blurBackgroundColor.startsWith("#")) {
            color = try {
                Color.parseColor(blurBackgroundColor)
            } catch (exception: Exception) {
                Color.TRANSPARENT
            }
        }
        blurView.ooOO = color
        blurView.o0OoOo0.OooO0OO(color)
    }

    @ReactProp(name = "blurRoundedRadius")
    fun setBlurRoundedRadius(blurView: BlurView, blurRoundedRadius: Float) {
        // The radius is used exactly as passed, with no dp conversion. Because of the BACKGROUND
        // outline provider set at creation, this drawable decides the rounded clip.
        blurView.background = createRectangleDrawable(blurRoundedRadius)
    }


    override fun createShadowNodeInstance(): LayoutShadowNode {
        return LayoutShadowNode()
    }

    override fun getShadowNodeClass(): Class<out LayoutShadowNode> {
        return LayoutShadowNode::class.java
    }

    override fun updateExtraData(root: BlurView, extraData: Any?) {
    }

    override fun createViewInstance(context: ThemedReactContext): BlurView {
        val view = BlurView(context)
        var activity = context.currentActivity
        // The !! throws if no activity is attached when the view is created, so the component can
        // only be instantiated while an activity is current.
        val rootView = activity!!.window.decorView
        val content: ViewGroup = rootView.findViewById(android.R.id.content)
        val windowBackground = rootView.background
        // API 31+ uses a different blur algorithm than older versions
        if (Build.VERSION.SDK_INT >= 31) {
            view.OooO0OO(content, o0O00o0O.RenderEffectBlur()).apply {
                o0OO00O = windowBackground
                o0OoOo0 = defaultRadius
            }
        } else {
            view.OooO0OO(content, o0O00o0O.RenderScriptBlur(context)).apply {
                o0OO00O = windowBackground
                o0OoOo0 = defaultRadius
            }
        }
        // The outline follows the background, so until blurRoundedRadius arrives the clip uses
        // whatever background the view already has.
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = true
        return view
    }

    companion object {
        const val REACT_CLASS = "RRPluginBlurView"
        /**
         * This is the initial value given to o0OoOo0 at creation; it applies until a blurAmount
         * prop replaces it.
         */
        const val defaultRadius = 10f
    }
}
