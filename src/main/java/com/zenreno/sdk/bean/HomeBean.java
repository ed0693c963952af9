/*
 * JSON-mapped home record holding its id, name and the devices in it. It is returned in lists by
 * IHomeManager.queryHomeList.
 */
package com.zenreno.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    /**
     * fastjson reads and writes this field under the JSON key "id" instead of "homeId".
     */
    @JSONField(name = "id")
    private String homeId;
    private String name;
    /**
     * Starts as an empty list, so getDeviceList returns null only after setDeviceList(null). The
     * setter stores the caller's list itself, without copying it.
     */
    private List<DeviceBean> deviceList = new ArrayList<>();


    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
