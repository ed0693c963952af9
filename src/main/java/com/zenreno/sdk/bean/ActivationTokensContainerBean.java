/*
 * Collects activation tokens with one shared tz and cst value, and builds a single
 * ActivationTokenBean from the first token. setCouple discards its argument, so the couple flag
 * keeps its initial false and isCouple always returns false.
 */
package com.zenreno.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ActivationTokensContainerBean {
    private boolean couple = false;
    private final List<ActivationTokenSimpleBean> tokens = new ArrayList<>();

    private String tz;
    private String cst;

    public void addToken(ActivationTokenSimpleBean activationTokenSimpleBean) {
        tokens.add(activationTokenSimpleBean);
    }

    public String getCst() {
        return cst;
    }

    /**
     * Only the first token is used; with random true its r value gets an F suffix, so r "12"
     * becomes "12F". Returns null when no token has been added.
     */
    public ActivationTokenBean getTokenSingle(boolean random) {
        if (tokens.size() > 0) {
            ActivationTokenSimpleBean first = tokens.get(0);
            return new ActivationTokenBean(first.getS(), first.getT(), random ? (first.getR() + "F") : first.getR(), tz, cst);
        } else
            return null;
    }

    /**
     * Returns the live list, so adding to it changes this container.
     */
    public List<ActivationTokenSimpleBean> getTokens() {
        return tokens;
    }

    public String getTz() {
        return tz;
    }

    public boolean isCouple() {
        return couple;
    }

    public void setCouple(boolean couple) {
        // Ignore couple param
    }

    public void setCst(String cst) {
        this.cst = cst;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    @Override
    public String toString() {
        return "ActivationTokenContainer{" +
                "tokens=" + tokens +
                ", tz='" + tz + '\'' +
                ", cst='" + cst + '\'' +
                '}';
    }
}
