/*
 * Wraps a token list exposed under the name l; setL copies items into the existing final list.
 */
package com.zenreno.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class ActivationTokensRequestBean {
    private final List<ActivationTokenSimpleBean> tokens = new ArrayList<>();

    public List<ActivationTokenSimpleBean> getL() {
        return tokens;
    }

    /**
     * The list is cleared first, so a null argument throws only after emptying it.
     */
    public void setL(List<ActivationTokenSimpleBean> ts) {
        tokens.clear();
        tokens.addAll(ts);
    }

    @Override
    public String toString() {
        return "ActivationTokensRequestBean{" +
                "l=" + tokens +
                '}';
    }
}
