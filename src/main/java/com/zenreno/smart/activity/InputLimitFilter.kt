package com.zenreno.smart.activity

import android.text.InputFilter

/** The feedback text's length limit ([kind] 0): the cloud keeps at most 500 characters of a feedback. */
class InputLimitFilter(val kind: Int) : InputFilter.LengthFilter(500)
