/*
 * Centered dialog showing a scrollable body text and two buttons, whose actions come from
 * serializable arguments. onViewCreated finds the two buttons, the scroll view and the body text
 * under the root, then sets the body text. It queues two runnables to adjust the text and the
 * scroll view later, applies start alignment when asked, and wires both buttons through
 * DialogActionClickHandler. A missing view stops setup and throws a NullPointerException naming
 * that view.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.CenteredDialogFragment
import app.ui.common.TextViewAdjuster
import app.executor.DispatchRunnable

/**
 * 通用文本弹窗 Dialog。
 */
class ScrollTextDialog : CenteredDialogFragment(R.layout.dialog_scrolltextfragment) {

    /**
     * Each argument is read on first use. The strings are null, and leftAlign is false, when their
     * keys are missing.
     */
    val bodyTextLazy: Lazy<String?> = lazy { requireArguments().getString("body") }
    val titleLazy: Lazy<String?> = lazy { requireArguments().getString("title") }
    val buttonTextLazy: Lazy<String?> = lazy { requireArguments().getString("buttonText") }
    val leftAlignLazy: Lazy<Boolean> = lazy { requireArguments().getBoolean("leftAlign") }
    /**
     * Without a "positive_act" argument, the positive action falls back to NoOpDialogAction(0), so
     * it is never null. The cast throws if the stored value is not a DialogContextAction.
     */
    @JvmField
    val positiveActionLazy: Lazy<DialogContextAction> =
        lazy { requireArguments().getSerializable("positive_act") as DialogContextAction? ?: NoOpDialogAction(0) }
    /**
     * The negative action stays null when it is not given.
     */
    @JvmField
    val negativeActionLazy: Lazy<DialogContextAction?> =
        lazy { requireArguments().getSerializable("negative_act") as DialogContextAction? }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(2131296601)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296443
        val okbutton = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296443) as AccessibilityTextButton?
        if (okbutton != null) {
            missingId = 2131296447
            val cancelbutton = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131296447) as AccessibilityTextButton?
            if (cancelbutton != null) {
                val layout = rootView as ConstraintLayout
                missingId = 2131297167
                val bodyContent = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131297167) as ScrollView?
                if (bodyContent != null) {
                    missingId = 2131297252
                    val bodyTextView = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, 2131297252) as TextView?
                    if (bodyTextView != null) {
                        bodyTextView.text = bodyTextLazy.value
                        // Both runnables are queued on the text view and run later on the UI
                        // thread in the order posted, not during this call. The second also
                        // receives the scroll view and this dialog.
                        bodyTextView.post(TextViewAdjuster(bodyTextView, 0))
                        bodyTextView.post(DispatchRunnable(this, 24, bodyTextView, bodyContent))
                        // Without leftAlign, the gravity set by the layout is kept.
                        if (leftAlignLazy.value) {
                            bodyTextView.gravity = Gravity.START
                        }
                        // The indices 0 and 1 select the handler's behaviour for okbutton and
                        // cancelbutton.
                        okbutton.setClickAction(DialogActionClickHandler(this, 0))
                        cancelbutton.setClickAction(DialogActionClickHandler(this, 1))
                        return
                    }
                }
            }
        }
        // Reached only after a failed lookup, with missingId naming the first view not found.
        throw NullPointerException("Missing required view with ID: " + rootView!!.resources.getResourceName(missingId))
    }
}
