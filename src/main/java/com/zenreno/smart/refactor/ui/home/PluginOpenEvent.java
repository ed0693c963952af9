/*
 * HomeEvent pairing a HomeCardType with a route string; the card type is null-checked through
 * `getClass()`, while the route is stored unchecked and may be null.
 */
package com.zenreno.smart.refactor.ui.home;

import com.zenreno.smart.refactor.ui.home.HomeViewModel.HomeEvent;
import com.zenreno.smart.refactor.ui.plugins.modules.HomeCardType;

public final class PluginOpenEvent implements HomeEvent {

    public final HomeCardType pluginModule;
    public final String route;

    public PluginOpenEvent(HomeCardType pluginModule, String route) {
        pluginModule.getClass();
        this.pluginModule = pluginModule;
        this.route = route;
    }
}
