package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

/**
 * Needed because casting null to the non-null Context is flagged as never succeeding.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
open class ShadowButton : AppCompatButton, ShadowView {
    protected constructor() : super(null as Context, null)

    /** A button of a layout (the older device page's card buttons). */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
