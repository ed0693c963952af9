/*
 * Dialog entry with fixed id 8 and key dialog_nps_score, wrapping one NpsScoreUi.
 */
package com.zenreno.smart.refactor.ui.devices;

public final class NpsScoreDialog extends DeviceDialog {

    public final NpsScoreUi npsScore;

    public NpsScoreDialog(NpsScoreUi npsScoreUi) {
        super(8, "dialog_nps_score");
        this.npsScore = npsScoreUi;
    }
}
