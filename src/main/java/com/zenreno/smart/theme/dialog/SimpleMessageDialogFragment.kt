/*
 * Shows a centered dialog with a title, an optional message and a single button whose label comes
 * from a string resource passed in the arguments. Tapping the button calls pageCallback.confirm.
 */
package com.zenreno.smart.theme.dialog

import android.os.Bundle
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.ui.splash.PageCallback
import databinding.ConfirmMessageDialogBinding
import app.ui.common.CenteredDialogFragment
import app.ui.common.TextViewAdjuster

class SimpleMessageDialogFragment : CenteredDialogFragment(R.layout.confirm_message_dialog) {

    private val message by lazy { requireArguments().getString("message").orEmpty() }
    private val title by lazy { requireArguments().getString("title").orEmpty() }
    /**
     * getInt returns 0 when the key is missing, and setText(0) below would then fail to find the
     * resource.
     */
    private val buttonTextRes by lazy { requireArguments().getInt("button_text") }

    /**
     * Must be assigned before the button is tapped, or the lateinit access throws. It is a plain
     * field, so it is not restored when the fragment is recreated.
     */
    lateinit var pageCallback: PageCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the view is missing, unlike findViewById.
        ConfirmMessageDialogBinding.bind(view.requireViewById(2131296601)).run {
            messageTv.text = message
            // An empty message is hidden with GONE, so it takes no space.
            messageTv.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE

            titleTv.text = title
            titleTv.post {
                TextViewAdjuster(titleTv).adjust()
            }

            okBtn.setText(buttonTextRes)
            okBtn.setClickAction {
                pageCallback.confirm()
            }
        }

    }
}
