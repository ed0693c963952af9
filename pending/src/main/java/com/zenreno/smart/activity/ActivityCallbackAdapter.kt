/*
 * Passes an activity result and an item-selection event to two different activity types by casting
 * the held HostActivity. Each callback therefore needs the activity to be that subtype, or the
 * cast throws.
 */
package com.zenreno.smart.activity

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zenreno.smart.adapter.inter.OnItemSelectListener
import com.zenreno.smart.utils.ActivityUtils

class ActivityCallbackAdapter(val activity: HostActivity) :
    ActivityResultCallback<Any?>, OnItemSelectListener {
    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        // A missing "data" extra is passed on as the text "null", because toString is called on
        // the nullable string.
        ActivityUtils.handleResultData(
            (activity as DeveloperActivity),
            activityResult.data?.getStringExtra("data").toString()
        )
    }

    override fun onItemSelect(position: Int, view: View, isSelected: Boolean) {
        (activity as DeviceSelectPictureActivity).run {
            // -1 marks no selection, so deselecting any item clears the choice and disables
            // confirm.
            selectedIndex = if (isSelected) position else -1
            viewBinding().confirmButton.isEnabled = isSelected
        }
    }
}
