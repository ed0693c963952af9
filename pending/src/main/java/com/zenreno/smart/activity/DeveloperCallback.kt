/*
 * Implements three callback interfaces over one untyped target and casts it differently in each:
 * activity results are toasted on a DeveloperActivity, item selection updates a
 * DeviceSelectPictureActivity, and success results are passed to an ActionDispatcher. A callback
 * reached with any other target type throws ClassCastException.
 */
package com.zenreno.smart.activity

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnSuccessListener
import com.zenreno.smart.adapter.inter.OnItemSelectListener
import com.zenreno.smart.utils.ToastUtils

/**
 * 根据泛型实现对应接口
 * */
class DeveloperCallback(private val target: Any) : ActivityResultCallback<ActivityResult>,
    OnItemSelectListener,
    OnSuccessListener<Any> {
    override fun onActivityResult(result: ActivityResult) {
        val it = result
        it.apply {
            // A missing intent or extra becomes the text "null" through toString().
            val tx = data?.getStringExtra("data").toString()
            ToastUtils.showToast(target as DeveloperActivity, tx)
        }
    }

    override fun onItemSelected(view: View, position: Int, isSelect: Boolean) {
        target as DeviceSelectPictureActivity
        // -1 records that nothing is selected after a deselect.
        target.selectedPosition = if (isSelect) position else -1
        //确定按钮使能
        target.pictureBinding().btnConfirm.isEnabled = isSelect
    }

    override fun onSuccess(result: Any) {
        (target as ActionDispatcher).invoke(result)
    }
}
