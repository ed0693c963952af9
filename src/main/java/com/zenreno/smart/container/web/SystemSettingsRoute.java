/*
 * Route singleton for the system settings path, listed in AppRoute's path index.
 */
package com.zenreno.smart.container.web;

public final class SystemSettingsRoute extends AppRoute {

    public static final SystemSettingsRoute systemSettings =
            new SystemSettingsRoute("/system/settings");

    public SystemSettingsRoute(String path) {
        super(path);
    }
}
