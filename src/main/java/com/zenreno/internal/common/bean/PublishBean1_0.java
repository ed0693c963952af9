/*
 * Pairs an untyped dps payload with a long t; because dps is declared as Object, a caller may
 * store any value in it.
 */
package com.zenreno.internal.common.bean;

public class PublishBean1_0 {

    private Object dps;
    private long t;

    public Object getDps() {
        return this.dps;
    }

    public long getT() {
        return this.t;
    }

    public void setDps(Object dps) {
        this.dps = dps;
    }

    public void setT(long t) {
        this.t = t;
    }
}
