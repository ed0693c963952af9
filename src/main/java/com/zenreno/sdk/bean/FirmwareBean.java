/*
 * Plain bean for one firmware entry: download address, md5, size, version, type, status, update
 * method, product id and a key-version flag, with a getter and setter for each and no logic beyond
 * storing values.
 */
package com.zenreno.sdk.bean;

public class FirmwareBean {
    private String address;

    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean keyVersionFlag;

    /**
     * Checksum string kept as received; this bean does no verification of it.
     */
    private String md5;

    /**
     * productID and size are boxed Longs, so they read null when unset, unlike keyVersionFlag.
     */
    private Long productID;

    private Long size;

    private String status;

    private String type;

    private String updateMethod;

    private String version;

    public String getAddress() {
        return address;
    }

    public boolean isKeyVersionFlag() {
        return keyVersionFlag;
    }

    public String getMd5() {
        return md5;
    }

    public Long getProductID() {
        return productID;
    }

    public Long getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpdateMethod() {
        return updateMethod;
    }

    public String getVersion() {
        return version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setKeyVersionFlag(boolean keyVersionFlag) {
        this.keyVersionFlag = keyVersionFlag;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateMethod(String updateMethod) {
        this.updateMethod = updateMethod;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
