/*
 * Makes a clickable text span that opens UserExpImproveActivity from the fragment's host activity.
 * It draws its text in the theme's accent color, underlined, at the title text size.
 */
package com.zenreno.smart.fragment

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.UserExpImproveActivity
import launcher.ActivityLauncher
import util.ColorResolver

internal class UserExpImproveSpan(val fragment: DevicesFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.hostActivity.run {
            val intent = Intent(this, UserExpImproveActivity::class.java)
            ActivityLauncher.launch(this, intent, false)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The color, underline and size are set on each draw, so they override whatever style the
        // surrounding text has.
        ds.color = ColorResolver.resolveColor(fragment.hostActivity, R.attr.textColorAccent, 0)
        ds.isUnderlineText = true
        // getDimensionPixelSize returns whole pixels, which is the unit TextPaint.textSize uses,
        // so no further scaling is needed.
        ds.textSize = fragment.hostActivity.resources.getDimensionPixelSize(com.zenreno.smart.R.dimen.text_size_title)
            .toFloat()
    }
}
