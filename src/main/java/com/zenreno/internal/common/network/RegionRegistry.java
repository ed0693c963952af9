package com.zenreno.internal.common.network;

import com.zenreno.internal.common.bean.Region;

/**
 * The region the signed-in user's account lives in; saving a user with an API address updates it.
 */
public final class RegionRegistry {
    private static final RegionRegistry INSTANCE = new RegionRegistry();

    public volatile Region region;

    private RegionRegistry() {
    }

    public static RegionRegistry getInstance() {
        return INSTANCE;
    }
}
