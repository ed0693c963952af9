/*
 * Fixed set of four region identifiers, each carrying its own code string as its id.
 */
package com.zenreno.sdk.network;

import java.util.HashMap;

public enum RegionConfig {
    CN("CN"),
    US("US"),
    EU("EU"),
    RU("RU");

    private String id;

    RegionConfig(String id) {
        this.id = id;
    }

    /**
     * Lookup is exact and case-sensitive; "cn", an unknown code or null all miss the map and fall
     * back to US.
     */
    public static RegionConfig CREATE(String region) {
        RegionConfig config = new HashMap<String, RegionConfig>() {
            {
                put("CN", RegionConfig.CN);
                put("US", RegionConfig.US);
                put("EU", RegionConfig.EU);
                put("RU", RegionConfig.RU);
            }
        }.get(region);
        return config != null ? config : US;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "RegionConfig{" +
                "id='" + id + '\'' +
                '}';
    }
}
