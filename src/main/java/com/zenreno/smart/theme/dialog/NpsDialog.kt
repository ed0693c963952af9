/*
 * Builds a consent dialog from the dialog_nps_consent layout and wires up its texts, buttons and
 * check boxes. onViewCreated looks up ten child views and bundles them with the root into a
 * DialogViews. That bundle goes to the spans and listeners so each of them can reach the other
 * views. Three texts become clickable: text1 and the tail of text5 carry link spans, while text3
 * and the head of text5 click checkBox1 and checkBox2. onStart applies a lazily computed
 * cancelable flag to the dialog each time the fragment starts.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import basedialog.BaseDialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnSingleClickListener
import com.zenreno.smart.widget.AccessibilityTextButton
import dialogbinding.DialogViews
import viewutils.ViewFinder

/**
 * Dialog inflated from R.layout.dialog_nps_consent. Every child view is looked up in onViewCreated, and a
 * missing one throws before any listener is attached.
 */
class NpsDialog :
    BaseDialogFragment(R.layout.dialog_nps_consent) {
    /**
     * Evaluated once, on its first read in onStart. Its value must be a Boolean, or the casts
     * there throw.
     */
    val cancelableFlag = lazy(NpsDialogInitializer(this, 2))

    val unusedFlagLazy = lazy(NpsDialogInitializer(this, 0))

    val unusedFlag2Lazy = lazy(NpsDialogInitializer(this, 1))

    var lastShownMillis = 0L

    override fun onStart() {
        // dialog can be null when no dialog exists, and in that case the flags are not applied.
        val window = dialog
        if (window != null) {
            // Back presses and outside taps both follow the same flag. Setting them before
            // super.onStart puts them in place before the dialog is shown.
            window.setCancelable(cancelableFlag.value as Boolean)
            window.setCanceledOnTouchOutside(cancelableFlag.value as Boolean)
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every lookup below searches under this root, which must also be a ConstraintLayout
        // because it is cast to one for DialogViews.
        val bindingRoot = view.findViewById<View>(2131296600)

        // Builds the error thrown when a required child view is absent from the layout
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(bindingRoot.resources.getResourceName(id))
        )

        val btn1 = ViewFinder.findChildViewById(2131296443, bindingRoot) as AccessibilityTextButton?
            ?: throw missingView(2131296443)
        val btn2 = ViewFinder.findChildViewById(2131296447, bindingRoot) as AccessibilityTextButton?
            ?: throw missingView(2131296447)
        val checkBox1 = ViewFinder.findChildViewById(2131296482, bindingRoot) as CheckBox?
            ?: throw missingView(2131296482)
        val checkBox2 = ViewFinder.findChildViewById(2131296485, bindingRoot) as CheckBox?
            ?: throw missingView(2131296485)
        val checkBox3 = ViewFinder.findChildViewById(2131296486, bindingRoot) as CheckBox?
            ?: throw missingView(2131296486)
        val layout = bindingRoot as ConstraintLayout
        val text1 = ViewFinder.findChildViewById(2131297241, bindingRoot) as TextView?
            ?: throw missingView(2131297241)
        val text2 = ViewFinder.findChildViewById(2131297247, bindingRoot) as TextView?
            ?: throw missingView(2131297247)
        val text3 = ViewFinder.findChildViewById(2131297296, bindingRoot) as TextView?
            ?: throw missingView(2131297296)
        val text4 = ViewFinder.findChildViewById(2131297311, bindingRoot) as TextView?
            ?: throw missingView(2131297311)
        val text5 = ViewFinder.findChildViewById(2131297312, bindingRoot) as TextView?
            ?: throw missingView(2131297312)

        // The arguments are positional, so their order must match the order of DialogViews'
        // parameters.
        val dialogViews = DialogViews(
            layout,
            btn1,
            btn2,
            checkBox1,
            checkBox2,
            checkBox3,
            text1,
            text2,
            text3,
            text4,
            text5
        )

        val originText = requireContext().getString(R.string.nps_note)

        val htmlSpanBuilder = SpannableStringBuilder()
        val linkSpannable = SpannableString(originText)
        // The span covers the whole string, from 0 to its length, so a tap anywhere on text1
        // reaches LinkClickableSpan. SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join
        // the span, but not text added at the end.
        linkSpannable.setSpan(
            LinkClickableSpan(dialogViews, this, dialogViews),
            0,
            originText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        htmlSpanBuilder.append(linkSpannable)

        text1.apply {
            text = htmlSpanBuilder
            // Without LinkMovementMethod the TextView would not pass taps on to its
            // ClickableSpans. The press highlight takes the color_none resource.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.color_none)
        }

        // Keeps only the text before the {0} placeholder. For "Agree to {0} now", subText is
        // "Agree to ". The string must contain {0}, because otherwise indexOf returns -1 and
        // substring(0, -1) throws.
        val subText = requireContext().getString(R.string.nps_dialog_description).run {
            substring(0, indexOf("{0}"))
        }

        val htmlBuilder = SpannableStringBuilder()
        val linkSpannable1 = SpannableString(subText)

        // With index 1, a tap on this prefix clicks checkBox2.
        linkSpannable1.setSpan(
            CheckBoxLinkSpan(dialogViews, 1),
            0,
            subText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val subText1 = requireContext().getString(R.string.nps_dialog_description2)
        val linkSpannable2 = SpannableString(subText1)

        linkSpannable2.setSpan(
            LinkSpan(this, dialogViews, 2),
            0,
            subText1.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The prefix comes before the second string, so text5 reads as one line with two clickable
        // parts whose spans do not overlap.
        htmlBuilder.append(linkSpannable1)
        htmlBuilder.append(linkSpannable2)

        text5.apply {
            text = htmlBuilder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.color_none)
        }

        val agreeText = requireContext().getString(R.string.nps_privacy_note)
        val linkBuilder = SpannableStringBuilder()
        val linkSpan = SpannableString(agreeText)
        // With index 0, tapping anywhere in the privacy note clicks checkBox1.
        linkSpan.setSpan(
            CheckBoxLinkSpan(dialogViews, 0),
            0,
            agreeText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        linkBuilder.append(linkSpan)

        text3.apply {
            text = linkBuilder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.color_none)
        }

        // Both buttons use DialogButtonAction and differ only in the index: 0 for btn1 and 1 for
        // btn2.
        btn1.apply {
            setOnSingleClickListener(
                DialogButtonAction(
                    this@NpsDialog,
                    0
                )
            )
        }

        btn2.apply {
            setOnSingleClickListener(
                DialogButtonAction(
                    this@NpsDialog,
                    1
                )
            )
        }

        // checkBox1 gets its own listener, built with this fragment and index 0.
        checkBox1.setOnCheckedChangeListener(CheckedChangeListener(0, this, dialogViews))
        // The second and third check boxes share one listener instance
        val sharedListener = DialogViewsCheckedListener(dialogViews, 1)
        checkBox3.setOnCheckedChangeListener(sharedListener)
        checkBox2.setOnCheckedChangeListener(sharedListener)
    }
}
