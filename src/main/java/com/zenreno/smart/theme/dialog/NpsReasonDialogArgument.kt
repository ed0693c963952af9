package com.zenreno.smart.theme.dialog

import androidx.fragment.app.Fragment

/**
 * The reason dialog takes the same arguments as the score dialog, under the same keys.
 */
class NpsReasonDialogArgument(private val fragment: Fragment, private val index: Int) : () -> Any? {

    override fun invoke(): Any? = NpsDialogArgument(fragment, index).invoke()
}
