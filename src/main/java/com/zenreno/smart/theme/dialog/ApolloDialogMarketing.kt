/*
 * Shows a non-cancelable promotional picture, loaded through a Fresco controller, with a separate
 * close control. On narrow screens the picture is scaled down before loading. The host sets
 * optional callbacks for a tap on the picture and a tap on close, and each path dismisses
 * afterwards.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.CenteredDialogFragment as BaseDialogFragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenreno.smart.R
import com.zenreno.smart.databinding.DialogContentMarketingBinding
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.utils.dp
import com.zenreno.smart.utils.isTablet

class ApolloDialogMarketing : BaseDialogFragment(R.layout.dialog_content_marketing) {

    var closeAction: (() -> Unit)? = null
    var pictureAction: (() -> Unit)? = null

    private val pictureUrl by lazy {
        arguments?.getString("") ?: ""
    }

    /**
     * Tablets get a lighter background dim than phones.
     */
    override fun getDimAmount(): Float {
        return if (isTablet()) 0.3f else 0.6f
    }

    /**
     * Both cancel paths are turned off before super.onStart() shows the dialog, so back presses
     * and outside taps cannot close it and only the picture or close control can.
     */
    override fun onStart() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogContentMarketingBinding.bind(view.findViewById<View>(R.id.dialog_root))
        with(binding) {
            // Shrink the picture to fit the screen width minus margins, keeping its 328:440 ratio
            val containerWidth =resources.displayMetrics.widthPixels
            val pictureWidth = (328).dp
            val margin = 24.dp * 2
            // For example, a 360 px screen at density 1 gives 328 + 48 = 376 > 360, so the width
            // becomes 312 and the height becomes 312 * 440 / 328 = 418 after integer division.
            // Multiplying before dividing keeps that rounding small.
            if (containerWidth <= pictureWidth + margin) {
                val finalWidth = containerWidth - margin
                val finalHeight = finalWidth * 440 / 328

                ivImage.let {
                    val lp = it.layoutParams as ConstraintLayout.LayoutParams
                    lp.width = finalWidth
                    lp.height = finalHeight
                    it.layoutParams = lp
                    it.requestLayout()
                }
            }

            // Autoplay makes animated images start playing as soon as they load, with no extra
            // call.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(pictureUrl)
                .setAutoPlayAnimations(true)
                .build()
            ivImage.controller = controller

            // The picture callback runs before dismiss(), so the host acts while the dialog is
            // still attached.
            ivImage.onClick {
                pictureAction?.invoke()
                dismiss()
            }
            flClose.onClick {
                closeAction?.invoke()
                dismiss()
            }
        }
    }
}
