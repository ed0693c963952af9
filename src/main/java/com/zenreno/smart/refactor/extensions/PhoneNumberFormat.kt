package com.zenreno.smart.refactor.extensions

import android.telephony.PhoneNumberUtils
import java.util.Locale

/** A phone number with its dialing code ("+44 5550100") as its country writes it; as given when it can't be read. */
fun formatPhoneNumber(phone: String): String = PhoneNumberUtils.formatNumber(phone, Locale.getDefault().country) ?: phone
