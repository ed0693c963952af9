/*
 * Provides a React Native view manager, registered as "RRCustomImageView", that builds image views
 * which draw their pixels without bitmap filtering. createViewInstance sets up a
 * NoFilterImageView: zero corner radii, filtering turned off on both the rounding paint and the
 * top-level drawable, "contain" resize mode, and no fade. Props from JavaScript reach the override
 * methods through the generated delegate. Most overrides pass straight to ReactImageManager, while
 * the src string is wrapped into the source array that ReactImageView expects.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewManagerDelegate
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.viewmanagers.RRCustomImageViewManagerDelegate
import com.facebook.react.viewmanagers.RRCustomImageViewManagerInterface
import com.facebook.react.views.image.ReactImageManager
import com.facebook.react.views.image.ReactImageView
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams

@ReactModule(name = RRCustomImageViewNativeManager.REACT_CLASS)
class RRCustomImageViewNativeManager : ReactImageManager(), RRCustomImageViewManagerInterface<ReactImageView> {
    /**
     * Returned by getDelegate so that incoming props are routed to the interface methods of this
     * class.
     */
    private val mDelegate: ViewManagerDelegate<ReactImageView>

    init {
        // The delegate is given this manager, so its prop calls land on the overrides below.
        mDelegate = RRCustomImageViewManagerDelegate(this)
    }

    override fun getDelegate(): ViewManagerDelegate<ReactImageView> {
        return mDelegate
    }

    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createViewInstance(context: ThemedReactContext): ReactImageView {
        val imageView: ReactImageView =
            NoFilterImageView(context, draweeControllerBuilder, null, null)
        val builder: GenericDraweeHierarchyBuilder = GenericDraweeHierarchyBuilder(context.getResources())
        val cornersRadii: RoundingParams = RoundingParams()
        // Fresco takes eight values, an x and a y radius for each of the four corners. All zeros
        // give square corners.
        val pointsRadii = FloatArray(8)
        pointsRadii.fill(0.0f)
        cornersRadii.setCornersRadii(pointsRadii)
        // Turning off filtering on the rounding paint keeps scaled pixels sharp instead of
        // smoothed.
        cornersRadii.setPaintFilterBitmap(false)
        builder.roundingParams = cornersRadii
        imageView.setHierarchy(builder.build())
        // The top-level drawable may be null, in which case this step is skipped.
        imageView.getTopLevelDrawable()?.setFilterBitmap(false)
        setResizeMode(imageView, "contain")
        // Applies a radius of 1.0 at index 0 of the superclass's indexed border-radius setter. A
        // later borderRadius prop replaces it through setBorderRadius.
        setBorderRadius(imageView, 0, 1.0f)
        // A fade duration of 0 makes a loaded image appear at once.
        imageView.setFadeDuration(0)
        return imageView
    }

    /**
     * boarder radius by prop
     * @param view
     * @param borderRadius
     */
    @ReactProp(name = "borderRadius")
    override fun setBorderRadius(view: ReactImageView, borderRadius: Float) {
        // Always writes to index 0 of the superclass setter, the same slot that createViewInstance
        // initializes.
        super.setBorderRadius(view, 0, borderRadius)
    }

    /**
     * resize method by prop
     * @param view
     * @param resizeMethod
     */
    @ReactProp(name = "resizeMethod")
    override fun setResizeMethod(view: ReactImageView, resizeMethod: String?) {
        super.setResizeMethod(view, resizeMethod)
    }

    /**
     * resize mode by prop
     * @param view
     * @param resizeMode
     */
    @ReactProp(name = "resizeMode")
    override fun setResizeMode(view: ReactImageView, resizeMode: String?) {
        super.setResizeMode(view, resizeMode)
    }

    companion object {
        const val REACT_CLASS: String = "RRCustomImageView"
        const val TAG: String = REACT_CLASS + "Manager"
    }

    /**
     * src by prop
     * @param view
     * @param src
     */
    @ReactProp(name = "src")
    override fun setSrc(view: ReactImageView, src: String?) {
        // Both null and an empty string clear the source. A non-empty path becomes a one-item
        // array holding the map {"uri": path}, for example "a.png" becomes [{uri: "a.png"}].
        if (src == null) {
            view.setSource(null)
        } else {
            if (src.isNotEmpty()) {
                val imageSource: WritableNativeMap = WritableNativeMap()
                imageSource.putString("uri", src)
                val array: WritableNativeArray = WritableNativeArray()
                array.pushMap(imageSource)
                view.setSource(array)
            } else {
                view.setSource(null)
            }
        }
    }
}
