/*
 * Holds a boolean flag c, one ActivationResponseBean in r and a list of them in s, each reached
 * through a plain getter and setter; toString prints all three under the label
 * ActivationsContainerBean.
 */
package com.zenreno.internal.common.bean;

import java.util.List;

public class ActivationsResponseBean {

    private boolean c;
    private ActivationResponseBean r;
    /**
     * s stays null until setS is called, and setS stores the given list reference itself, so later
     * changes the caller makes to that list show through getS.
     */
    private List<ActivationResponseBean> s;

    public ActivationResponseBean getR() {
        return this.r;
    }

    public List<ActivationResponseBean> getS() {
        return this.s;
    }

    public boolean isC() {
        return this.c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public void setR(ActivationResponseBean activateResponseBean) {
        this.r = activateResponseBean;
    }

    public void setS(List<ActivationResponseBean> list) {
        this.s = list;
    }

    @Override
    public String toString() {
        return "ActivationsContainerBean{c=" + this.c + ", s=" + this.s + ", r=" + this.r + '}';
    }
}
