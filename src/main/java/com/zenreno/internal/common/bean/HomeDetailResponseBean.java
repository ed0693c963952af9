/*
 * Binds a home's detail JSON, mapping id to homeId and keeping the devices, products and
 * receivedDevices arrays as raw JSONObject lists. Each setter for a raw list also parses it into
 * typed beans held in a matching transient field, and getDevices, getProducts and
 * getReceivedDevices return those. The typed lists can also be replaced directly through
 * setDevices, setProducts and setReceivedDevices, which leave the raw lists as they were, so the
 * raw and typed views of one array can differ.
 */
package com.zenreno.internal.common.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.zenreno.sdk.bean.ProductBean;
import com.zenreno.sdk.bean.RoomBean;

import java.util.List;

public class HomeDetailResponseBean {
    @JSONField(
            name = "devices"
    )
    private List<JSONObject> deviceJsonList;
    /**
     * Transient, so it stays out of serialization; only setDeviceJsonList or setDevices ever fills
     * it.
     */
    private transient List<DeviceRespBean> deviceBeans;
    @JSONField(
            name = "id"
    )
    private String homeId;
    private String name;
    @JSONField(
            name = "products"
    )
    private List<JSONObject> productJsonList;
    private transient List<ProductBean> productBeans;
    @JSONField(
            name = "receivedDevices"
    )
    private List<JSONObject> receivedDeviceJsonList;
    private transient List<DeviceRespBean> receivedDeviceBeans;
    /**
     * rooms has no JSONField override, so it binds under its own field name.
     */
    private RoomBean[] rooms;

    public HomeDetailResponseBean() {
    }

    public List<JSONObject> getDeviceJsonList() {
        return this.deviceJsonList;
    }

    public List<DeviceRespBean> getDevices() {
        return this.deviceBeans;
    }

    public String getHomeId() {
        return this.homeId;
    }

    public String getName() {
        return this.name;
    }

    public List<JSONObject> getProductJsonList() {
        return this.productJsonList;
    }

    public List<ProductBean> getProducts() {
        return this.productBeans;
    }

    public List<JSONObject> getReceivedDeviceJosnList() {
        return this.receivedDeviceJsonList;
    }

    public List<DeviceRespBean> getReceivedDevices() {
        return this.receivedDeviceBeans;
    }

    public RoomBean[] getRooms() {
        return this.rooms;
    }

    public void setDeviceJsonList(List<JSONObject> list) {
        this.deviceJsonList = list;
        if (list != null) {
            // The list's toString produces JSON array text, which parseArray turns back into
            // DeviceRespBean objects; a null list skips parsing and leaves deviceBeans as it was.
            this.deviceBeans = JSON.parseArray(list.toString(), DeviceRespBean.class);
        }

    }

    public void setDevices(List<DeviceRespBean> list) {
        this.deviceBeans = list;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductJsonList(List<JSONObject> list) {
        this.productJsonList = list;
        if (list != null) {
            // A null list skips this step, so products set earlier through setProducts stay in
            // place.
            this.productBeans = JSON.parseArray(list.toString(), ProductBean.class);
        }

    }

    public void setProducts(List<ProductBean> list) {
        this.productBeans = list;
    }

    public void setReceivedDeviceJsonList(List<JSONObject> list) {
        this.receivedDeviceJsonList = list;
        if (list != null) {
            // The same text round trip as for devices, but the result goes into the separate
            // receivedDeviceBeans list.
            this.receivedDeviceBeans = JSON.parseArray(list.toString(), DeviceRespBean.class);
        }

    }

    public void setReceivedDevices(List<DeviceRespBean> list) {
        this.receivedDeviceBeans = list;
    }

    public void setRooms(RoomBean[] rooms) {
        this.rooms = rooms;
    }
}
