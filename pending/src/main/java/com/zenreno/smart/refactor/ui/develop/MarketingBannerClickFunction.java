/*
 * Adapts a one-argument function call by casting its argument to MarketingBannerClick and
 * returning what MarketingCheckViewModel$onMarketingBannerClick$1.apply gives back.
 */
package com.zenreno.smart.refactor.ui.develop;

import kotlin.jvm.functions.Function1;

public final class MarketingBannerClickFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MarketingCheckViewModel$onMarketingBannerClick$1.apply((MarketingBannerClick) obj);
    }
}
