/*
 * Describes a user agreement update dialog as an AgreementDialog of type 3 with key
 * "dialog_user_agreement_update". It holds the region, user agreement info, latest agreement, and
 * typed confirm and cancel callbacks.
 */
package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2;

public final class UserAgreementUpdateDialog extends AgreementDialog {
    public final AppAgreementLatest appAgreement;
    public final AgreementCheckCallback onConfirm;
    public final SplashViewModelCallback onCancel;
    public final Region region;
    public final UserAgreementInfoV2 userAgreementInfo;

    public UserAgreementUpdateDialog(Region region, UserAgreementInfoV2 userAgreementInfo, AppAgreementLatest appAgreement, AgreementCheckCallback onConfirm, SplashViewModelCallback onCancel) {
        // Type 3 distinguishes this dialog from PrivacyPolicyUpdateDialog, which passes 2.
        super(3, "dialog_user_agreement_update");
        // Region, info and agreement must be non-null or NullPointerException is thrown. The two
        // callbacks may be null.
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
