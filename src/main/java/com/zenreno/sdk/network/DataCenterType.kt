/*
 * Lists the data centre regions, each holding its ID string, with a readable toString.
 */
package com.zenreno.sdk.network

enum class DataCenterType(val id: String) {
    CN("CN"),
    US("US"),
    EU("EU"),
    RU("RU");
    override fun toString(): String {
        return "DataCenterType{" +
                "id='" + id + '\''.toString() +
                '}'.toString()
    }
}
