package com.zenreno.smart.activity

import java.util.Locale

/**
 * Base of the help screen of another version (HelpFeedbackActivity): a Hilt screen whose [kind] picks its injector,
 * with the toolbar's right action and the language its help pages are picked for.
 */
abstract class BaseEventActivity(kind: Int) : AppBaseActivity(kind) {

    override fun inject(component: Any) {
        when (kind) {
            2 -> (component as HelpFeedbackActivity_GeneratedInjector).inject(this as HelpFeedbackActivity)
            else -> super.inject(component)
        }
    }

    /** The toolbar's right action: the menu resource shown there, or none for null. */
    fun setTitleBarRightAction(menuRes: Int?) = setToolbarMenu(menuRes)

    /** The app's language, which picks a help page's address. */
    fun getLanguageTag(): Locale = appLocale
}
