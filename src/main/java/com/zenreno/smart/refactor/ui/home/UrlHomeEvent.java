/*
 * HomeEvent holding a UIJumpParam; the url argument is null-checked through `getClass()` but is
 * not kept.
 */
package com.zenreno.smart.refactor.ui.home;

import com.zenreno.smart.refactor.ui.home.HomeViewModel.HomeEvent;

import app.marketing.UIJumpParam;

public final class UrlHomeEvent implements HomeEvent {

    public final UIJumpParam payload;

    public UrlHomeEvent(String url, UIJumpParam payload) {
        url.getClass();

        this.payload = payload;
    }
}
