/*
 * Adds no members to View.OnClickListener, so implementers supply only onClick.
 */
package com.zenreno.smart.widget.circledialog.inter

import android.view.View

interface ClickListener : View.OnClickListener {
}
