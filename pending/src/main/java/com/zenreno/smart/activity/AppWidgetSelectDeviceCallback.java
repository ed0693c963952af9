/*
 * Kotlin Function1 for AppWidgetSelectDeviceActivity whose behaviour is chosen by kind. Kind 0
 * takes a Boolean and shows or hides a full-screen loading overlay. Any other kind takes the
 * clicked View and binds the selected device to the widget through AppWidgetViewModel. Both
 * branches return Unit.
 */
package com.zenreno.smart.activity;

import android.view.View;
import android.view.ViewGroup;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.utils.AppUtils;

import kotlin.jvm.functions.Function1;

public final class AppWidgetSelectDeviceCallback implements Function1 {
    /**
     * Picks the invoke branch: 0 expects a Boolean argument and every other value expects a View,
     * so a mismatched argument fails with ClassCastException.
     */
    public final int kind;
    public final AppWidgetSelectDeviceActivity activity;


    public AppWidgetSelectDeviceCallback(AppWidgetSelectDeviceActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = kind;
        AppWidgetSelectDeviceActivity activity = this.activity;
        switch (i) {
            case 0:
                // Unboxing makes a null argument throw here.
                boolean isShow = ((Boolean) p1).booleanValue();
                activity.getClass();

                if(isShow){
                    activity.hideLoading();

                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    // The loading binding's container is added over the whole content with
                    // MATCH_PARENT in both directions.
                    activity.addContentView(activity.getLoadingBinding().container,params);
                    activity.getLoadingBinding().container.setOnClickListener(new com.zenreno.smart.react.SharedClickListener(2));
                    activity.getLoadingBinding().tipText.setText("");

                    // Records that the overlay is showing. The false branch only calls
                    // hideLoading.
                    activity.loadingState.update(true);

                }else{
                    activity.hideLoading();
                }

                return unit;
            default:
                View it = (View)p1;
                androidx.camera.core.impl.utils.executor.OooOOO0_2.OooOOo0(it,"it");
                // A selectedIndex of -1 means no device is chosen, and the click then does
                // nothing. With a null deviceItems list it also does nothing.
                if(activity.selectedIndex !=-1){
                    if(activity.deviceItems != null) {
                        ((com.zenreno.smart.viewmodel.AppWidgetViewModel) activity.viewModelLazy.getValue()).bindWidgetDevice(activity.appWidgetId, activity.widgetType, (DeviceItem) activity.deviceItems.get(activity.selectedIndex));
                        // The activity finishes only after the bind call returns, and the toast
                        // follows.
                        activity.finish();
                        AppUtils.showToast(com.zenreno.smart.AppContextHolder.getContext(), 2131755183);
                    }
                }
                return unit;
        }
    }
}
