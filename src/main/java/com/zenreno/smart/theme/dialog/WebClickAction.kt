package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.view.View
import com.zenreno.smart.databinding.DialogNpsReasonBinding

/**
 * OK on the NPS dialogs. Mode 3 (score dialog, target the score list) reports the chosen score
 * under NPS_SCORE_SUBMIT and, for a low score, goes on to the reason dialog. Mode 4 (reason
 * dialog, target its binding) reports score and reason under NPS_REASON_SUBMIT.
 */
class WebClickAction(
    private val mode: Int,
    private val dialog: androidx.fragment.app.DialogFragment,
    private val target: Any,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val fragmentManager = dialog.parentFragmentManager
        if (mode == 3) {
            val scoreDialog = dialog as NpsDialogFragment
            val adapter = target as ScoreAdapter
            val position = adapter.selectedPosition
            if (position < 0) return
            val data = (scoreDialog.extraLazy.value as DialogNpsData).copy(score = adapter.scores[position])
            scoreDialog.dismiss()
            fragmentManager.setFragmentResult("NPS_SCORE_SUBMIT", Bundle().apply { putParcelable("data", data) })
            if (data.score <= LOW_SCORE) {
                val reasonDialog = NpsReasonDialogFragment()
                reasonDialog.arguments = Bundle(scoreDialog.requireArguments()).apply {
                    putParcelable(NpsDialogArgument.KEY_EXTRA, data)
                }
                reasonDialog.show(fragmentManager, "nps_reason")
            }
        } else {
            val reasonDialog = dialog as NpsReasonDialogFragment
            val binding = target as DialogNpsReasonBinding
            val data = (reasonDialog.extraLazy.value as DialogNpsData)
                .copy(reason = binding.inputText.text.toString())
            reasonDialog.dismiss()
            fragmentManager.setFragmentResult("NPS_REASON_SUBMIT", Bundle().apply { putParcelable("data", data) })
        }
    }

    companion object {
        /** Scores up to this one ask for a reason. */
        const val LOW_SCORE = 5
    }
}
