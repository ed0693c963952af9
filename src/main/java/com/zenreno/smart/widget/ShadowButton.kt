package com.zenreno.smart.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatButton

/**
 * Needed because casting null to the non-null Context is flagged as never succeeding.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
abstract class ShadowButton protected constructor() : AppCompatButton(null as Context, null), ShadowView
