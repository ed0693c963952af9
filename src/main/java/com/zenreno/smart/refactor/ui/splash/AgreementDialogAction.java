package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2;

/**
 * Dialog entry of type 1 keyed "dialog_agreements_update": user agreement and privacy policy were
 * both updated and are shown in one dialog, with its confirm and cancel callbacks.
 */
public final class AgreementDialogAction extends AgreementDialog {
    public final AppAgreementLatest appAgreement;
    public final AgreementCheckCallback onConfirm;
    public final SplashViewModelCallback onCancel;
    public final Region region;
    public final UserAgreementInfoV2 userAgreementInfo;

    public AgreementDialogAction(Region region, UserAgreementInfoV2 userAgreementInfo, AppAgreementLatest appAgreement, AgreementCheckCallback onConfirm, SplashViewModelCallback onCancel) {
        super(1, "dialog_agreements_update");
        region.getClass();
        userAgreementInfo.getClass();
        appAgreement.getClass();
        this.region = region;
        this.userAgreementInfo = userAgreementInfo;
        this.appAgreement = appAgreement;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }
}
