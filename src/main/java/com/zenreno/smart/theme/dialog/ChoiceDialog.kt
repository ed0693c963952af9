/*
 * Bottom dialog whose layout depends on one boolean argument. When it is set, the dialog shows two
 * buttons, one calling onConfirm and one closing. When it is not, it shows a single center button
 * and a tappable frame, and it calls onVisibilityChanged as soon as the view is built. onStart
 * disables cancel by back press, allows outside-tap cancel only in the second case and lays the
 * window out edge to edge.
 */
package com.zenreno.smart.theme.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.BottomDialogFragment

class ChoiceDialog : BottomDialogFragment(R.layout.wq_common_choice_dialog, 0.3f) {

    private val titleResId by lazy { requireArguments().getInt("title") }
    private val linkText by lazy { requireArguments().getCharSequence("content") }
    /**
     * Read from the agree_required argument; the default of false selects the single-button
     * layout.
     */
    private val hostOnline by lazy { requireArguments().getBoolean("agree_required", false) }
    var onVisibilityChanged: ((Boolean) -> Unit)? = null
    var onConfirm: (() -> Unit)? = null
    /**
     * onCancelled gets the flag value: false from the center button, the frame and onCancel, and
     * true from the right button.
     */
    var onCancelled: ((Boolean) -> Unit)? = null

    fun isHostOnline(): Boolean = hostOnline

    /**
     * Runs on a framework cancel such as an outside tap. With the flag true it calls nothing, and
     * the right button is what calls onCancelled in that case.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!isHostOnline()) {
            onCancelled?.invoke(isHostOnline())
        }
    }

    /**
     * Flags are set before super.onStart(), where DialogFragment shows the dialog.
     */
    override fun onStart() {
        dialog?.let { dlg ->
            dlg.setCancelable(false)
            dlg.setCanceledOnTouchOutside(!isHostOnline())
        }
        super.onStart()
        // On API 30 and up the content is drawn behind the system bars, and the decor view is
        // re-padded by the bottom inset on each inset change; the listener returns the insets
        // unconsumed. Older versions only set the full-screen and stable layout flags, with no
        // padding.
        dialog?.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false)
                window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                    applyBottomInsetPadding(view, insets)
                    insets
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view.findViewById<View>(R.id.root)
        // missingId tracks the lookup in progress so the exception below names the first view not
        // found; a view found with the wrong class makes its cast throw ClassCastException
        // instead.
        var missingId = R.id.btn_left

        val btnLeft = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_left) as AccessibilityTextButton?
        if (btnLeft != null) {
            missingId = R.id.btn_center
            val btnCenter = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_center) as AccessibilityTextButton?
            if (btnCenter != null) {
                missingId = R.id.btn_right
                val btnRight = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.btn_right) as AccessibilityTextButton?
                if (btnRight != null) {
                    root as ConstraintLayout
                    missingId = R.id.frame_choice
                    val frame = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.frame_choice) as FrameLayout?
                    if (frame != null) {
                        missingId = R.id.tv_link
                        val tvLink = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_link) as TextView?
                        if (tvLink != null) {
                            missingId = R.id.tv_title
                            val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.tv_title) as TextView?
                            if (tvTitle != null) {
                                tvTitle.text = requireContext().getString(titleResId)
                                tvLink.text = linkText
                                tvLink.movementMethod = LinkMovementMethod.getInstance()

                                // An online host gets the left and right buttons and no tappable
                                // frame. An offline host gets the center button, and a tap on it or
                                // on the frame closes the notice as cancelling it does.
                                if (isHostOnline()) {
                                    btnLeft.visibility = View.VISIBLE
                                    btnRight.visibility = View.VISIBLE
                                    btnCenter.visibility = View.GONE

                                    // This button does not dismiss the dialog itself, whereas
                                    // DialogCallback with kind 0 calls onConfirm and then
                                    // dismisses.
                                    btnLeft.setClickAction {
                                        onConfirm?.invoke()
                                    }
                                    // Dismisses first, then reports true to onVisibilityChanged
                                    // and then to onCancelled.
                                    btnRight.setClickAction {
                                        dismiss()
                                        onVisibilityChanged?.invoke(isHostOnline())
                                        onCancelled?.invoke(isHostOnline())
                                    }

                                    frame.visibility = View.GONE
                                } else {
                                    btnLeft.visibility = View.GONE
                                    btnRight.visibility = View.GONE
                                    btnCenter.visibility = View.VISIBLE

                                    // dismiss() runs before the callback, and the value passed is
                                    // false, the same value onCancel passes.
                                    btnCenter.setClickAction {
                                        dismiss()
                                        onCancelled?.invoke(isHostOnline())
                                    }

                                    frame.visibility = View.VISIBLE
                                    frame.setClickAction {
                                        dismiss()
                                        onCancelled?.invoke(isHostOnline())
                                    }
                                    // Called while the view is being built, so the listener hears
                                    // false before any tap; in the other layout it is called only
                                    // from the right button.
                                    onVisibilityChanged?.invoke(isHostOnline())
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // a view that the layout must contain is missing
        throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(missingId))
    }
    companion object {
        @JvmStatic
        fun applyBottomInsetPadding(view: View, insets: WindowInsets) {
            val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
        }
    }
}
