/*
 * A plain bean holding one schema entry's six text fields. Each has a getter and a setter with no
 * checks, so any field may be null until it is set.
 */
package com.zenreno.sdk.bean;

/**
 * One entry of a product's schema: a data point with its id, code, access mode, value type and
 * property text.
 */
public class SchemaBean {
    /**
     * Every field is a String, id and type included, so numeric or typed values arrive as text and
     * are not parsed here.
     */
    private String id;
    private String name;
    private String code;
    private String mode;
    private String type;
    private String property;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
