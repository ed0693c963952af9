/*
 * Forwards a view click to the optional callback with its bound activity bean; a null callback
 * ignores the click.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.view.View

class ActivityCombineItemClickListener(private val itemClickListener: ((ActivityUIBean) -> Unit)?, private val bean: ActivityUIBean): (View)->Unit {
    override fun invoke(it: View) {
        itemClickListener?.invoke(bean)
    }
}
