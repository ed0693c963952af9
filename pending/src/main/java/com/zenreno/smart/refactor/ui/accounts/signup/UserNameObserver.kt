/*
 * Pushes a user name from state into the user-name field only when it differs from the text
 * already there.
 */
package com.zenreno.smart.refactor.ui.accounts.signup

import android.widget.EditText
import viewbinding.FragmentSignupBinding

internal class UserNameObserver(
    private val fragment: BaseSignupFragment,
    private val signupBinding: FragmentSignupBinding,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val localV: String = (signupBinding.userName.editText as EditText).text.toString()
        // Returning on equal text keeps setText from resetting the cursor or firing text listeners
        // again while the user types.
        if (localV == it) return
        (signupBinding.userName.editText as EditText).setText(it)
        val editText = signupBinding.userName.editText as EditText
        // Keep the cursor at the end of the restored user name
        editText.setSelection(editText.text.length)
    }
}
