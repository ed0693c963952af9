/*
 * Serves two callbacks for AppWidgetSelectDeviceActivity, chosen by kind. Kind 0 reacts to a
 * loading flag by showing or removing a full-screen loading overlay. Any other kind handles the
 * confirm click: it sends the chosen device to the view model, closes the screen and shows a short
 * toast. The confirm path reads items and selectedPosition, which other code on the activity fills
 * in.
 */
package com.zenreno.smart.activity;

import android.view.View;
import android.view.ViewGroup;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.refactor.ui.ClickHandler;
import com.zenreno.smart.refactor.ui.devices.UIDeviceBean;
import com.zenreno.smart.utils.ToastUtil;
import com.zenreno.smart.viewmodel.AppWidgetDeviceSelectViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectDeviceCallback implements Function1 {
    public final int kind;
    public final AppWidgetSelectDeviceActivity activity;

    public SelectDeviceCallback(AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity, int kind) {
        this.kind = kind;
        this.activity = appWidgetSelectDeviceActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity = this.activity;
        switch (kind) {
            case 0:
                boolean isShown = ((Boolean) obj).booleanValue();
                int stable = AppWidgetSelectDeviceActivity.stable;
                // hideLoading runs on both paths. On true, the overlay is then added with -1, -1
                // layout params, which is MATCH_PARENT in both directions, so it covers the whole
                // content.
                if (isShown) {
                    appWidgetSelectDeviceActivity.hideLoading();
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    appWidgetSelectDeviceActivity.addContentView(appWidgetSelectDeviceActivity.getLoadingBinding().rootView, layoutParams);
                    // Setting a click listener makes the overlay root clickable, so touches stop
                    // on it instead of reaching the list below.
                    appWidgetSelectDeviceActivity.getLoadingBinding().rootView.setOnClickListener(new ClickHandler(0));
                    appWidgetSelectDeviceActivity.getLoadingBinding().titleText.setText("");
                    // The back-press callback is switched on while the overlay is shown.
                    appWidgetSelectDeviceActivity.backPressedCallback.setEnabled(true);
                } else {
                    appWidgetSelectDeviceActivity.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                int stable2 = AppWidgetSelectDeviceActivity.stable;
                view.getClass();
                // -1 means no device has been chosen, and the click then does nothing. It also
                // does nothing when items is still null, such as before the first list has
                // arrived.
                if (appWidgetSelectDeviceActivity.selectedPosition != -1) {
                    List list = appWidgetSelectDeviceActivity.items;
                    if (list != null) {
                        ((AppWidgetDeviceSelectViewModel) appWidgetSelectDeviceActivity.viewModel.getValue()).selectAppWidgetDevice(appWidgetSelectDeviceActivity.appWidgetId, appWidgetSelectDeviceActivity.widgetType, (UIDeviceBean) list.get(appWidgetSelectDeviceActivity.selectedPosition));
                        appWidgetSelectDeviceActivity.finish();
                        ToastUtil.showShortToast(ActivityDisplayUtil.getCurrentHost(), 2131820703);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
