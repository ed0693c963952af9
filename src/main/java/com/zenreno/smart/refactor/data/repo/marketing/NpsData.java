/*
 * Pairs an NpsBean with an untyped list, and keeps both references exactly as they are passed in.
 */
package com.zenreno.smart.refactor.data.repo.marketing;

import com.zenreno.smart.refactor.data.models.NpsBean;

import java.util.List;

public final class NpsData {
    public final NpsBean bean;
    public final List items;

    public NpsData(NpsBean npsBean, List list) {
        this.bean = npsBean;
        this.items = list;
    }
}
