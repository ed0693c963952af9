package com.zenreno.smart.utils

import com.zenreno.smart.R

/** The feedback form's pictures: the photos permission, asked with the form's picture request code. */
object FeedbackImageScene : PermissionScene {
    override val permissions: Array<Int> = arrayOf(R.string.feedback_photos_permission)
    override val requestCode: Int = 100
}
