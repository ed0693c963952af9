/*
 * Dialog entry with fixed id 9 and key dialog_marketing, holding the UIMarketingBean banner passed
 * in.
 */
package com.zenreno.smart.refactor.ui.devices;

import app.marketing.UIMarketingBean;

public final class MarketingDialog extends DeviceDialog {

    public final UIMarketingBean banner;

    public MarketingDialog(UIMarketingBean uIMarketingBean) {
        super(9, "dialog_marketing");
        this.banner = uIMarketingBean;
    }
}
