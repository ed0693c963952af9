/*
 * Click handler that copies the uid given at construction to the clipboard, reached through the
 * clicked view's context, as unlabelled plain text, then shows the copy_uid toast on the activity.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.utils.ToastUtils
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class CopyUidAction(private val uid: String, private val activity: PersonalInfoActivity) : Lambda<Unit>(1), Function1<View, Unit> { override fun invoke(p1: View) { val clipboard = p1.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager; clipboard.setPrimaryClip(ClipData.newPlainText(null, uid)); ToastUtils.showToast(activity, R.string.copy_uid) }
}
