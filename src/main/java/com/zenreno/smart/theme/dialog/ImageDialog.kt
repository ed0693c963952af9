/*
 * Shows one image from the "imageUrl" argument in a dialog that neither a back press nor an
 * outside touch can close. onViewCreated looks up three children of the root in a fixed order: the
 * close view, one other required view and the image view. It shrinks the image on narrow screens,
 * then gives it a Fresco controller that auto-rotates the image and autoplays animations. Image
 * taps and close taps both go to MapClearAction. If a view is missing, setup stops at the first
 * one and its resource name is reported.
 */
package com.zenreno.smart.theme.dialog

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.devices.MarketingElementAction
import com.zenreno.smart.utils.dpToPx
import com.zenreno.smart.utils.isNightModeResources
import app.ui.common.CenteredDialogFragment
import imageloader.DraweeControllerCache

class ImageDialog : CenteredDialogFragment(R.layout.dialog_image) {

    /**
     * Read from the arguments on first access only. requireArguments() throws if no arguments were
     * set, and the value is null when the key is absent.
     */
    val imageUrlLazy: Lazy<String?> = lazy { requireArguments().getString("imageUrl") }
    var leftDevice: MarketingElementAction? = null
    var rightDevice: MarketingElementAction? = null
    /**
     * The dim behind the dialog is lighter in night mode: 0.3 there against 0.6 otherwise.
     */
    override fun getDimAmount(): Float {
        return if (resources.isNightModeResources()) 0.3f else 0.6f
    }

    /**
     * Set on the dialog each time the fragment starts, once the dialog exists, so back presses and
     * touches outside do not close it.
     */
    override fun onStart() {
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(2131296601)
        val layout = rootView as ConstraintLayout
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296670
        val close = androidx.viewbinding.ViewBindings.findChildViewById<FrameLayout>(rootView, 2131296670)
        if (close != null) {
            missingId = 2131296750
            if (androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296750) != null) {
                missingId = 2131296770
                val systemImage = androidx.viewbinding.ViewBindings.findChildViewById<SimpleDraweeView>(rootView, 2131296770)
                if (systemImage != null) {
                    val screenWidth = resources.displayMetrics.widthPixels
                    // Widest screen that still gets the layout's own image size: 328dp of image
                    // plus a 24dp margin on each side, converted to pixels.
                    val maxWidth = dpToPx(24) * 2 + dpToPx(328)
                    // On narrow screens the image is shrunk to fit, keeping its 328:440 ratio
                    if (screenWidth <= maxWidth) {
                        // Example at one pixel per dp: a 360px screen is under 376, so the image
                        // becomes 312px wide and 312*440/328 = 418px tall, since integer division
                        // drops the fraction.
                        val imageWidth = screenWidth - dpToPx(24) * 2
                        systemImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            width = imageWidth
                            height = imageWidth * 440 / 328
                        }
                        systemImage.requestLayout()
                    }
                    // A fresh builder from the shared supplier. Its request and autoplay flag are
                    // set below, and then it is built and attached.
                    val controllerBuilder = DraweeControllerCache.builderSupplier.get()
                    val imageUrl = imageUrlLazy.value
                    // A non-empty URL becomes a request that rotates the image by its EXIF
                    // orientation. A null or empty value goes unchanged to ImageRequest.fromUri.
                    if (imageUrl != null && imageUrl.isNotEmpty()) {
                        val uri = Uri.parse(imageUrl)
                        if (uri == null) {
                            controllerBuilder.imageRequest = null
                        } else {
                            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                            requestBuilder.setRotationOptions(RotationOptions.autoRotate())
                            controllerBuilder.imageRequest = requestBuilder.build()
                        }
                    } else {
                        controllerBuilder.imageRequest = ImageRequest.fromUri(imageUrl)
                    }
                    // Lets animated images start playing as soon as they load.
                    controllerBuilder.autoPlayAnimations = true
                    systemImage.controller = controllerBuilder.build()
                    // Image taps and close taps share MapClearAction, told apart by the index 0 or
                    // 1.
                    systemImage.setClickAction(MapClearAction(this, 0))
                    close.setClickAction(MapClearAction(this, 1))
                    // Returns here on success, so the missing-view report below runs only when a
                    // lookup fails.
                    return
                }
            }
        }
        // missingId holds the id of the first view not found, and its resource name goes into the
        // message passed to okio.OooO00o_2.OooOO0.
        okio.OooO00o_2.OooOO0("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
