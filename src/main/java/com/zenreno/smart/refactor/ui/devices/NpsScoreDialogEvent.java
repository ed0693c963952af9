package com.zenreno.smart.refactor.ui.devices;

/**
 * Dialog event carrying the NPS survey to score.
 */
public final class NpsScoreDialogEvent implements DevicesViewModelV2.UiEvent.UiDialogEvent {
    public final NpsScoreUi nps;

    public NpsScoreDialogEvent(NpsScoreUi nps) {
        this.nps = nps;
    }
}
