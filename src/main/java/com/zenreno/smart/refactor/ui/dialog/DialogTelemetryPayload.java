/*
 * Value class that bundles a DialogInfo, a dialog instance ID and a string attribute map, with
 * equality, hashing and text derived from all three.
 */
package com.zenreno.smart.refactor.ui.dialog;

import java.util.Map;

public final class DialogTelemetryPayload {
    public final DialogInfo info;
    public final String dialogInstanceId;
    public final Map<String, String> attrs;

    public DialogTelemetryPayload(DialogInfo info, String dialogInstanceId, Map<String, String> attrs) {
        this.info = info;
        this.dialogInstanceId = dialogInstanceId;
        this.attrs = attrs;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean infoEqual;
        boolean instanceEqual;
        boolean attrsEqual;
        if (this == obj) {
            return true;
        }
        if (obj instanceof DialogTelemetryPayload) {
            DialogTelemetryPayload dialogTelemetryPayload = (DialogTelemetryPayload) obj;
            if (this.info.equals(dialogTelemetryPayload.info)) {
                infoEqual = true;
            } else {
                infoEqual = false;
            }
            if (infoEqual) {
                if (this.dialogInstanceId.equals(dialogTelemetryPayload.dialogInstanceId)) {
                    instanceEqual = true;
                } else {
                    instanceEqual = false;
                }
                if (instanceEqual) {
                    if (this.attrs.equals(dialogTelemetryPayload.attrs)) {
                        attrsEqual = true;
                    } else {
                        attrsEqual = false;
                    }
                    if (attrsEqual) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Passes info's hash times 31, the constant 31 and the instance ID to a helper, then adds
        // the map's content hash.
        int hashCode = this.info.hashCode();
        return this.attrs.hashCode() + androidx.camera.core.impl.OooO0o_2.hashString(hashCode * 31, 31, this.dialogInstanceId);
    }

    @Override
    public final String toString() {
        // The text embeds each field's own toString, so attrs appear as the map prints them.
        return "DialogTelemetryPayload(info=" + this.info + ", dialogInstanceId=" + this.dialogInstanceId + ", attrs=" + this.attrs + ")";
    }
}
