package com.zenreno.smart.container.web;

import java.util.LinkedHashMap;

import kotlin.collections.o00000_2;
import kotlin.collections.oo000o_2;

public abstract class AppRoute {

    public static final LinkedHashMap routesByPath;

    public final String path;

    static {
        Iterable routes = (Iterable) com.badlogic.gdx.utils.OooOOOO_2.OooOOo0(new AppRoute[]{
                NoticeSettingRoute.noticeSetting,
                SystemSettingsRoute.systemSettings});
        int capacity = o00000_2.OooOoo(oo000o_2.Oooo0(routes, 10));
        // Capacity never drops below 16, whatever the route count.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        // routes keyed by their path
        for (Object route : routes) {
            // Iteration follows array order; a repeated path overwrites the earlier route's value.
            map.put(((AppRoute) route).path, route);
        }
        routesByPath = map;
    }

    public AppRoute(String path) {
        this.path = path;
    }
}
