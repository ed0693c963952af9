/*
 * Shows one marketing item as a banner with title text, an image and an enter indicator, and
 * reports single taps to a callback. setData drives all display state: a null item hides the
 * banner, and otherwise the image is loaded from the item's image URL through Fresco or replaced
 * by a bundled drawable. Touches go from onTouch to a gesture detector, which invokes listener on
 * a single tap.
 */
package com.zenreno.smart.refactor.ui.marketing

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenreno.smart.R
import com.zenreno.smart.databinding.UiMarketingBannerBinding
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentHandler
import com.facebook.drawee.backends.pipeline.Fresco
import logging.AppLog
import app.marketing.UIMarketingBean

class MarketingBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Invoked with null on each single tap, so a caller that needs the tapped item reads it from
     * banner.
     */
    var listener: Function1<Any?, Unit>? = null
    var device: DevicesFragmentHandler? = null;

    /**
     * Inflated and attached to this layout during construction, so the binding views exist before
     * setData is first called.
     */
    private val binding = UiMarketingBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setOnTouchListener(this)
    }

    /**
     * Returning the detector's result, which is true for the down event because onDown returns
     * true, makes this view consume the gesture and receive the later up event that fires
     * onSingleTapUp.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener?.invoke(null)
            return true
        }
    })

    /**
     * Holds the last item passed to setData, including null.
     */
    var banner: UIMarketingBean? = null

    fun setData(data: UIMarketingBean?) {
        AppLog.d("MarketingBanner", "setData: $data");
        banner = data
        if (data != null) {
            visibility = View.VISIBLE
            binding.root.visibility = View.VISIBLE
            val jumpType = data.jumpType
            val content = data.content
            val imageUrl = data.imgUrl
            binding.title.text = content
            if (imageUrl.isNotEmpty()) {
                val controllerBuilder = Fresco.newDraweeControllerBuilder()
                if (imageUrl.isEmpty()) {
                    controllerBuilder.imageRequest = ImageRequest.fromUri(imageUrl)
                } else {
                    val uri = Uri.parse(imageUrl)
                    if (uri == null) {
                        controllerBuilder.imageRequest = null
                    } else {
                        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                        // Rotates the decoded image to match its stored orientation metadata.
                        requestBuilder.rotationOptions = RotationOptions.autoRotate()
                        controllerBuilder.imageRequest = requestBuilder.build()
                    }
                }
                // Handing over the current controller lets Fresco reuse it when the banner is
                // rebound to a new URL.
                controllerBuilder.oldController = binding.image.controller
                binding.image.controller = controllerBuilder.build()
            }else{
                binding.image.setImageResource(R.drawable.bg_marketing_default);
            }

            // The enter indicator appears only for items that have a jump type, while the tap
            // callback fires in either case.
            if (jumpType.isNotEmpty()){
                binding.enter.visibility = View.VISIBLE
            }else{
                binding.enter.visibility = View.GONE
            }
        }else{
            visibility = View.GONE
            binding.root.visibility = View.GONE
        }
    }

}
