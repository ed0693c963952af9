/*
 * Adapts one target object to three callback interfaces and casts it to a different type in each:
 * DeviceSelectPictureActivity for item selection, DeveloperActivity for activity results and
 * ActivityClickHandler for task success. An instance can only serve the interface that matches the
 * target it was built with.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnSuccessListener;
import com.zenreno.smart.adapter.inter.OnItemSelectListener;
import com.zenreno.smart.utils.ToastUtil;

public final class ActivityResultAdapter implements ActivityResultCallback, OnItemSelectListener, OnSuccessListener {

    public final Object target;

    public ActivityResultAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onItemSelect(View itemView, int position, boolean isSelected) {
        DeviceSelectPictureActivity activity = (DeviceSelectPictureActivity) target;
        // Deselecting stores -1 so no index is held; selecting item 3 stores 3, and the title text
        // is enabled only while something is selected.
        activity.selectedIndex = !isSelected ? -1 : position;
        activity.getBinding().titleText.setEnabled(isSelected);
    }

    @Override
    public void onActivityResult(Object obj) {
        DeveloperActivity activity = (DeveloperActivity) target;
        Intent data = ((ActivityResult) obj).getData();
        // A missing intent or extra reaches String.valueOf as null and is shown as the text "null"
        // instead of failing.
        ToastUtil.showLongToast(activity, String.valueOf(data != null ? data.getStringExtra("data") : null));
    }

    @Override
    public void onSuccess(Object obj) {
        ((ActivityClickHandler) target).invoke(obj);
    }
}
