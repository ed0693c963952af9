/*
 * Dispatches clicks from the marketing check screen, with clickId choosing which branch invoke
 * runs on each call. Values 0 to 5 pass the activity's MarketingCheckViewModel scope and a
 * view-model block to o000000_2.OooOo00. Value 6 shows or hides the loading overlay, 7 opens
 * HomeActivity on the first device, and 8 and 9 pass a fixed web address to OooO0O0_2.OooOOO.
 * Every other value opens personal info. Each branch returns Unit.INSTANCE, so the result carries
 * no data.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.usecase.PersonalInfoUseCase;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.ToastUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.marketing.UIMarketingBean;

public final class MarketingCheckClickHandler implements Function1 {
    // Selects which of the marketing check actions this handler performs
    public final int clickId;
    /**
     * Screen that supplies the view model, the context and the navigation used by every branch.
     */
    public final MarketingCheckActivity activity;

    public MarketingCheckClickHandler(MarketingCheckActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }

    /**
     * The meaning of obj depends on clickId. It is ignored for 0 to 4 and for 7 onward, must be a
     * UIMarketingBean for 5 and a Boolean for 6, and any other type there fails the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        int i = this.clickId;
        MarketingCheckActivity activity = this.activity;
        switch (i) {
            case 0:
                MarketingCheckViewModel viewModel = activity.getViewModel();
                // Branches 0 to 4 share this shape and differ only in which
                // MarketingCheckViewModel block they build; the view model is read from the
                // activity again on each click.
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel), null, null, new MarketingCheckViewModel$onClearDataClick$1(viewModel, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                MarketingCheckViewModel viewModel2 = activity.getViewModel();
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel2), null, null, new MarketingCheckViewModel$onRestApiClick$1(viewModel2, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                MarketingCheckViewModel viewModel3 = activity.getViewModel();
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel3), null, null, new MarketingCheckViewModel$onFileApiClick$1(viewModel3, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                MarketingCheckViewModel viewModel4 = activity.getViewModel();
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel4), null, null, new MarketingCheckViewModel$onIntelligentClick$1(viewModel4, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                MarketingCheckViewModel viewModel5 = activity.getViewModel();
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel5), null, null, new MarketingCheckViewModel$onUploadChatClick$1(viewModel5, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                // The clicked banner goes into the block along with the view model, so the block
                // works on the banner chosen at click time.
                UIMarketingBean banner = (UIMarketingBean) obj;
                MarketingCheckViewModel viewModel6 = activity.getViewModel();
                kotlinx.coroutines.o000000_2.OooOo00(ViewModelKt.getViewModelScope(viewModel6), null, null, new MarketingCheckViewModel$onMarketingBannerClick$1(banner, viewModel6, null), 3);
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                // obj must be a non-null Boolean here: true opens the loading overlay with an
                // ActivityCancelListener of variant 2, and false closes it.
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    AppUiUtils.showLoading(activity, new ActivityCancelListener(activity, 2));
                } else if (AppUiUtils.isLoadingShowing()) {
                    AppUiUtils.dismissLoading();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 7:
                // The current value of the view model's devices holder may be null, and that case
                // is handled the same as an empty list.
                List list = (List) activity.getViewModel().devices.getValue();
                if (list != null && !list.isEmpty()) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // Only the first device is used: with devices [A, B], the goto_device extra
                    // carries A's duid and B is ignored.
                    intent.putExtra("goto_device", ((DeviceItem) list.get(0)).device.getDuid());
                    activity.startActivity(intent);
                } else {
                    // A null or empty device list gives a toast and no navigation.
                    ToastUtil.showToast(activity, "无设备可跳转");
                }
                unit = Unit.INSTANCE;
                return unit;
            case 8:
                // Same call shape as case 9 (context, address, false, 116); only the address
                // differs.
                com.facebook.imagepipeline.request.OooO0O0_2.OooOOO(activity, "https://garden.example/de?id=35", false, 116);
                unit = Unit.INSTANCE;
                return unit;
            case 9:
                com.facebook.imagepipeline.request.OooO0O0_2.OooOOO(activity, "https://mall.example", false, 116);
                unit = Unit.INSTANCE;
                return unit;
            default:
                // Reached by every clickId outside 0 to 9, including negative values.
                PersonalInfoUseCase.INSTANCE.navigate(activity);
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
