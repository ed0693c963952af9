/*
 * Base class for in-app routes, each named by a path, with a static index from path to each listed
 * route singleton.
 */
package com.zenreno.smart.container.web;

import java.util.LinkedHashMap;

public abstract class AppRoute {

    public static final LinkedHashMap routesByPath;

    public final String path;

    static {
        Iterable routes = (Iterable) kotlin.collections.CollectionsKt.listOf(new AppRoute[]{
                NoticeSettingRoute.noticeSetting,
                SystemSettingsRoute.systemSettings});
        // The capacity has a floor of 16, so the map built for the two routes starts at 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(routes, 10));
        int initialCapacity = capacity < 16 ? 16 : capacity;
        LinkedHashMap map = new LinkedHashMap<>(initialCapacity);
        // routes keyed by their path
        for (Object route : routes) {
            // If two routes share a path, the later one replaces the earlier entry.
            map.put(((AppRoute) route).path, route);
        }
        routesByPath = map;
    }

    public AppRoute(String path) {
        this.path = path;
    }
}
