/*
 * Abstract ConstraintLayout base marked for Hilt injection; subclasses call the protected
 * one-argument constructor.
 */
package com.zenreno.smart.refactor.ui.plugins.views

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder

@AndroidEntryPoint
abstract class IntelligentRNBoxView : ConstraintLayout, GeneratedComponentManagerHolder {
    protected constructor(context: Context) : super(context)
}
