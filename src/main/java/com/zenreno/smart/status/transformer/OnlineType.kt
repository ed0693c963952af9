/*
 * Three online cases: host online, only dock online, both offline.
 */
package com.zenreno.smart.status.transformer

enum class OnlineType {
    HostOnline,
    OnlyDockOnline,
    BothOffline


}
