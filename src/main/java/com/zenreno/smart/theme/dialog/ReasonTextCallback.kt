package com.zenreno.smart.theme.dialog

import android.view.View
import com.zenreno.smart.databinding.DialogNpsReasonBinding

/**
 * Callbacks of the reason length filter: kind 0 (input cut at the limit) shows the limit hint,
 * kind 1 (input fits) hides it again.
 */
class ReasonTextCallback(private val binding: DialogNpsReasonBinding, private val kind: Int) : () -> Unit {

    override fun invoke() {
        binding.scores.visibility = if (kind == 0) View.VISIBLE else View.INVISIBLE
    }
}
