/*
 * Builds four rows of spanned text from string resources and wires the listeners of their
 * checkboxes. The texts of rows one and two are each covered whole by a KoreaLinkSpan, with index
 * 0 and 2. The agreement title keeps only the text before %A%, under KoreaLinkSpan, followed by
 * the privacy policy title under KoreaContextSpan index 0. The body is split at %B%, and the
 * middle string sits under KoreaContextSpan index 1. KoreaLinkSpan receives only the binding,
 * while KoreaContextSpan and the toggle listener also receive this view. Box one gets its own
 * toggle listener, and boxes two and zero share one check listener.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.theme.dialog.AgreementCheckListener
import com.zenreno.smart.theme.dialog.AgreementToggleListener
import databinding.KoreaAgreementCheckboxBinding

class KoreaAgreementCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal var timestamp: Long = 0

    /**
     * Starts false, and the init block never writes it.
     */
    internal var agreed: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.korea_agreement_checkbox, this)
        val binding = KoreaAgreementCheckboxBinding.bind(this)

        val checkBoxTwo = context.getString(R.string.korea_way_to_provide_personal_information)
        val stringBuilder1 = SpannableStringBuilder()
        val spannableString1 = SpannableString(checkBoxTwo)
        // The span covers the entire string rather than a marked part of it.
        spannableString1.setSpan(
            KoreaLinkSpan(binding,
            index = 2
        ),
            0,
            checkBoxTwo.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder1.append(spannableString1)
        binding.checkBoxTwoText.apply {
            text = stringBuilder1
            movementMethod = LinkMovementMethod.getInstance()
            // Transparent highlight hides the colour a TextView paints over a link region while it
            // is pressed.
            highlightColor = context.getColor(R.color.transparent)
        }

        val checkBoxOne = context.getString(R.string.korea_collect_personal_information)
        val stringBuilder = SpannableStringBuilder()
        val spannableString = SpannableString(checkBoxOne)
        spannableString.setSpan(
            KoreaLinkSpan(binding,
            index = 0
        ),
            0,
            checkBoxOne.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(spannableString)
        binding.checkBoxOneText.apply {
            text = stringBuilder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = context.getColor(R.color.transparent)
        }

        val content = context.getString(R.string.agreement_update_title)
        val stringBuilder0 = SpannableStringBuilder()
        // Only the text before %A% is kept, and everything after the marker is dropped in favour
        // of the privacy policy title. The marker must exist, or substring(0, -1) throws. Example:
        // "Read %A% now" keeps "Read " and shows "Read " followed by the title.
        val checkBoxZeroAgreementStr = content.substring(0, content.indexOf("%A%"))
        val privacyPolicyStr = context.getString(R.string.card_title_privacy_agreement)
        val spannableString0 = SpannableString(checkBoxZeroAgreementStr)
        val spannableString00 = SpannableString(privacyPolicyStr)
        // The span index is passed here by position, as 1.
        spannableString0.setSpan(
            KoreaLinkSpan(binding,
            1
        ),
            0,
            checkBoxZeroAgreementStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This span is given this view as well as the binding, unlike the KoreaLinkSpan pieces.
        spannableString00.setSpan(
            KoreaContextSpan(this, binding,
            index = 0
        ),
            0,
            privacyPolicyStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder0.append(spannableString0)
        stringBuilder0.append(spannableString00)
        binding.checkBoxZeroText.apply {
            text = stringBuilder0
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = context.getColor(R.color.transparent)
        }

        val boldStringContent = context.getString(R.string.agreement_update_content)
        // %B% must be present. The end text starts at boldStringIndex + 3 to skip the three marker
        // characters, and the middle string takes their place.
        val boldStringIndex = boldStringContent.indexOf("%B%")
        val boldStartStr = boldStringContent.substring(0, boldStringIndex)
        val boldEndStr = boldStringContent.substring(boldStringIndex + 3)
        val boldStringStr =
            context.getString(R.string.agreement_update_content_mid)
        val boldStartSpan = SpannableString(boldStartStr)
        val boldEndSpan = SpannableString(boldEndStr)
        val boldSpan = SpannableString(boldStringStr)
        boldSpan.setSpan(
            KoreaContextSpan(this, binding,
                index = 1
            ),
            0,
            boldStringStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val boldStringBuilder = SpannableStringBuilder()
        boldStringBuilder.append(boldStartSpan)
        boldStringBuilder.append(boldSpan)
        boldStringBuilder.append(boldEndSpan)
        binding.boldText.apply {
            text = boldStringBuilder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = context.getColor(R.color.transparent)
        }

        // Box one alone gets a toggle listener, with type 1 and a reference to this view.
        binding.checkBoxOne.setOnCheckedChangeListener(
            AgreementToggleListener(
                type = 1, binding, view = this))


        //逻辑一样
        val listener = AgreementCheckListener(binding, index = 3)
        // One listener instance receives changes from both box two and box zero.
        binding.checkBoxTwo.setOnCheckedChangeListener(listener)
        binding.checkBoxZero.setOnCheckedChangeListener(listener)
    }
}
