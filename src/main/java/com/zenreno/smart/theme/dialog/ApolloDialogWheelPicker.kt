/*
 * Bottom dialog that shows the options as localized labels on a wheel and, on the positive click,
 * passes the chosen option's key to a callback. The options, the starting key and the callback
 * come from the arguments "data" and "positive". onViewCreated fills the wheel and keeps it for
 * onPositiveClick.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.aigestudio.wheelpicker.WheelPicker
import java.io.Serializable

/**
 * 滑轮Picker
 */
class ApolloDialogWheelPicker : ApolloBaseDialog(R.layout.apollo_bottom_dialog_menu_wheel_layout, cancelableOnTouchOutside = true) {
    private val choiceData by lazy { requireArguments().getSerializable("data") as ChoiceData }
    /**
     * If "positive" is missing or is not a function of this type, a no-op is used, so the positive
     * click does nothing.
     */
    private val positiveAct by lazy { (requireArguments().getSerializable("positive") as? ((Context, String) -> Unit)) ?: { _, _ -> } }
    private lateinit var wheelPicker: WheelPicker

    companion object {
        const val defaultIndex = 0
    }

    data class ChoiceItem(val key: String, @StringRes val textResId: Int): Serializable
    class ChoiceData(private val key: String, val options: List<ChoiceItem>): Serializable {
        /**
         * Gives the index of the first option whose key equals key, or 0 if none matches. For
         * example, key "b" with options a, b, c gives 1.
         */
        fun selectedItem() = options.withIndex().find { key == it.value.key }?.index ?: defaultIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = view.findViewById<WheelPicker>(R.id.wheel_picker_wy1649)
        // With no arguments, or a visible_size of 0 or less, the picker keeps its own visible item
        // count.
        val visibleSize = arguments?.getInt("visible_size", defaultIndex) ?: defaultIndex
        if (visibleSize > defaultIndex) {
            picker.visibleItemCount = visibleSize
        }
        val data = choiceData
        picker.data = data.options.map { view.context.getString(it.textResId) }
        picker.setSelectedItemPosition(data.selectedItem(), false)
        wheelPicker = picker
    }

    override fun onPositiveClick() {
        // This needs onViewCreated to have run first. The wheel position indexes options directly
        // because the labels were mapped in the same order.
        positiveAct.invoke(requireContext(), choiceData.options[wheelPicker.currentItemPosition].key)
    }
}
