package com.zenreno.smart.widget

import android.app.Dialog
import android.content.Context

/** Plain themed dialog that the app's own dialogs build on. */
open class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
