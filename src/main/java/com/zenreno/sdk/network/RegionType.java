/*
 * Enum of four service regions, each keyed by a string id equal to its constant name. CREATE maps
 * an id string back to its region and falls back to US when the id is unknown.
 */
package com.zenreno.sdk.network;

import java.util.HashMap;

public enum RegionType {
    CN("CN"),
    US("US"),
    EU("EU"),
    RU("RU");

    private String id;

    RegionType(String id) {
        this.id = id;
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

    /**
     * Builds a fresh id-to-region map twice per call. For example, "EU" gives EU, while "eu", "JP"
     * or null are not in the map and give US.
     */
    public static RegionType CREATE(final String regionId) {
        return new HashMap<String, RegionType>() {
            {
                put(CN.getId(), CN);
                put(US.getId(), US);
                put(EU.getId(), EU);
                put(RU.getId(), RU);
            }
        }.get(regionId) == null ? US : new HashMap<String, RegionType>() {
            {
                put(CN.getId(), CN);
                put(US.getId(), US);
                put(EU.getId(), EU);
                put(RU.getId(), RU);
            }
        }.get(regionId);
    }
}
