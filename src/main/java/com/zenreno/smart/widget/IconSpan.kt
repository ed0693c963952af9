package com.zenreno.smart.widget

import android.content.Context
import android.text.style.ImageSpan

/** An icon (drawable resource) set in a line of text, on its baseline. */
class IconSpan(context: Context, drawableRes: Int) : ImageSpan(context, drawableRes, ALIGN_BASELINE)
