/*
 * Shows a multi-select list dialog. The options and the preselected keys arrive in the "data"
 * argument as a ChoiceData, and the adapter is seeded with the indices of the matching options. On
 * the positive action, the adapter's selected indices are mapped back to option keys and passed
 * with the context to the "positive" callback.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.theme.dialog.adapter.ChoiceMultiAdapter
import java.io.Serializable

class ApolloDialogChoice : ApolloBaseDialog(R.layout.layout_dialog_choice_multi, isRad = true) {

    private lateinit var rvList: RecyclerView
    private val choiceData by lazy { requireArguments().getSerializable("data") as ChoiceData }
    /**
     * If the "positive" argument is absent or not this function type, the safe cast falls back to
     * a no-op.
     */
    private val positiveAct by lazy {
        requireArguments().getSerializable("positive") as? ((Context, List<String>) -> Unit) ?: ({ _, _ -> })
    }

    data class ChoiceItem(val key: String, val textResId: Int) : Serializable
    class ChoiceData(private val keys: List<String>, val options: List<ChoiceItem>) : Serializable {
        /**
         * Returns indices in option order, not keys: options a, b, c with keys [c, a] yield [0,
         * 2].
         */
        fun selectedItems() =
            options.withIndex().filter { keys.contains(it.value.key) }.map { it.index }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvList = view.findViewById(R.id.rv_list)
        rvList.adapter = ChoiceMultiAdapter(choiceData.options, choiceData.selectedItems())
    }

    override fun onPositiveClicked() {
        positiveAct(requireContext(),
            (rvList.adapter as ChoiceMultiAdapter).let { adapter ->
                adapter.selectedItems.map { adapter.options[it].key }
            })
    }
}
