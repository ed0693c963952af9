/*
 * Holds a home's detail read from JSON: raw device, received-device and product arrays go through
 * setters that also parse them into typed bean lists and build maps keyed by duid or product id.
 * These derived lists and maps are transient fields. setDevices, setReceivedDevices and
 * setProducts replace only the bean list and leave the raw list and its map as they were, so after
 * them the two views need not match.
 */
package com.zenreno.sdk.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDetailBean {

    private String name;

    @JSONField(name = "id")
    private String homeId;

    /**
     * 主账号的设备列表
     */
    @JSONField(name = "devices")
    private List<JSONObject> deviceJsonList;

    /**
     * Raw array from the receivedDevices key; setReceivedDeviceJsonList rebuilds the received bean
     * list and duid map from it.
     */
    @JSONField(name = "receivedDevices")
    private List<JSONObject> receivedDeviceJsonList;

    /**
     * Starts as an empty list, but setRooms stores its argument as given, so getRooms returns null
     * after setRooms(null).
     */
    private List<RoomBean> rooms = new ArrayList<>();

    @JSONField(name = "products")
    private List<JSONObject> productJsonList;

    /**
     * 主账号的设备列表
     */
    private transient List<DeviceBean> deviceBeans = new ArrayList<>();

    /**
     * Stays empty until setReceivedDeviceJsonList or setReceivedDevices runs.
     */
    private transient List<DeviceBean> receivedDeviceBeans = new ArrayList<>();

    /**
     * Keyed by each device object's duid string; an object without duid goes under the null key.
     */
    private transient Map<String, JSONObject> devicesJsonMap = new HashMap<>();

    private transient Map<String, JSONObject> receivedDevicesJsonMap = new HashMap<>();

    /**
     * No initializer, so getIotProductJsonMap returns null until setProductJsonList has run,
     * though the other maps start empty.
     */
    private transient Map<String, JSONObject> iotProductJsonMap;

    private transient List<ProductBean> productBeans = new ArrayList<>();


    public List<JSONObject> getDeviceJsonList() {
        return deviceJsonList;
    }

    public List<DeviceBean> getDevices() {
        return deviceBeans;
    }

    public Map<String, JSONObject> getDevicesJsonMap() {
        return devicesJsonMap;
    }

    public String getHomeId() {
        return homeId;
    }

    public Map<String, JSONObject> getIotProductJsonMap() {
        return iotProductJsonMap;
    }

    public String getName() {
        return name;
    }

    public List<JSONObject> getProductJsonList() {
        return productJsonList;
    }

    public List<ProductBean> getProducts() {
        return productBeans;
    }

    public List<JSONObject> getReceivedDeviceJosnList() {
        return receivedDeviceJsonList;
    }

    public List<DeviceBean> getReceivedDevices() {
        return receivedDeviceBeans;
    }

    public Map<String, JSONObject> getReceivedDevicesJsonMap() {
        return receivedDevicesJsonMap;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setDeviceJsonList(List<JSONObject> deviceJsonList) {
        this.deviceJsonList = deviceJsonList;

        // Both derived views are reset before parsing, so a null list leaves them empty rather
        // than holding results of an earlier call.
        this.deviceBeans = new ArrayList<>();
        this.devicesJsonMap = new HashMap<>();
        if(deviceJsonList != null){
            // Reparses the list's text form into DeviceBean objects, so the beans are new objects
            // and editing one does not change its JSONObject.
            deviceBeans = JSON.parseArray(deviceJsonList.toString(), DeviceBean.class);
            this.devicesJsonMap = new HashMap<>(deviceJsonList.size());
            for (JSONObject dev : deviceJsonList) {
                // Put order follows the list, so for two entries with duid "a" the map keeps the
                // second.
                this.devicesJsonMap.put(dev.getString("duid"), dev);
            }
        }
    }


    /**
     * Replaces only the bean list; deviceJsonList and devicesJsonMap keep their previous contents.
     */
    public void setDevices(List<DeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductJsonList(List<JSONObject> productJsonList) {
        this.productJsonList = productJsonList;

        this.productBeans = new ArrayList<>();
        this.iotProductJsonMap = new HashMap<>();

        if (productJsonList != null) {
            productBeans = JSON.parseArray(productJsonList.toString(), ProductBean.class);
            // Keyed by each product's id read as a string, so a numeric id 42 becomes key "42"; a
            // repeated id keeps the later object.
            iotProductJsonMap = new HashMap<>(productJsonList.size());
            for (JSONObject productObj : productJsonList) {
                iotProductJsonMap.put(productObj.getString("id"), productObj);
            }
        }
    }

    public void setProducts(List<ProductBean> productBeans) {
        this.productBeans = productBeans;
    }

    public void setReceivedDeviceJsonList(List<JSONObject> receivedDeviceJsonList) {
        this.receivedDeviceJsonList = receivedDeviceJsonList;

        this.receivedDeviceBeans = new ArrayList<>();
        this.receivedDevicesJsonMap = new HashMap<>();

        if (receivedDeviceJsonList != null) {
            // Same text reparse as for owned devices, producing new DeviceBean objects.
            receivedDeviceBeans = JSON.parseArray(receivedDeviceJsonList.toString(), DeviceBean.class);
            this.receivedDevicesJsonMap = new HashMap<>(receivedDeviceJsonList.size());
            for (JSONObject dev : receivedDeviceJsonList) {
                this.receivedDevicesJsonMap.put(dev.getString("duid"), dev);
            }
        }
    }

    /**
     * Replaces only the bean list; receivedDeviceJsonList and receivedDevicesJsonMap stay
     * unchanged.
     */
    public void setReceivedDevices(List<DeviceBean> receivedDeviceBeans) {
        this.receivedDeviceBeans = receivedDeviceBeans;
    }

    public void setRooms(List<RoomBean> roomBeanList) {
        this.rooms = roomBeanList;
    }

    @Override
    public String toString() {
        // Prints the typed bean lists, not the raw JSON arrays or the maps.
        return "HomeDetailBean{" + "name='" + name + '\'' + ", homeId='" + homeId + '\'' +
                ", devices=" + deviceBeans + ", receivedDevices=" + receivedDeviceBeans +
                ", rooms=" + rooms + ", products=" + productBeans + '}';
    }
}
