/*
 * Receives fragment results from the NPS score and reason dialogs and routes them to
 * DevicesFragmentV2's view model. Of the four request keys handled, the two submit keys forward
 * the score, or the score and reason, to the view model. They also log a submit event when a
 * telemetry payload exists for the pending dialog's instance id. The pending dialog and the
 * payload map are read when each result arrives. Reason submit and reason dismiss always end with
 * resetDialogState, score dismiss does so only when its data is present, and score submit leaves
 * the state in place.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelKt;

import com.zenreno.smart.adapter.inter.OnItemClickListener;
import com.zenreno.smart.refactor.ui.dialog.DialogInfo;
import com.zenreno.smart.refactor.ui.dialog.DialogTelemetryPayload;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.theme.dialog.DialogNpsData;

import java.util.Map;

import kotlin.Pair;
import kotlin.text.StringsKt;

import app.logging.Logger2;
import tracker.NpsTracker;

public final class NpsResultListener implements FragmentResultListener, OnItemClickListener {

    /**
     * Fragment whose view model supplies the pending dialog and the payload map, and handles every
     * forwarded result.
     */
    public final DevicesFragmentV2 fragment;

    public NpsResultListener(DevicesFragmentV2 devicesFragmentV2) {
        this.fragment = devicesFragmentV2;
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // Every request key is logged, including keys that fall to the default branch and are
        // ignored.
        Logger2.log("DevicesFragment", "FragmentResultListener requestKey: ".concat(str));
        // The switch uses hashCode, then equals inside each case, so a different key with a
        // colliding hash returns without doing anything.
        switch (str.hashCode()) {
            case -1605642065:
                if (str.equals("NPS_SCORE_DISMISS")) {
                    // Missing data makes the branch return without reporting the cancel or
                    // resetting state.
                    DialogNpsData npsData = (DialogNpsData) bundle.getParcelable("data");
                    if (npsData != null) {
                        DevicesFragmentV2 devicesFragmentV2 = this.fragment;
                        DialogTelemetryPayload pendingDialog = devicesFragmentV2.getDevicesViewModel().getPendingDialog();
                        // With no pending dialog, the cancel is reported with a null instance id.
                        String dialogInstanceId = pendingDialog != null ? pendingDialog.dialogInstanceId : null;
                        DevicesViewModelV2 devicesViewModel = devicesFragmentV2.getDevicesViewModel();
                        int id = npsData.getNpsId();
                        devicesViewModel.onNpsCancelClicked(id, dialogInstanceId);
                        devicesFragmentV2.getDevicesViewModel().resetDialogState();
                        return;
                    }
                    return;
                }
                return;
            case 388218163:
                if (str.equals("NPS_SCORE_SUBMIT")) {
                    DialogNpsData npsData2 = (DialogNpsData) bundle.getParcelable("data");
                    if (npsData2 != null) {
                        DevicesFragmentV2 devicesFragmentV22 = this.fragment;
                        DialogTelemetryPayload pendingDialog2 = devicesFragmentV22.getDevicesViewModel().getPendingDialog();
                        String dialogInstanceId2 = pendingDialog2 != null ? pendingDialog2.dialogInstanceId : null;
                        DevicesViewModelV2 devicesViewModel2 = devicesFragmentV22.getDevicesViewModel();
                        int id2 = npsData2.getNpsId();
                        int score = npsData2.getScore();
                        // The payload is looked up by the pending dialog's instance id; when none
                        // matches, tracking is skipped but the score is still forwarded.
                        DialogTelemetryPayload dialogPayload = (DialogTelemetryPayload) devicesViewModel2.getDialogPayloads().get(dialogInstanceId2);
                        if (dialogPayload != null) {
                            Map map = dialogPayload.attrs;
                            DialogInfo dialogInfo = dialogPayload.info;
                            // toIntOrNull turns a business id such as "12" into 12 and one such as
                            // "x1" into null, so with a result id of 5 the tracked id becomes 12
                            // or 5.
                            Integer businessId = StringsKt.toIntOrNull(dialogInfo.getDialogBusinessId());
                            // Falls back to the id carried by the dialog result
                            int npsId = businessId != null ? businessId.intValue() : id2;
                            String productId = (String) map.get("product_id");
                            // A missing product_id or device_id attribute is sent as an empty
                            // string.
                            String str2 = productId == null ? "" : productId;
                            String deviceId = (String) map.get("device_id");
                            // Any variant other than exactly "reason" is reported as "score"; the
                            // final flag is false here and true for reason submit.
                            NpsTracker.trackSubmit(npsId, score, str2, deviceId == null ? "" : deviceId, dialogInfo.getDialogVariant().equals("reason") ? "reason" : "score", false);
                        }
                        // Unlike the reason submit branch, this one does not reset the dialog
                        // state.
                        devicesViewModel2.onScoreSubmitClicked(id2, score);
                        return;
                    }
                    return;
                }
                return;
            case 454825349:
                if (str.equals("NPS_REASON_SUBMIT")) {
                    DialogNpsData npsData3 = (DialogNpsData) bundle.getParcelable("data");
                    if (npsData3 != null) {
                        DevicesFragmentV2 devicesFragmentV23 = this.fragment;
                        DialogTelemetryPayload pendingDialog3 = devicesFragmentV23.getDevicesViewModel().getPendingDialog();
                        String dialogInstanceId3 = pendingDialog3 != null ? pendingDialog3.dialogInstanceId : null;
                        DevicesViewModelV2 devicesViewModel3 = devicesFragmentV23.getDevicesViewModel();
                        int id3 = npsData3.getNpsId();
                        int score2 = npsData3.getScore();
                        // The reason goes to onReasonSubmitClicked together with the score but is
                        // not part of the tracked event.
                        String reason = npsData3.getReason();
                        DialogTelemetryPayload dialogPayload2 = (DialogTelemetryPayload) devicesViewModel3.getDialogPayloads().get(dialogInstanceId3);
                        if (dialogPayload2 != null) {
                            Map map2 = dialogPayload2.attrs;
                            DialogInfo dialogInfo2 = dialogPayload2.info;
                            Integer businessId2 = StringsKt.toIntOrNull(dialogInfo2.getDialogBusinessId());
                            int npsId3 = businessId2 != null ? businessId2.intValue() : id3;
                            String productId2 = (String) map2.get("product_id");
                            String str3 = productId2 == null ? "" : productId2;
                            String deviceId2 = (String) map2.get("device_id");
                            String str4 = deviceId2 == null ? "" : deviceId2;
                            // Same id fallback and attribute defaults as score submit, with the
                            // final flag set to true.
                            NpsTracker.trackSubmit(npsId3, score2, str3, str4, dialogInfo2.getDialogVariant().equals("reason") ? "reason" : "score", true);
                        }
                        devicesViewModel3.onReasonSubmitClicked(id3, score2, reason);
                        devicesFragmentV23.getDevicesViewModel().resetDialogState();
                        return;
                    }
                    return;
                }
                return;
            case 459180701:
                if (str.equals("NPS_REASON_DISMISS")) {
                    // This key needs no result data; it reads only the pending dialog.
                    DialogTelemetryPayload pendingDialog4 = this.fragment.getDevicesViewModel().getPendingDialog();
                    if (pendingDialog4 != null) {
                        Map map3 = pendingDialog4.attrs;
                        Integer businessId3 = StringsKt.toIntOrNull(pendingDialog4.info.getDialogBusinessId());
                        // With no result data to fall back on, an unparsable business id becomes
                        // 0, so "x1" is sent as nps_id "0".
                        int npsId4 = businessId3 != null ? businessId3.intValue() : 0;
                        String productId3 = (String) map3.get("product_id");
                        String str5 = productId3 == null ? "" : productId3;
                        String deviceId3 = (String) map3.get("device_id");
                        String str6 = deviceId3 != null ? deviceId3 : "";
                        Pair[] pairs = new Pair[3];
                        pairs[0] = new Pair<>("nps_id", String.valueOf(npsId4));
                        pairs[1] = new Pair<>("product_id", str5);
                        pairs[2] = new Pair<>("device_id", str6);
                        // Emits nps_score_close with nps_id, product_id and device_id as string
                        // values.
                        TrackHelper.trackActProps("nps_score_close", "nps_score_close", kotlin.collections.MapsKt.mapOf(pairs), true);
                    }
                    // The reset runs even when no dialog is pending.
                    this.fragment.getDevicesViewModel().resetDialogState();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
