/*
 * Dispatches splash-screen events and skip clicks. With kind 0 the target is the SplashActivity
 * and the argument a SplashViewModel.SplashEvent, which is logged and then routed: agreed goes
 * home, declined opens the account activity, the three agreement events open an agreement dialog,
 * a toast event shows tips, and the root event opens a blocking message dialog. Any other kind
 * treats the target as a SkipBtnState and the argument as the clicked view. Dialog results reach
 * each event's onConfirm and onCancel through AgreeDialogResultHandler, whose last argument marks
 * which dialog produced them.
 */
package com.zenreno.smart.refactor.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import com.zenreno.smart.refactor.data.models.AppAgreementLatest;
import com.zenreno.smart.refactor.data.models.AppAgreementLatestKt;
import com.zenreno.smart.refactor.data.models.AppUserAgreement;
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2;
import com.zenreno.smart.refactor.data.models.UserAgreementStatus;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.theme.dialog.SimpleMessageDialogFragment;
import com.zenreno.smart.utils.AppUiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class SplashEventHandler implements Function1 {
    public final int kind;
    /**
     * Either the SplashActivity (kind 0) or a SkipBtnState (any other kind); it is cast in invoke,
     * so a mismatched kind throws ClassCastException.
     */
    public final Object target;

    public SplashEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                SplashActivity this$0 = (SplashActivity) target;
                SplashViewModel.SplashEvent it = (SplashViewModel.SplashEvent) obj;
                int defaultFlag = SplashActivity.defaultFlag;
                // A null event throws NullPointerException before it is logged.
                it.getClass();
                Logger2.debug("SplashActivity", it.toString());
                if (it.equals(AgreementAgreedEvent.INSTANCE)) {
                    this$0.navigateToHome();
                } else if (it.equals(AgreementDeclinedEvent.INSTANCE)) {
                    // Forwards every extra from the splash intent to the account activity, but
                    // only when both the intent and its extras are non-null.
                    Intent intent = new Intent(this$0, RNAccountActivity.class);
                    Intent intent2 = this$0.getIntent();
                    if (intent2 != null) {
                        Bundle extras = intent2.getExtras();
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                    }
                    this$0.startActivity(intent);
                    AppUiUtils.overrideTransition(this$0, 7);
                    // finish runs after startActivity, so the splash activity leaves the back
                    // stack and Back does not return to it.
                    this$0.finish();
                } else if (it instanceof AgreementUpdateEvent) {
                    AgreementUpdateEvent showAgreementsUpdateDialog = (AgreementUpdateEvent) it;
                    AppAgreementLatest appAgreementLatest = showAgreementsUpdateDialog.appAgreement;
                    UserAgreementInfoV2 userAgreementInfoV2 = showAgreementsUpdateDialog.userAgreementInfo;
                    Region region = showAgreementsUpdateDialog.region;
                    // Reads the user's current status for both agreements and the latest app
                    // version of both documents; the null checks below throw before any dialog is
                    // built if one is missing.
                    UserAgreementStatus user = userAgreementInfoV2.getUserAgreement();
                    UserAgreementStatus privacy = userAgreementInfoV2.getPrivacyPolicy();
                    AppUserAgreement appUserAgreement = appAgreementLatest.getUserAgreement();
                    AppUserAgreement appPrivacyProtocol = appAgreementLatest.getPrivacyProtocol();
                    Function1 function1 = showAgreementsUpdateDialog.onConfirm;
                    Function1 function12 = showAgreementsUpdateDialog.onCancel;
                    region.getClass();
                    user.getClass();
                    privacy.getClass();
                    appUserAgreement.getClass();
                    appPrivacyProtocol.getClass();
                    Logger2.debug("SplashActivityDialogs", "showAgreementsUpdateDialog");
                    // The title resource and the required flag both depend on whether either
                    // agreement must be accepted: with the user agreement not required and the
                    // privacy policy required, the first resource is chosen and true is passed.
                    // Each link is the best-matching URL of its document for this activity, and
                    // result handler kind 4 marks this dialog.
                    WindowExtensionsKt.showAgreementDialog(this$0, region, user.getAgreeRequired() || privacy.getAgreeRequired() ? 2131821042 : 2131821158, AppAgreementLatestKt.mostMatchUrl(appUserAgreement, this$0), AppAgreementLatestKt.mostMatchUrl(appPrivacyProtocol, this$0), user.getAgreeRequired() || privacy.getAgreeRequired(), new AgreeDialogResultHandler(this$0, function1, function12, 4));
                } else if (it instanceof AgreementPopupEvent) {
                    // User-agreement update: popup text from the latest user agreement is
                    // preferred, else the default dialog is used, and only the user agreement's
                    // required flag drives either dialog.
                    AgreementPopupEvent showUserAgreementUpdateDialog = (AgreementPopupEvent) it;
                    AppAgreementLatest appAgreementLatest2 = showUserAgreementUpdateDialog.appAgreement;
                    UserAgreementInfoV2 userAgreementInfoV22 = showUserAgreementUpdateDialog.userAgreementInfo;
                    Region region2 = showUserAgreementUpdateDialog.region;
                    UserAgreementStatus user2 = userAgreementInfoV22.getUserAgreement();
                    UserAgreementStatus privacy2 = userAgreementInfoV22.getPrivacyPolicy();
                    AppUserAgreement appUserAgreement2 = appAgreementLatest2.getUserAgreement();
                    AppUserAgreement appPrivacyProtocol2 = appAgreementLatest2.getPrivacyProtocol();
                    Function1 function13 = showUserAgreementUpdateDialog.onConfirm;
                    Function1 function14 = showUserAgreementUpdateDialog.onCancel;
                    region2.getClass();
                    user2.getClass();
                    privacy2.getClass();
                    appUserAgreement2.getClass();
                    appPrivacyProtocol2.getClass();
                    // The popup dialog needs both popup text and a non-null best match for this
                    // activity; otherwise control falls through to the default dialog. Handler
                    // kind 0 marks the popup-text dialog.
                    if (AppAgreementLatestKt.hasPopupText(appUserAgreement2)) {
                        String mostMatchPopupText = AppAgreementLatestKt.mostMatchPopupText(appUserAgreement2, this$0);
                        if (mostMatchPopupText != null) {
                            Logger2.debug("SplashActivityDialogs", "showUserAgreementUpdateDialog with popup text");
                            WindowExtensionsKt.showAgreementUpdateDialog(this$0, region2, mostMatchPopupText, AppAgreementLatestKt.mostMatchUrl(appUserAgreement2, this$0), AppAgreementLatestKt.mostMatchUrl(appPrivacyProtocol2, this$0), user2.getAgreeRequired(), new AgreeDialogResultHandler(this$0, function13, function14, 0));
                            // Returning here skips the fallback dialog below.
                            return unit;
                        }
                    }
                    // No usable popup text: fall back to the default dialog text
                    Logger2.debug("SplashActivityDialogs", "showUserAgreementUpdateDialog with default text");
                    // The title resource depends only on whether the user agreement is required;
                    // handler kind 1 marks this variant.
                    WindowExtensionsKt.showAgreementDialog(this$0, region2, user2.getAgreeRequired() ? 2131821043 : 2131821159, AppAgreementLatestKt.mostMatchUrl(appUserAgreement2, this$0), AppAgreementLatestKt.mostMatchUrl(appPrivacyProtocol2, this$0), user2.getAgreeRequired(), new AgreeDialogResultHandler(this$0, function13, function14, 1));
                } else if (it instanceof AgreementReminderEvent) {
                    // Same flow as the user-agreement case, but keyed to the privacy policy's
                    // popup text and required flag, with handler kinds 2 for popup text and 3 for
                    // default text.
                    AgreementReminderEvent showPrivacyPolicyUpdateDialog = (AgreementReminderEvent) it;
                    AppAgreementLatest appAgreementLatest3 = showPrivacyPolicyUpdateDialog.appAgreement;
                    UserAgreementInfoV2 userAgreementInfoV23 = showPrivacyPolicyUpdateDialog.userAgreementInfo;
                    Region region3 = showPrivacyPolicyUpdateDialog.region;
                    UserAgreementStatus user3 = userAgreementInfoV23.getUserAgreement();
                    UserAgreementStatus privacy3 = userAgreementInfoV23.getPrivacyPolicy();
                    AppUserAgreement appUserAgreement3 = appAgreementLatest3.getUserAgreement();
                    AppUserAgreement appPrivacyProtocol3 = appAgreementLatest3.getPrivacyProtocol();
                    Function1 function15 = showPrivacyPolicyUpdateDialog.onConfirm;
                    Function1 function16 = showPrivacyPolicyUpdateDialog.onCancel;
                    region3.getClass();
                    user3.getClass();
                    privacy3.getClass();
                    appUserAgreement3.getClass();
                    appPrivacyProtocol3.getClass();
                    if (AppAgreementLatestKt.hasPopupText(appPrivacyProtocol3)) {
                        String mostMatchPopupText2 = AppAgreementLatestKt.mostMatchPopupText(appPrivacyProtocol3, this$0);
                        if (mostMatchPopupText2 != null) {
                            Logger2.debug("SplashActivityDialogs", "showPrivacyPolicyUpdateDialog with popup text");
                            WindowExtensionsKt.showAgreementUpdateDialog(this$0, region3, mostMatchPopupText2, AppAgreementLatestKt.mostMatchUrl(appUserAgreement3, this$0), AppAgreementLatestKt.mostMatchUrl(appPrivacyProtocol3, this$0), privacy3.getAgreeRequired(), new AgreeDialogResultHandler(this$0, function15, function16, 2));
                            return unit;
                        }
                    }
                    // No usable popup text: fall back to the default dialog text
                    Logger2.debug("SplashActivityDialogs", "showPrivacyPolicyUpdateDialog with default text");
                    WindowExtensionsKt.showAgreementDialog(this$0, region3, privacy3.getAgreeRequired() ? 2131821044 : 2131821160, AppAgreementLatestKt.mostMatchUrl(appUserAgreement3, this$0), AppAgreementLatestKt.mostMatchUrl(appPrivacyProtocol3, this$0), privacy3.getAgreeRequired(), new AgreeDialogResultHandler(this$0, function15, function16, 3));
                } else if (it instanceof ToastEvent) {
                    WindowExtensionsKt.showTips(this$0, ((ToastEvent) it).tips);
                } else if (it.equals(RootDialogEvent.INSTANCE)) {
                    // The message comes from a string resource; the title is empty and the button
                    // label is passed as a resource id in the arguments.
                    String string = this$0.getString(2131821164);
                    string.getClass();
                    SimpleMessageDialogFragment simpleMessageDialogFragment = new SimpleMessageDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("message", string);
                    bundle.putInt("button_text", 2131821153);
                    simpleMessageDialogFragment.setArguments(bundle);
                    // RootDialogCallback, built with the activity, receives the dialog's page
                    // callback.
                    simpleMessageDialogFragment.pageCallback = new RootDialogCallback(this$0);
                    // Not cancelable, so Back and outside touches do not dismiss it and only the
                    // button closes it.
                    simpleMessageDialogFragment.setCancelable(false);
                    // Shown in the activity's support fragment manager under the tag
                    // "root_dialog".
                    simpleMessageDialogFragment.show(this$0.getSupportFragmentManager(), "root_dialog");
                } else {
                    // Any event type not matched above throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            default:
                SkipBtnState skipBtnState = (SkipBtnState) target;
                View it2 = (View) obj;
                int defaultFlag2 = SplashActivity.defaultFlag;
                // A null view throws before the skip callback runs.
                it2.getClass();
                // The skip itself is whatever the state's onSkipClicked callback does.
                skipBtnState.onSkipClicked.invoke();
                return unit;
        }
    }
}
