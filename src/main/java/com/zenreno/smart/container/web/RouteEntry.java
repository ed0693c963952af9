/*
 * Immutable pair of a category and a path, with two predefined entries: live chat and email
 * binding.
 */
package com.zenreno.smart.container.web;

public final class RouteEntry {

    public static final RouteEntry liveChat = new RouteEntry("misc", "/livechat");

    public static final RouteEntry bindEmail = new RouteEntry("profile", "/bindemail");

    public final String category;
    public final String path;

    public RouteEntry(String category, String path) {
        this.category = category;
        this.path = path;
    }
}
