package com.zenreno.smart.refactor.ui.develop;

import com.zenreno.smart.refactor.ui.marketing.MarketingBanner;

import kotlin.Unit;

import kotlinx.coroutines.o000000_2;

import app.typeface.MarketingCheckBinding;
import app.marketing.UIMarketingBean;

import app.logging.Logger2;

/**
 * ActionCallback's kind 1, of another version of the marketing check screen (its binding
 * app.typeface.MarketingCheckBinding and the view model's onMarketingBannerShow are in no file);
 * the built screen shows its banner from its state.
 */
final class ActionCallbackOtherVersion {
    public final Object invoke(Object obj) {
        switch (this.kind) {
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
        }
    }
}
