package com.zenreno.smart.refactor.ui.accounts.thirdparty

import viewbinding.ThirdPartyBindBinding

/**
 * Mirrors the state's username into the input field, moving the cursor to the end.
 */
internal class EditTextSync(
    private val fragment: ThirdPartyBindFragment,
    private val binding: ThirdPartyBindBinding
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        // Skipping equal text keeps the field and its cursor from resetting on every state
        // emission while typing.
        if (binding.inputText.getText().toString() != text) {
            binding.inputText.setText(text)
            binding.inputText.setSelection(text.length)
        }
    }
}
