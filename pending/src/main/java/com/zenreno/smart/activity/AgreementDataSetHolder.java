package com.zenreno.smart.activity;

import pager.view.DataSetHolder;

/**
 * Holds the owning AgreementActivity for the pager's data set.
 */
public final class AgreementDataSetHolder extends DataSetHolder {
    public final AgreementActivity activity;

    public AgreementDataSetHolder(AgreementActivity activity) {
        super();
        this.activity = activity;
    }
}
