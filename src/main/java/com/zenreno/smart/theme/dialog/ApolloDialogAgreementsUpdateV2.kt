/*
 * Shows an agreement dialog whose title resource, content text and agree_required flag come from
 * the fragment arguments. The user's choice is reported through three optional callbacks.
 * onViewCreated finds six views, fills the title and the link-enabled content, and picks one of
 * two button layouts by the flag. When agreement is required, Ok and Cancel are shown. Otherwise
 * only Exit and the container close it, and onResult fires at once with false. onStart sets
 * touch-outside cancelling and edge-to-edge drawing, and onCancel forwards a cancel only when
 * agreement is not required.
 */
package com.zenreno.smart.theme.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.widget.AccessibilityTextButton
import base.BaseDialog

class ApolloDialogAgreementsUpdateV2 : BaseDialog(0.3f, 2131492965) {

    /**
     * Read lazily on first use, and requireArguments throws IllegalStateException if no bundle was
     * set. A missing key reads as 0, which getString in onViewCreated then rejects with
     * Resources.NotFoundException.
     */
    val titleRes by lazy { requireArguments().getInt("title") }

    /**
     * A missing or null content value falls back to an empty string.
     */
    val content by lazy { requireArguments().getCharSequence("content") ?: "" }

    /**
     * A missing key reads as false, which selects the exit-only layout.
     */
    val agreeRequired by lazy { requireArguments().getBoolean("agree_required") }

    /**
     * Called only by the Ok button, before the dialog is dismissed.
     */
    var onAgree:  (() -> Unit)? = null

    /**
     * Gets true from Cancel in the required layout, or false during view creation in the optional
     * layout.
     */
    var onResult: ((Boolean) -> Unit)? = null

    /**
     * Gets the flag value from Cancel, Exit, a container tap and, when agreement is not required,
     * from onCancel.
     */
    var onCancelled: ((Boolean) -> Unit)? = null


    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All child lookups search under this root, and the missing-view message uses its
        // resources to name the failed id.
        val root = view.findViewById<View>(2131296642)
        // Each required child is looked up in turn; the first missing one is reported by name
        var missingId = 2131296465
        val btnOk: AccessibilityTextButton? = kotlin.reflect.full.OooO00o.OooOOOO(2131296465, root)
        if (btnOk != null) {
            missingId = 2131296467
            val btnExit: AccessibilityTextButton? = kotlin.reflect.full.OooO00o.OooOOOO(2131296467, root)
            if (btnExit != null) {
                missingId = 2131296469
                val btnCancel: AccessibilityTextButton? = kotlin.reflect.full.OooO00o.OooOOOO(2131296469, root)
                if (btnCancel != null) {
                    // Throws ClassCastException if the root is not a ConstraintLayout, before the
                    // last three lookups run.
                    root as ConstraintLayout
                    missingId = 2131296714
                    val containerRocksx: FrameLayout? = kotlin.reflect.full.OooO00o.OooOOOO(2131296714, root)
                    if (containerRocksx != null) {
                        missingId = 2131297373
                        val text: TextView? = kotlin.reflect.full.OooO00o.OooOOOO(2131297373, root)
                        if (text != null) {
                            missingId = 2131297461
                            val title: TextView? = kotlin.reflect.full.OooO00o.OooOOOO(2131297461, root)
                            if (title != null) {
                                title.text = requireContext().getString(titleRes)
                                text.text = content
                                // Lets link spans in the content respond to taps.
                                text.movementMethod = LinkMovementMethod.getInstance()

                                if (isAgreeRequired()) {
                                    btnOk.visibility = View.VISIBLE
                                    btnCancel.visibility = View.VISIBLE
                                    btnExit.visibility = View.GONE
                                    btnOk.onClick {
                                        onAgree?.invoke()
                                        dismissDialog(false, false, false)
                                    }
                                    btnCancel.onClick {
                                        // Both callbacks always get true here, because this branch
                                        // runs only when agreement is required.
                                        onResult?.invoke(isAgreeRequired())
                                        onCancelled?.invoke(isAgreeRequired())
                                        dismissDialog(false, false, false)
                                    }
                                    containerRocksx.visibility = View.GONE
                                } else {
                                    btnOk.visibility = View.GONE
                                    btnCancel.visibility = View.GONE
                                    btnExit.visibility = View.VISIBLE
                                    btnExit.onClick {
                                        onCancelled?.invoke(isAgreeRequired())
                                        dismissDialog(false, false, false)
                                    }
                                    containerRocksx.visibility = View.VISIBLE
                                    containerRocksx.onClick {
                                        onCancelled?.invoke(isAgreeRequired())
                                        dismissDialog(false, false, false)
                                    }
                                    // Fires while the view is being created, so onResult must be
                                    // assigned before that or this false result is missed.
                                    onResult?.invoke(isAgreeRequired())
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    fun isAgreeRequired(): Boolean = agreeRequired

    override fun onStart() {
        dialog?.setCancelable(false)
        // Touching outside cancels only when agreement is not required, and onCancel then passes
        // that on to onCancelled.
        dialog?.setCanceledOnTouchOutside(!isAgreeRequired())
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // On API 30 and up the window draws behind the system bars and ApplyInsetsListener
            // receives the insets. Older versions set the stable and fullscreen layout flags
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
                val decorView = window.decorView
                decorView.setOnApplyWindowInsetsListener(ApplyInsetsListener())
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancels while agreement is required are dropped, so onCancelled only ever receives false
        // from here.
        if (!isAgreeRequired()) {
            onCancelled?.invoke(isAgreeRequired())
        }
    }
}
