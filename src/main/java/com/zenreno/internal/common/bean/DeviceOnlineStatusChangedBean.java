/*
 * Mutable bean holding one online flag, false until set, with a toString such as
 * DeviceOnlineStatusChangedBean{online=true}.
 */
package com.zenreno.internal.common.bean;

public class DeviceOnlineStatusChangedBean
{
    public boolean online;
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeviceOnlineStatusChangedBean{online=");
        sb.append(this.online);
        sb.append('}');
        return sb.toString();
    }
    
    public boolean isOnline() {
        return this.online;
    }
    
    public void setOnline(final boolean online) {
        this.online = online;
    }
}
