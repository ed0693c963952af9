/*
 * Wraps an MqttOtaData together with an int t through plain accessors; toString nests the data's
 * own string form.
 */
package com.zenreno.internal.common.bean;

public class OtaProgressResponseBean {

    private MqttOtaData mqttOtaData;
    /**
     * t is 0 until setT is called.
     */
    private int t;

    public MqttOtaData getMqttOtaData() {
        return this.mqttOtaData;
    }

    public int getT() {
        return this.t;
    }

    public void setMqttOtaData(MqttOtaData mqttOtaData) {
        this.mqttOtaData = mqttOtaData;
    }

    public void setT(int t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "OtaProgressResponseBean{mqttOtaData=" + this.mqttOtaData + ", t=" + this.t + '}';
    }
}
