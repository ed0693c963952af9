package com.zenreno.smart.refactor.ui.personal

import android.widget.TextView
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onSafeClick
import com.zenreno.smart.widget.AccessibilityFrameLayoutButton
import databinding.PersonalInfoBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Shows the uid and lets the copy button put it on the clipboard
internal class UidSetter(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : Lambda<Unit>(1), Function1<String, Unit> { override fun invoke(p1: String) { (binding.profileHeader.uidText as TextView).text = String.format("%s: %s", activity.getString(R.string.my_device_uid), p1); (binding.profileHeader.copyUidButton as AccessibilityFrameLayoutButton).onSafeClick(CopyUidAction(p1, activity)) }
}
