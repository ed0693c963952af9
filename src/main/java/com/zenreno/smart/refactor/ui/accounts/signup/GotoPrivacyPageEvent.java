/*
 * Signup view-model event that carries the Region for the privacy page. It has value semantics on
 * that single field.
 */
package com.zenreno.smart.refactor.ui.accounts.signup;

import com.zenreno.smart.refactor.data.models.Region;

public final class GotoPrivacyPageEvent implements SignupViewModel.Event {

    public final Region region;

    public GotoPrivacyPageEvent(Region region) {
        this.region = region;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GotoPrivacyPageEvent)) {
            return false;
        }
        GotoPrivacyPageEvent gotoPrivacyPageEvent = (GotoPrivacyPageEvent) obj;
        return java.util.Objects.equals(this.region, gotoPrivacyPageEvent.region);
    }

    /**
     * Derived only from region, matching equals, which compares only region; two events for equal
     * regions hash alike.
     */
    public final int hashCode() {
        return this.region.hashCode();
    }

    public final String toString() {
        return "GotoPrivacyPage(region=" + this.region + ")";
    }
}
