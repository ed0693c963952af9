package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.R
import databinding.PersonalInfoBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// The email's content description lists its characters one by one for screen readers
internal class ContactInfoUpdater(private val binding: PersonalInfoBinding, private val activity: PersonalInfoActivity) : Lambda<Unit>(1), Function1<EmailInfo, Unit> { override fun invoke(p1: EmailInfo) { binding.emailItem.run { val e = p1.email; setContent(if (e.isEmpty()) activity.getString(R.string.personal_info_not_set) else e); setVerified(p1.emailVerified); if (e.isNotEmpty()) setContentContentDescription(e.toCharArray().joinToString(", ")) }; binding.mobileItem.run { val m = p1.mobile; setContent(if (m.isEmpty()) activity.getString(R.string.personal_info_not_set) else m); setVerified(p1.mobileVerified) }; binding.mobileDetailItem.run { val m = p1.mobile; setContent(if (m.isEmpty()) activity.getString(R.string.personal_info_not_set) else m); setVerified(p1.mobileVerified) } }
}
