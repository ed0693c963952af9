/*
 * Inflates a tips layout into this frame, checks that its image and text children are present, and
 * keeps them in binding. If either child is absent, construction stops with an exception naming
 * that child's resource.
 */
package com.zenreno.smart.refactor.ui.plugins.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.OooO_2
import com.zenreno.smart.R
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher

class RRFloatingTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MultiModeDispatcher

    init {
        // With attachToRoot false, the inflated root itself is returned, so addView attaches it
        // exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.weight_rr_floating_tips_view, this, false)
        addView(view)
        // Id reported when a required child view is missing
        var missingId = 2131296787
        var tipsText: TextView? = null
        // The text child is looked up only after the image child is found, so missingId names
        // whichever of the two was absent first.
        if (OooO_2.OooOO0o(2131296787, view) as ImageView? != null) {
            missingId = 2131297316
            tipsText = OooO_2.OooOO0o(2131297316, view) as TextView?
        }
        if (tipsText == null) {
            okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
        binding = MultiModeDispatcher(view as LinearLayout, 20, tipsText, false)
    }
}
