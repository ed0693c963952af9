/*
 * Runs one of two deferred actions, picked by its type code. Type 0 unwraps an AgreementActivity
 * from a MultiTypeHolder and loads its primary URL, then its secondary URL. Any other type treats
 * the target as a BrowserActivity and clears its customViewShown flag.
 */
package com.zenreno.smart.activity;

import app.core.dispatch.MultiTypeHolder;

public final class DeferredAction implements Runnable {

    public final int type;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // For type 0 the target must be a MultiTypeHolder holding an AgreementActivity, or
                // the casts throw ClassCastException.
                AgreementActivity agreementActivity = (AgreementActivity) ((MultiTypeHolder) obj).value;
                int i2 = AgreementActivity.DEFAULT_STATE;
                agreementActivity.loadPrimaryUrl();
                agreementActivity.loadSecondaryUrl();
                return;
            default:
                ((BrowserActivity) obj).customViewShown = false;
                return;
        }
    }
}
