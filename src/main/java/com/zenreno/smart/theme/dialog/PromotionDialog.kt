/*
 * Bottom sheet that shows a promotion: an optional subtitle, a title, an image loaded from a URI,
 * and a detail line. The detail line fills a template with the "fallbackText" argument or a
 * default string. Text arguments are read lazily, and missing strings become empty ones; only the
 * image URI stays nullable. onViewCreated looks up eight children of the root in a fixed order,
 * fills them, and gives the no, yes and cancel views one DialogDismissClickHandler each. If a view
 * is missing, the first one not found is reported by resource name.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import app.ui.common.BottomDialogFragment

internal class PromotionDialog : BottomDialogFragment(R.layout.dialog_promotion) {

    /**
     * orEmpty() turns a missing key into an empty string, so the code below only has to test for
     * emptiness.
     */
    val visibleTextLazy: Lazy<String> = lazy { requireArguments().getString("visibleText").orEmpty() }
    val titleLazy: Lazy<String> = lazy { requireArguments().getString("title").orEmpty() }
    val fallbackTextLazy: Lazy<String> = lazy { requireArguments().getString("fallbackText").orEmpty() }
    /**
     * Kept nullable and passed unchanged to the image view.
     */
    val imageUriLazy: Lazy<String?> = lazy { requireArguments().getString("imageUri") }
    /**
     * Callbacks that take a Context. They are null until a caller assigns them.
     */
    var onConfirmCallback: ((Context) -> Unit)? = null
    var onDismissCallback: ((Context) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<View>(2131296601)
        // Id of the child view that is looked up next; reported if it is missing
        var missingId = 2131296443
        val noButton = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131296443)
        if (noButton != null) {
            missingId = 2131296447
            val yesButton = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131296447)
            if (yesButton != null) {
                // This cast runs after the first two lookups succeed, and it throws if the root is
                // not a ConstraintLayout.
                val layout = rootView as ConstraintLayout
                missingId = 2131296750
                val cancelButton = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(rootView, 2131296750)
                if (cancelButton != null) {
                    missingId = 2131296751
                    val systemImage = androidx.viewbinding.ViewBindings.findChildViewById<SimpleDraweeView>(rootView, 2131296751)
                    if (systemImage != null) {
                        missingId = 2131297307
                        val contentTextView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297307)
                        if (contentTextView != null) {
                            missingId = 2131297308
                            // This view is only checked for presence and is not used afterwards.
                            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297308) != null) {
                                missingId = 2131297309
                                val systemDetail = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297309)
                                if (systemDetail != null) {
                                    missingId = 2131297317
                                    val subtitleTextView = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(rootView, 2131297317)
                                    if (subtitleTextView != null) {
                                        // An empty subtitle argument hides the view and a
                                        // non-empty one shows it. The text is set in both cases.
                                        subtitleTextView.isVisible = visibleTextLazy.value.isNotEmpty()
                                        subtitleTextView.text = visibleTextLazy.value
                                        contentTextView.setText(titleLazy.value)
                                        val invalidTemplate = getString(R.string.InvalidContent)
                                        // An empty fallbackText is replaced with the nav_empty
                                        // string, so the template never gets an empty value.
                                        val invalidValue = fallbackTextLazy.value.let { value ->
                                            if (value.isNotEmpty()) {
                                                value
                                            } else {
                                                getString(R.string.nav_empty)
                                            }
                                        }
                                        // Fills the {n} placeholders of the template
                                        val args = arrayOf(invalidValue)
                                        // The pattern matches {n} and {n#anything}, taking n as
                                        // the index into args. For example, "Cannot use {0#item}"
                                        // with the value "abc" gives "Cannot use abc". args has
                                        // one element, so any index other than 0 throws
                                        // ArrayIndexOutOfBoundsException.
                                        val result = invalidTemplate.replace(
                                            "\\{(\\d+)(?:#.*?)?\\}".toRegex(),
                                            { args[it.groupValues[1].toInt()] }
                                        )
                                        systemDetail.text = result
                                        // setImageURI receives the raw string argument, which may
                                        // be null.
                                        systemImage.setImageURI(imageUriLazy.value)
                                        // The indices 0, 1 and 2 tell the one handler class which
                                        // view was tapped.
                                        noButton.setClickAction(DialogDismissClickHandler(this, 0))
                                        yesButton.setClickAction(DialogDismissClickHandler(this, 1))
                                        cancelButton.setClickAction(DialogDismissClickHandler(this, 2))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with missingId naming the first view not found.
        okio.OooO00o_2.OooOO0("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

}
