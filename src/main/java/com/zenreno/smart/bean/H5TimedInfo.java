/*
 * Holds an H5Info together with a timestamp and region, and copies the info's type into its own
 * field.
 */
package com.zenreno.smart.bean;

import androidx.annotation.Keep;

import com.zenreno.smart.sdk.bean.H5Info;

@Keep
public class H5TimedInfo {
    public H5Info data;
    public String region;
    public long timestamp;
    public int type;

    public H5TimedInfo(long timestamp, String region, H5Info data) {
        this.timestamp = timestamp;
        this.data = data;
        // data must not be null, because its type is read here.
        this.type = data.getType();
        this.region = region;
    }

    public H5TimedInfo() {
    }
}
