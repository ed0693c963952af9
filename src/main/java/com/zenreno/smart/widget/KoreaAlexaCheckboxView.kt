/*
 * Builds a consent panel of three checkboxes with agreement sentences whose parts respond to taps.
 * setUpViews inflates the layout into this view and resolves six required children. It wraps them
 * in a ComponentContainerBinding and hands that binding to every span and listener. The first
 * sentence is a single span. Each of the other two is split at a "{0}" placeholder into a head
 * span and a tail span around a link span holding the korea_alexa_third_party text. The root
 * checkbox and the two sub-checkboxes get separate listeners, with the two sub-checkboxes sharing
 * one instance.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenreno.smart.R
import app.compat.ComponentContainerBinding

class KoreaAlexaCheckboxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at DEFAULT_VALUE, 0. This view itself is passed to AlexaLinkSpan and
     * KoreaAlexaCheckedListener, which therefore have access to these public fields.
     */
    var lastClickTime: Long = DEFAULT_VALUE.toLong()
    var allChecked =false

    var onLinkClickListener:((spanType:Any) -> Unit)? = null
        set(value) {
            field = value
        }

    /**
     * The whole subtree is built in init, so the children exist as soon as the constructor
     * returns.
     */
    init {
        setUpViews()
    }

    private fun setUpViews() {
        // Passing this as the root attaches the inflated children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.render_korea_amazon_alexa_agreement,this)
        // Each lookup reports the missing resource name through okio.OooO00o_2.OooOO0 and then
        // throws NullPointerException. A layout lacking any of these six IDs therefore fails
        // construction instead of leaving a view unset.
        val checkboxAlexaAgreementRoot = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(this, R.id.checkbox_alexa_agreement_root)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.checkbox_alexa_agreement_root))
                throw NullPointerException()
            }
        val checkboxAlexaAgreeThirdParty = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(this, R.id.checkbox_alexa_agree_third_party)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.checkbox_alexa_agree_third_party))
                throw NullPointerException()
            }
        val checkboxAlexaAgreeOverseas = androidx.viewbinding.ViewBindings.findChildViewById<CheckBox>(this, R.id.checkbox_alexa_agree_overseas)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.checkbox_alexa_agree_overseas))
                throw NullPointerException()
            }
        val tvAlexaContent = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, R.id.tv_alexa_content)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.tv_alexa_content))
                throw NullPointerException()
            }
        val tvAlexaPartyAgreementContent = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, R.id.tv_alexa_third_party_agreement_content)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.tv_alexa_third_party_agreement_content))
                throw NullPointerException()
            }
        val tvAlexaOverseasAgreementContent = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(this, R.id.tv_alexa_overseas_agreement_content)
            ?: run {
                okio.OooO00o_2.OooOO0("Missing required view with ID: " + resources.getResourceName(R.id.tv_alexa_overseas_agreement_content))
                throw NullPointerException()
            }
        // The trailing 9 is passed through as given; this one binding is shared by every span and
        // listener below.
        val binding = ComponentContainerBinding(
            this,
            checkboxAlexaAgreementRoot,
            checkboxAlexaAgreeThirdParty,
            checkboxAlexaAgreeOverseas,
            tvAlexaContent,
            tvAlexaPartyAgreementContent,
            tvAlexaOverseasAgreementContent,
            9
        )

        val agreeStr = context.getString(R.string.korea_alexa_agree_content)
        val agreementStr = SpannableStringBuilder()
        // The whole first sentence carries one span with index 0.
        val agree = SpannableString(agreeStr).apply {
            setSpan(CheckBoxLinkSpan(binding, 0), 0, agreeStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        agreementStr.append(agree)
        tvAlexaContent.text = agreementStr
        // LinkMovementMethod routes taps to clickable spans in the text; the transparent highlight
        // hides the selection colour it would otherwise paint over a touched span.
        tvAlexaContent.movementMethod = LinkMovementMethod.getInstance()
        tvAlexaContent.setHighlightColor(context.getColor(R.color.transparent))

        val alexaThirdPartyStr = context.getString(R.string.korea_alexa_third_party_agree_content)
        // The string must contain the literal {0}; otherwise indexOf returns -1 and substring(0,
        // -1) throws. Example: for "Agree to {0} terms", thirdPartyIndex is 9 and the head is
        // "Agree to ". The link text replaces the placeholder, and the tail starts at 9 + 3 = 12,
        // giving " terms".
        val thirdPartyIndex = alexaThirdPartyStr.indexOf("{0}")
        val alexaThirdPartyStrAgreement = SpannableStringBuilder()
        val alexaThirdPartyStrBefore = alexaThirdPartyStr.substring(0, thirdPartyIndex)
        val thirdParty = SpannableString(alexaThirdPartyStrBefore).apply {
            // The head and tail spans carry indices 1 and 2; the link span between them gets index
            // 0.
            setSpan(CheckBoxLinkSpan(binding, 1), 0, alexaThirdPartyStrBefore.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val thirdPartyStr = context.getString(R.string.korea_alexa_third_party)
        val thirdPartySpannable = SpannableString(thirdPartyStr).apply {
            setSpan(AlexaLinkSpan(this@KoreaAlexaCheckboxView,binding,0), 0, thirdPartyStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val alexaThirdPartyStrAfter = alexaThirdPartyStr.substring(thirdPartyIndex + "{0}".length)
        val thirdPartyLast = SpannableString(alexaThirdPartyStrAfter).apply {
            setSpan(CheckBoxLinkSpan(binding, 2), 0, alexaThirdPartyStrAfter.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        alexaThirdPartyStrAgreement.append(thirdParty)
        alexaThirdPartyStrAgreement.append(thirdPartySpannable)
        alexaThirdPartyStrAgreement.append(thirdPartyLast)
        tvAlexaPartyAgreementContent.text = alexaThirdPartyStrAgreement
        tvAlexaPartyAgreementContent.movementMethod = LinkMovementMethod.getInstance()
        tvAlexaPartyAgreementContent.setHighlightColor(context.getColor(R.color.transparent))
        val alexaOverseasStr = context.getString(R.string.korea_alexa_overseas_agree_content)
        // Same split as the third-party sentence: the head and tail take indices 3 and 4, and the
        // link span takes index 1.
        val overseaIndex = alexaOverseasStr.indexOf("{0}")
        val alexaOverseasStrAgreement = SpannableStringBuilder()
        val overseasStr = alexaOverseasStr.substring(0, overseaIndex)
        val overseasAgree = SpannableString(overseasStr).apply {
            setSpan(CheckBoxLinkSpan(binding, 3), 0, overseasStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Reuses the korea_alexa_third_party string as the link text here too.
        val alexaOverseasStr1 = context.getString(R.string.korea_alexa_third_party)
        val overseasPartySpannable = SpannableString(alexaOverseasStr1).apply {
            setSpan(AlexaLinkSpan(this@KoreaAlexaCheckboxView,binding,1), 0, alexaOverseasStr1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val afterOverseasStr = alexaOverseasStr.substring(overseaIndex + "{0}".length)
        val afterOverseasAgree = SpannableString(afterOverseasStr).apply {
            setSpan(CheckBoxLinkSpan(binding, 4), 0, afterOverseasStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        alexaOverseasStrAgreement.append(overseasAgree)
        alexaOverseasStrAgreement.append(overseasPartySpannable)
        alexaOverseasStrAgreement.append(afterOverseasAgree)
        tvAlexaOverseasAgreementContent.text = alexaOverseasStrAgreement
        tvAlexaOverseasAgreementContent.movementMethod = LinkMovementMethod.getInstance()
        tvAlexaOverseasAgreementContent.setHighlightColor(context.getColor(R.color.transparent))

        // The root checkbox's listener also receives this view; the two sub-checkboxes share a
        // single CheckBoxSyncListener.
        checkboxAlexaAgreementRoot.setOnCheckedChangeListener(KoreaAlexaCheckedListener(binding,this))
        val checkedListener = CheckBoxSyncListener(binding)
        checkboxAlexaAgreeThirdParty.setOnCheckedChangeListener(checkedListener)
        checkboxAlexaAgreeOverseas.setOnCheckedChangeListener(checkedListener)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
