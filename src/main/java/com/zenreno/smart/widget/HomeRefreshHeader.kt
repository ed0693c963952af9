/*
 * Abstract RelativeLayout base for refresh headers, tying the view to SmartRefreshLayout's
 * RefreshHeader contract for subclasses to implement.
 */
package com.zenreno.smart.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.scwang.smart.refresh.layout.api.RefreshHeader

abstract class HomeRefreshHeader protected constructor(context: Context?, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), RefreshHeader
