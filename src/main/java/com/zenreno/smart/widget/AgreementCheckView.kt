package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox

/** The agreements' box of the account pages: ticking it agrees to the user agreement and the privacy policies at once. */
class AgreementCheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBox(context, attrs) {
    /** Each listener hears every change of the box (one per agreement it stands for). */
    fun setOnCheckedListeners(vararg listeners: (Boolean) -> Unit) =
        setOnCheckedChangeListener { _, checked -> listeners.forEach { it(checked) } }

    /** The page's listener of the box ([onChecked]); the box carries no links to the agreements' pages. */
    fun setListeners(onChecked: (Boolean) -> Unit, onOpen: (Int) -> Unit, onStore: () -> Unit, tag: Any?) = setOnCheckedListeners(onChecked)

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
