/*
 * Mutable bean holding one progress string, null until set; toString wraps it in quotes, so an
 * unset value prints as MqttOtaProgress{progress='null'}.
 */
package com.zenreno.internal.common.bean;

public class MqttOtaProgress
{
    private String progress;
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MqttOtaProgress{progress='");
        sb.append(this.progress);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
    
    public String getProgress() {
        return this.progress;
    }
    
    public void setProgress(final String progress) {
        this.progress = progress;
    }
}
