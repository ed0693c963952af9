/*
 * A SplashViewModel.SplashEvent holding what an agreement popup needs: region, user agreement
 * info, the latest app agreement, and confirm and cancel callbacks, all fixed at construction.
 */
package com.zenreno.smart.refactor.ui.splash;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2;

import kotlin.jvm.functions.Function1;

public final class AgreementPopupEvent implements SplashViewModel.SplashEvent {
    public final AppAgreementLatest appAgreement;
    public final Function1 onCancel;
    public final Function1 onConfirm;
    public final Region region;
    public final UserAgreementInfoV2 userAgreementInfo;

    public AgreementPopupEvent(Region region, UserAgreementInfoV2 userAgreementInfo, AppAgreementLatest appAgreement, Function1 onConfirm, Function1 onCancel) {
        // getClass makes region, info and agreement required, throwing NullPointerException on
        // null. The two callbacks are stored unchecked and may be null.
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
