/*
 * Shows a list of menu entries, read from the fragment arguments, in a dialog pinned to the bottom
 * of the screen at full width. Tapping an entry passes the context and the value the adapter
 * reports to the callback stored under "positive", then closes the dialog. onCreateDialog runs
 * first and sets the dim, which onViewCreated later replaces. Arguments must hold a MenuData under
 * "data"; "title" and "positive" may be absent.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.theme.dialog.adapter.BottomMenuAdapter
import java.io.Serializable

/**
 * A generic bottom dialog menu
 *
 *
 *
 */
class ApolloDialogMenuBottom : DialogFragment(R.layout.dialog_bottom_menu) {
    companion object {
        const val NO_SELECTION = 0
    }

    // Setting data model
    data class MenuItem(val textResId: Int) : Serializable
    data class MenuData(val menus: List<MenuItem>): Serializable

    /**
     * Read lazily on first access, in onViewCreated, so a missing or wrongly typed "data" argument
     * throws there.
     */
    private val menuData: MenuData by lazy {
        requireArguments().getSerializable("data") as MenuData
    }

    // Callback for the selected item, falls back to a no-op
    private val positiveAction by lazy  {
        (requireArguments().getSerializable("positive") as? ((Context, Int) -> Unit)) ?: { _, _ -> }
    }

    private lateinit var titleView: TextView

    // Fragment life cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs after onCreateDialog, so this 0.4 dim replaces the 0.6 set there.
        dialog?.window?.apply {
            // Bottom alignment
            setGravity(Gravity.BOTTOM)
            // All width
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Transparent background
            setBackgroundDrawableResource(android.R.color.transparent)
            // Black background, alpha 0.4
            setDimAmount(0.4f)
        }

        titleView = view.findViewById(R.id.tvTitle)
        // A missing title shows as an empty string.
        titleView.text = arguments?.getString("title", "")

        view.findViewById<RecyclerView>(R.id.bottomListView).apply {
            adapter = BottomMenuAdapter(menuData.menus) {
                // The callback runs before dismiss, while the fragment is still attached and
                // requireContext can return a context.
                positiveAction(requireContext(), it)
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Transparent background
            setBackgroundDrawableResource(android.R.color.transparent)
            // Black background, alpha 0.6
            setDimAmount(0.6f)
        }
        return dialog
    }
}
