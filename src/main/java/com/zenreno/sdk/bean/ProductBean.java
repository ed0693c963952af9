/*
 * Describes a product: its identity, model, name, icon, category, schema entries, capability bits
 * and attribute. The schema arrives as a list, while schemaMap is a separate keyed view that
 * fastjson leaves out when serializing and that setSchema does not update. Wi-Fi questions are
 * answered from the capability bits, and the other radio checks return false outright.
 */
package com.zenreno.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductBean {

    /**
     * Key name matching the id property, the same value that getKey returns.
     */
    public static final String KEY_ID = "id";

    private String category;



    private String id;


    /**
     * 型号
     */
    private String model;

    /**
     * 名称
     */
    private String name;

    /**
     * 图标地址
     */
    private String iconUrl;

    /**
     * 产品配置信息
     */
    private List<SchemaBean> schema;

    /**
     * 能力位，2 为 wifi
     */
    private int capability;

    private int attribute;


    /**
     * Starts as an empty map so that lookups do not hit null, but setSchemaMap can replace it with
     * any map, null included.
     */
    @JSONField(serialize = false)
    private Map<String, SchemaBean> schemaMap = new HashMap<>(16);

    private String code;


    public int getAttribute() {
        return attribute;
    }


    public int getCapability() {
        return capability;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns id typed as Object; it is the same value getId returns.
     */
    public Object getKey() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SchemaBean> getSchema() {
        return schema;
    }


    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSchema(List<SchemaBean> schema) {
        this.schema = schema;
    }

    public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
        this.schemaMap = schemaMap;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public boolean has433() {
        return false;
    }
    /**
     * Tests bit 2 alone, so capability 3 (2 plus 1) gives true.
     */
    public boolean hasWifi() {
        return (capability & 2) > 0;
    }
    /**
     * Requires capability to be exactly 2, so 3 gives false here while hasWifi gives true.
     */
    public boolean isWifi() {
        return capability == 2;
    }

    public boolean hasZigBee() {
        return false;
    }

    public boolean hasBluetooth() {
        return false;
    }

    public boolean hasBleMesh() {
        return false;
    }

}
