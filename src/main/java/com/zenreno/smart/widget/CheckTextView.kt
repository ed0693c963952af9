/*
 * A CompoundButton subclass that only passes the context and attributes through to its parent.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

class CheckTextView(context: Context, attrs: AttributeSet) :
    CompoundButton(context, attrs) {
}
