package com.zenreno.smart.theme.dialog

import androidx.fragment.app.Fragment

/**
 * Reads one argument of an NPS dialog when its lazy is first used: index 0 the survey data
 * ([DialogNpsData]), 1 the product name shown in the title, 2 the device picture URL.
 */
class NpsDialogArgument(private val fragment: Fragment, private val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        val args = fragment.requireArguments()
        return when (index) {
            0 -> args.getParcelable<DialogNpsData>(KEY_EXTRA)
            1 -> args.getString(KEY_NAME).orEmpty()
            else -> args.getString(KEY_IMAGE_URL).orEmpty()
        }
    }

    companion object {
        const val KEY_EXTRA = "extra"
        const val KEY_NAME = "name"
        const val KEY_IMAGE_URL = "image_url"
    }
}
