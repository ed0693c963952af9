/*
 * Shows a device-sharing request with an optional title, a name, a date line and an image, all
 * read lazily from string arguments that default to empty. The cancel and confirm callbacks are
 * plain properties that the caller assigns on the instance. Each button invokes its callback, if
 * set, and then dismisses.
 */
package com.zenreno.smart.theme.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseDialog
import com.zenreno.smart.R
import com.zenreno.smart.databinding.DialogDeviceShareBinding
import com.zenreno.smart.refactor.extensions.onClick

class ApolloDialogDeviceShare : BaseDialog(R.layout.dialog_device_share)  {

    private val title by lazy {
        requireArguments().getString("title") ?: ""
    }

    private val name by lazy {
        requireArguments().getString("name") ?: ""
    }

    private val time by lazy {
        requireArguments().getString("time") ?: ""
    }

    private val url by lazy {
        requireArguments().getString("url") ?: ""
    }

    /**
     * When a callback is null, its button still dismisses the dialog.
     */
    var cancelAction: ((Context) -> Unit)? = null
    var confirmAction: ((Context) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogDeviceShareBinding.bind(view.findViewById<View>(R.id.dialog_root))

        with(binding) {
            // An empty or missing title collapses the view with GONE, so it takes no space.
            tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            tvTitle.text = title
            tvName.text = name
            // An empty time puts the device_lock_online text into the date format string in place
            // of a time.
            tvDate.text = resources.getString(
                R.string.device_share_apply_date,
                time.ifEmpty { getString(R.string.device_lock_online) })
            ivImageView.setImageURI(url)

            btNegative.onClick {
                cancelAction?.invoke(requireContext())
                dismiss()
            }
            btPositive.onClick {
                confirmAction?.invoke(requireContext())
                dismiss()
            }

            // The close icon dismisses without calling either callback.
            ivClose.onClick {
                dismiss()
            }
        }
    }
}
