/*
 * Value class holding three final strings, page, page session ID and queue round ID, with
 * equality, hashing and text all built from the three.
 */
package com.zenreno.smart.refactor.ui.dialog;

public final class DialogTelemetryContext {
    public final String page;
    public final String pageSessionId;
    public final String queueRoundId;

    public DialogTelemetryContext(String page, String pageSessionId, String queueRoundId) {
        this.page = page;
        this.pageSessionId = pageSessionId;
        this.queueRoundId = queueRoundId;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean pageEqual;
        boolean sessionEqual;
        boolean roundEqual;
        if (this == obj) {
            return true;
        }
        if (obj instanceof DialogTelemetryContext) {
            DialogTelemetryContext dialogTelemetryContext = (DialogTelemetryContext) obj;
            if (this.page.equals(dialogTelemetryContext.page)) {
                pageEqual = true;
            } else {
                pageEqual = false;
            }
            if (pageEqual) {
                if (this.pageSessionId.equals(dialogTelemetryContext.pageSessionId)) {
                    sessionEqual = true;
                } else {
                    sessionEqual = false;
                }
                if (sessionEqual) {
                    if (this.queueRoundId.equals(dialogTelemetryContext.queueRoundId)) {
                        roundEqual = true;
                    } else {
                        roundEqual = false;
                    }
                    if (roundEqual) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.page.hashCode();
        return this.queueRoundId.hashCode() + androidx.camera.core.impl.OooO0o_2.OooO0o(hashCode * 31, 31, this.pageSessionId);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.OooOO0O_2.OooOOo0(androidx.camera.camera2.internal.OooOO0O_2.OooOo("DialogTelemetryContext(page=",
                this.page, ", pageSessionId=", this.pageSessionId, ", queueRoundId="), this.queueRoundId, ")");
    }
}
