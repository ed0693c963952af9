package com.zenreno.sdk.bean;

/**
 * A room of a home, as the cloud lists it.
 */
public class RoomBean {
    private String id;
    private String name;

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
}
