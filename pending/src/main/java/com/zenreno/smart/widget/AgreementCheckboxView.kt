/*
 * Builds the tappable agreement line under a checkbox. It inflates the checkbox layout into this
 * view and cuts one resource string at its %A% and %B% markers. The agreement and privacy titles
 * are spliced in between the pieces, and three pieces get an AgreementLinkSpan with index 0, 1 or
 * 2. setChecked binds the inflated layout again on each call, since no binding is kept in a field.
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
import databinding.AgreementCheckboxBinding

class AgreementCheckboxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal var timestamp: Long = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.agreement_checkbox, this)
        val binding: AgreementCheckboxBinding = AgreementCheckboxBinding.bind(this)

        //设置Privacy Agreement的跳转连接
        val content = context.getString(R.string.none_china_agreement)
        // Both markers must be present, with %A% before %B%. A missing marker gives -1, and the
        // substrings below then throw. Example: for "Accept %A% and %B%." index is 7 and
        // secondIndex is 15.
        val index = content.indexOf("%A%")
        val secondIndex = content.indexOf("%B%")

        val realContent = content.substring(0, index)
        val agreementStr = context.getString(R.string.agreement_white_lable)
        val privacyStr = context.getString(R.string.privacy_me)

        val stringBuilder = SpannableStringBuilder()
        val realSpan = SpannableString(realContent)
        val agreementSpan = SpannableString(agreementStr)
        val privacySpan = SpannableString(privacyStr)

        // The text before %A% is itself a span piece with index 0, and it runs from 0 to its own
        // length.
        realSpan.setSpan(
            AgreementLinkSpan(this, binding,
                index = 0
            ),
            0,
            realContent.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        agreementSpan.setSpan(
            AgreementLinkSpan(this, binding,
                index = 1
            ),
            0,
            agreementStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // The text between the markers is appended with no span, for example " and " at positions
        // 10 to 14 in the example above.
        val addressStr = content.substring(index + 3, secondIndex)
        val addressSpan = SpannableString(addressStr)

        privacySpan.setSpan(
            AgreementLinkSpan(
                this, binding,
                index = 2
            ), 0,
            privacySpan.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        stringBuilder.append(realSpan)
        stringBuilder.append(agreementSpan)
        stringBuilder.append(addressSpan)
        stringBuilder.append(privacySpan)
        // In the example, secondIndex + 3 is 18, which is below the length of 19, so "." is
        // appended. When %B% ends the string, nothing is added.
        if (secondIndex + 3 < content.length) {
            val endStr = content.substring(secondIndex + 3)
            val endSpan = SpannableString(endStr)
            stringBuilder.append(endSpan)
        }


        binding.textView.apply {
            text = stringBuilder
            // TextView delivers taps to ClickableSpans in its text only when a movement method
            // like this one is set.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = context.getColor(R.color.transparent)
        }
    }

    /**
     * Writes the checkbox only when its current state differs from the requested one.
     */
    fun setChecked(checked: Boolean) {
        val binding = AgreementCheckboxBinding.bind(this)
        val checkBox = binding.checkBox
        if (checkBox.isChecked != checked) {
            checkBox.isChecked = checked
        }

    }
}
