@file:JvmName("ContextActivities")

package com.zenreno.smart.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity behind [context], unwrapping context wrappers; null when there is none. */
fun findActivity(context: Context?): Activity? {
    var current = context
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
