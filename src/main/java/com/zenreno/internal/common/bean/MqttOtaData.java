/*
 * Bundles an MqttOtaProgress and an MqttOtaStatus so they travel together, each with its own
 * getter and setter; either one is null until it is set.
 */
package com.zenreno.internal.common.bean;

public class MqttOtaData {

    private MqttOtaProgress mqttOtaProgress;
    private MqttOtaStatus mqttOtaStatus;

    public MqttOtaProgress getMqttOtaProgress() {
        return this.mqttOtaProgress;
    }

    public MqttOtaStatus getMqttOtaStatus() {
        return this.mqttOtaStatus;
    }

    public void setMqttOtaProgress(MqttOtaProgress mqttOtaProgress) {
        this.mqttOtaProgress = mqttOtaProgress;
    }

    public void setMqttOtaStatus(MqttOtaStatus mqttOtaStatus) {
        this.mqttOtaStatus = mqttOtaStatus;
    }

    @Override
    public String toString() {
        // Prints status before progress, the reverse of declaration order, using each part's own
        // toString; a part that was never set prints as null.
        return "MqttOtaData{mqttOtaStatus=" + this.mqttOtaStatus + ", mqttOtaProgress=" + this.mqttOtaProgress + '}';
    }
}
