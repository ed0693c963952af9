package base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/** A dialog fragment that shows the given layout as its view. */
open class BaseDialog(@LayoutRes layoutId: Int) : DialogFragment(layoutId) {

    /** The dim behind the dialog, where the dialog names one. */
    var dimAmount: Float? = null

    constructor(dimAmount: Float, @LayoutRes layoutId: Int) : this(layoutId) {
        this.dimAmount = dimAmount
    }

    override fun onStart() {
        super.onStart()
        dimAmount?.let { dialog?.window?.setDimAmount(it) }
    }

    /** Closes the dialog: with [allowStateLoss] also after the host saved its state, with [immediate] at once. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean, immediate: Boolean) {
        when {
            allowStateLoss -> dismissAllowingStateLoss()
            immediate -> dismissNow()
            else -> dismiss()
        }
    }
}
