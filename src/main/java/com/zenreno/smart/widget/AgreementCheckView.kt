package com.zenreno.smart.widget

import android.content.Context
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import com.zenreno.smart.R

/** The agreements' box of the account pages: ticking it agrees to the user agreement and the privacy policies at once. */
class AgreementCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    private var linkTapped = false

    /** Opens an agreement's page (0 the user agreement, 1 the privacy policy): the words of the box that name them are its links. */
    var onOpen: ((Int) -> Unit)? = null
        set(value) {
            field = value
            text = SpannableString(text).apply {
                listOf(R.string.user_agreement_link, R.string.privacy_policy_link).forEachIndexed { type, name ->
                    val word = context.getString(name)
                    val start = indexOf(word)
                    if (start >= 0) setSpan(LinkSpan(type), start, start + word.length, 0)
                }
            }
            movementMethod = LinkMovementMethod.getInstance()
        }

    private inner class LinkSpan(val type: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The box's own click, already posted by this tap, leaves it as it is.
            linkTapped = true
            post { linkTapped = false }
            onOpen?.invoke(type)
        }
    }

    override fun toggle() {
        if (!linkTapped) super.toggle()
    }

    /** Each listener hears every change of the box (one per agreement it stands for). */
    fun setOnCheckedListeners(vararg listeners: (Boolean) -> Unit) =
        setOnCheckedChangeListener { _, checked -> listeners.forEach { it(checked) } }

    /** The page's listener of the box ([onChecked]) and its agreements' links ([onOpen]); its words name no store, so [onStore] has no link. */
    fun setListeners(onChecked: (Boolean) -> Unit, onOpen: (Int) -> Unit, onStore: () -> Unit, tag: Any?) {
        setOnCheckedListeners(onChecked)
        this.onOpen = onOpen
    }

    /** Shows the state the page keeps. */
    fun render(checked: Boolean) {
        if (isChecked != checked) isChecked = checked
    }

    fun check(checked: Boolean) = render(checked)
}

/** Korea's agreements' box: the user's age, the use of personal data and (optionally) marketing messages. */
class KoreaCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    var onAgeChecked: ((Boolean) -> Unit)? = null
    var onMarketingChecked: ((Boolean) -> Unit)? = null
    var onPrivacyChecked: ((Boolean) -> Unit)? = null

    init {
        setOnCheckedChangeListener { _, checked ->
            onAgeChecked?.invoke(checked)
            onMarketingChecked?.invoke(checked)
            onPrivacyChecked?.invoke(checked)
        }
    }
}
