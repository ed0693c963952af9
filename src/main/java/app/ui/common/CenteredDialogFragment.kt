/*
 * Each start restyles the dialog window to a transparent, centred box whose height wraps the
 * layout and whose width is a fraction of the display width.
 */
package app.ui.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Dialog that inflates [layoutRes] and sits in the middle of the screen at [widthRatio] of its
 * width, over a dim of [getDimAmount].
 */
open class CenteredDialogFragment(
    @LayoutRes private val layoutRes: Int,
    private val widthRatio: Float = 0.85f,
) : DialogFragment() {

    /**
     * No constructor parameter sets the dim; a subclass overrides this to change it.
     */
    open fun getDimAmount(): Float = 0.5f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width = (resources.displayMetrics.widthPixels * widthRatio).toInt()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setDimAmount(getDimAmount())
        }
    }
}
