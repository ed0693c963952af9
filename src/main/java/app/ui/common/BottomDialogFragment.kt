/*
 * Restyles the dialog window each time the fragment starts: a transparent background so only the
 * inflated layout shows, full width, content height, pinned to the bottom edge and dimmed by
 * getDimAmount.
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
 * Dialog that inflates [layoutRes] and sits at the bottom of the screen, full width, over a dim of
 * [dimAmount].
 */
open class BottomDialogFragment(
    @LayoutRes private val layoutRes: Int,
    private val dimAmount: Float = 0.5f,
) : DialogFragment() {

    /**
     * Open so a subclass can compute the dim; onStart reads it on every start.
     */
    open fun getDimAmount(): Float = dimAmount

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog is shown; with no dialog or window the styling
        // is skipped.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setDimAmount(getDimAmount())
        }
    }
}
