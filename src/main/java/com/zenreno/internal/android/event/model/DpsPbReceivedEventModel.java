/*
 * Event carrying a parsed MessageProto.RobotToAppMsg for a device, plus the cloud-origin flag and
 * pv string. msg, duid and pv are public and mutable, while fromCloud is fixed at construction.
 */
package com.zenreno.internal.android.event.model;

import com.zenreno.internal.common.mqtt.bean.MessageProto;

public class DpsPbReceivedEventModel {
    public MessageProto.RobotToAppMsg msg;
    public String duid;
    private final boolean fromCloud;
    public String pv;

    /**
     * Arguments are stored as given, including null; note that duid comes before msg.
     */
    public DpsPbReceivedEventModel(String duid, MessageProto.RobotToAppMsg msg, boolean fromCloud, String pv) {
        this.msg = msg;
        this.duid = duid;
        this.fromCloud = fromCloud;
        this.pv = pv;
    }

    public MessageProto.RobotToAppMsg getMsg() {
        return msg;
    }

    public String getDuid() {
        return duid;
    }

    public boolean getFromCloud() {
        return fromCloud;
    }

    public void setMsg(MessageProto.RobotToAppMsg msg) {
        this.msg = msg;
    }

    public void setDuid(String duid) {
        this.duid = duid;
    }
}
