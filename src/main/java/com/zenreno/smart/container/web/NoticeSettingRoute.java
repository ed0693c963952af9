/*
 * Route singleton for the notice settings path, listed in AppRoute's path index.
 */
package com.zenreno.smart.container.web;

public final class NoticeSettingRoute extends AppRoute {

    public static final NoticeSettingRoute noticeSetting =
            new NoticeSettingRoute("/notice/setting");

    public NoticeSettingRoute(String path) {
        super(path);
    }
}
