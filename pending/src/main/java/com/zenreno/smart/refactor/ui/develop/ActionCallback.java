package com.zenreno.smart.refactor.ui.develop;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.refactor.ui.marketing.MarketingBanner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.o000000_2;

import app.ui.binding.InfoListBinding;
import app.typeface.MarketingCheckBinding;
import app.marketing.UIMarketingBean;

import app.logging.Logger2;

/**
 * Three callbacks share this class, and kind decides how first and second are cast. 0:
 * ImageSaveActivity and InfoListBinding. 1: MarketingCheckActivity and MarketingCheckBinding.
 * Other: DeviceListAdapter and UIDeviceBean. Mismatched objects throw ClassCastException on
 * invoke.
 */
public final class ActionCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ImageSaveActivity imageSaveActivity = (ImageSaveActivity) this.first;
                InfoListBinding infoListBinding = (InfoListBinding) this.second;
                o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOO0(imageSaveActivity.getLifecycle()), null, null,
                        new ImageSaveActivity$initViews$4$1(imageSaveActivity, infoListBinding, null), 3);
                return unit;
            }
            case 1: {
                MarketingCheckActivity marketingCheckActivity = (MarketingCheckActivity) this.first;
                MarketingCheckBinding marketingCheckBinding = (MarketingCheckBinding) this.second;
                // obj is the banner data and may be null.
                UIMarketingBean data = (UIMarketingBean) obj;
                Logger2.logDebug(marketingCheckActivity.logTag, "get banner: " + data);
                MarketingBanner banner = (MarketingBanner) marketingCheckBinding.banner;
                // A null result clears the banner. Only non-null data is shown and passed to
                // onMarketingBannerShow.
                if (data != null) {
                    banner.setData(data);
                    MarketingCheckViewModel viewModel = marketingCheckActivity.getViewModel();
                    o000000_2.OooOo00(androidx.lifecycle.o00Oo0_2.OooOOO0(viewModel), null, null,
                            new MarketingCheckViewModel$onMarketingBannerShow$1(viewModel, data, null), 3);
                } else {
                    banner.setData(null);
                }
                return unit;
            }
            default: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) this.first;
                DeviceItem uIDeviceBean = (DeviceItem) this.second;
                // The listener is read at invoke time. When it is unset, the click is ignored.
                ScanActionHandler scanActionHandler = deviceListAdapter.onItemClickListener;
                if (scanActionHandler != null) {
                    scanActionHandler.invoke(uIDeviceBean);
                }
                return unit;
            }
        }
    }
}
