package com.zenreno.smart.activity

import android.text.Editable
import android.text.TextWatcher

/** The share-to-user page's search box: its button follows the text typed. */
class SearchTextWatcher(private val activity: SharedDeviceToUserActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.onUnshareSuccess()
    }
}
