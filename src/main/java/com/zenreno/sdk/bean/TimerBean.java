/*
 * Describes one scheduled action: an id, a cron expression giving when it runs, whether it
 * repeats, whether it is enabled, and a parameter object of any type. Values are stored as given,
 * and nothing here parses the cron text or checks the parameter.
 */
package com.zenreno.sdk.bean;

/**
 * 定时bean
 */

public class TimerBean {


    /**
     * id
     */
    private String id;

    /**
     * cron 表达式
     */
    private String cron;

    /**
     * 是否循环
     */
    private boolean repeated;


    /**
     * 是否开启
     */
    private boolean enabled;

    /**
     * 参数
     */
    private Object param;

    public String getCron() {
        return cron;
    }

    public String getId() {
        return id;
    }

    public Object getParam() {
        return param;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public void setCron(String cron) {
        this.cron = cron;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    @Override
    public String toString() {
        // param is printed through its own toString, so a map shows its entries while an array
        // shows only its type and hash.
        return "TimerBean{" +
                "id='" + id + '\'' +
                ", cron='" + cron + '\'' +
                ", repeated=" + repeated +
                ", enabled=" + enabled +
                ", param=" + param +
                '}';
    }
}
