/*
 * Runs per-activity injection for a fixed set of activities, picking the activity class from an
 * integer type code rather than from the owner's runtime class. As an OnContextAvailableListener,
 * onContextAvailable forwards straight to OooO00o. OooO00o casts the owner to the class for
 * injectorType and checks that activity's own injected flag. If the flag is clear, it sets it and
 * passes the activity to the matching inject method on the interface returned by
 * generatedComponent(). Because the flag is set first, any later call for the same activity
 * returns without injecting again.
 */
package com.zenreno.smart.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenreno.smart.react.RNActivity;
import com.zenreno.smart.react.RNActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.BaseActivity;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity;
import com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity;
import com.zenreno.smart.refactor.ui.develop.ImageSaveActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity;
import com.zenreno.smart.refactor.ui.develop.InboxCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity;
import com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity;
import com.zenreno.smart.refactor.ui.inbox.MessageCenterActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity;
import com.zenreno.smart.refactor.ui.netconfig.ConfigNetworkReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity;
import com.zenreno.smart.refactor.ui.personal.InnerFeedbackReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.splash.SplashActivity;
import com.zenreno.smart.refactor.ui.splash.SplashActivity_GeneratedInjector;

/**
 * One instance pairs one owner with one type code for its whole life. Both fields are final, so
 * the pairing chosen at construction decides which branch every call takes.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Codes 0 to 17 select specific activity classes. Any other value, negative or above 17, falls
     * to the default ConfigNetworkReactActivity branch. The owner must really be an instance of
     * the class for its code, or the cast in that branch throws ClassCastException.
     */
    public final int injectorType;
    /**
     * Typed as BaseActivity and narrowed by the cast in each branch before its injected field and
     * generatedComponent() are reached.
     */
    public final BaseActivity owner;

    /**
     * The caller must choose injectorType to match the owner's concrete class; nothing here checks
     * that pairing.
     */
    public ActivityInjector(BaseActivity owner, int injectorType) {
        this.injectorType = injectorType;
        this.owner = owner;
    }

    /**
     * When this listener is registered through addOnContextAvailableListener, androidx dispatches
     * it from ComponentActivity.onCreate. Fields injected here are therefore set by the time code
     * after super.onCreate in a subclass runs.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // The context argument is ignored, because the owner itself supplies the component used
        // for injection.
        OooO00o();
    }

    // Runs the dependency injection of the owning activity once
    public final void OooO00o() {
        // Every case follows the same steps: cast, test injected, set it, then inject through the
        // typed interface. Example: with injectorType 5, the owner is cast to RNActivity and
        // injectRNActivity runs on the first call; a second call sees injected == true and returns
        // at once.
        switch (injectorType) {
            case 0:
                // Codes 0 to 4 name activity classes from this same package, which is why they
                // need no import.
                AgreementActivity agreementActivity = (AgreementActivity) owner;
                // The guard lives on the activity, not on this injector. So two injectors sharing
                // one owner still inject it only once.
                if (!agreementActivity.injected) {
                    // The flag is raised before the inject call, so a re-entrant call during
                    // injection would take the else branch and return.
                    agreementActivity.injected = true;
                    ((AgreementActivity_GeneratedInjector) agreementActivity.generatedComponent()).injectAgreementActivity(agreementActivity);
                    return;
                } else {
                    return;
                }
            case 1:
                AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity = (AppWidgetSelectDeviceActivity) owner;
                if (!appWidgetSelectDeviceActivity.injected) {
                    appWidgetSelectDeviceActivity.injected = true;
                    ((AppWidgetSelectDeviceActivity_GeneratedInjector) appWidgetSelectDeviceActivity.generatedComponent()).injectAppWidgetSelectDeviceActivity(appWidgetSelectDeviceActivity);
                    return;
                } else {
                    return;
                }
            case 2:
                HomeActivity homeActivity = (HomeActivity) owner;
                if (!homeActivity.injected) {
                    homeActivity.injected = true;
                    ((HomeActivity_GeneratedInjector) homeActivity.generatedComponent()).injectHomeActivity(homeActivity);
                    return;
                } else {
                    return;
                }
            case 3:
                MallActivity mallActivity = (MallActivity) owner;
                if (!mallActivity.injected) {
                    mallActivity.injected = true;
                    ((MallActivity_GeneratedInjector) mallActivity.generatedComponent()).injectMallActivity(mallActivity);
                    return;
                } else {
                    return;
                }
            case 4:
                RNTestActivity rNTestActivity = (RNTestActivity) owner;
                if (!rNTestActivity.injected) {
                    rNTestActivity.injected = true;
                    ((RNTestActivity_GeneratedInjector) rNTestActivity.generatedComponent()).injectRNTestActivity(rNTestActivity);
                    return;
                } else {
                    return;
                }
            case 5:
                RNActivity rNActivity = (RNActivity) owner;
                if (!rNActivity.injected) {
                    rNActivity.injected = true;
                    ((RNActivity_GeneratedInjector) rNActivity.generatedComponent()).injectRNActivity(rNActivity);
                    return;
                } else {
                    return;
                }
            case 6:
                SystemPermissionActivity systemPermissionActivity = (SystemPermissionActivity) owner;
                if (!systemPermissionActivity.injected) {
                    systemPermissionActivity.injected = true;
                    ((SystemPermissionActivity_GeneratedInjector) systemPermissionActivity.generatedComponent()).injectSystemPermissionActivity(systemPermissionActivity);
                    return;
                } else {
                    return;
                }
            case 7:
                AgreementSingleActivity agreementSingleActivity = (AgreementSingleActivity) owner;
                if (!agreementSingleActivity.injected) {
                    agreementSingleActivity.injected = true;
                    ((AgreementSingleActivity_GeneratedInjector) agreementSingleActivity.generatedComponent()).injectAgreementSingleActivity(agreementSingleActivity);
                    return;
                } else {
                    return;
                }
            case 8:
                BlueProxyCheckActivity blueProxyCheckActivity = (BlueProxyCheckActivity) owner;
                if (!blueProxyCheckActivity.injected) {
                    blueProxyCheckActivity.injected = true;
                    ((BlueProxyCheckActivity_GeneratedInjector) blueProxyCheckActivity.generatedComponent()).injectBlueProxyCheckActivity(blueProxyCheckActivity);
                    return;
                } else {
                    return;
                }
            case 9:
                ImageSaveActivity imageSaveActivity = (ImageSaveActivity) owner;
                if (!imageSaveActivity.injected) {
                    imageSaveActivity.injected = true;
                    ((ImageSaveActivity_GeneratedInjector) imageSaveActivity.generatedComponent()).injectImageSaveActivity(imageSaveActivity);
                    return;
                } else {
                    return;
                }
            case 10:
                InboxCheckActivity inboxCheckActivity = (InboxCheckActivity) owner;
                if (!inboxCheckActivity.injected) {
                    inboxCheckActivity.injected = true;
                    ((InboxCheckActivity_GeneratedInjector) inboxCheckActivity.generatedComponent()).injectInboxCheckActivity(inboxCheckActivity);
                    return;
                } else {
                    return;
                }
            case 11:
                MarketingCheckActivity marketingCheckActivity = (MarketingCheckActivity) owner;
                if (!marketingCheckActivity.injected) {
                    marketingCheckActivity.injected = true;
                    ((MarketingCheckActivity_GeneratedInjector) marketingCheckActivity.generatedComponent()).injectMarketingCheckActivity(marketingCheckActivity);
                    return;
                } else {
                    return;
                }
            case 12:
                MessageCenterActivity messageCenterActivity = (MessageCenterActivity) owner;
                if (!messageCenterActivity.injected) {
                    messageCenterActivity.injected = true;
                    ((MessageCenterActivity_GeneratedInjector) messageCenterActivity.generatedComponent()).injectMessageCenterActivity(messageCenterActivity);
                    return;
                } else {
                    return;
                }
            case 13:
                InnerFeedbackReactActivity innerFeedbackReactActivity = (InnerFeedbackReactActivity) owner;
                if (!innerFeedbackReactActivity.injected) {
                    innerFeedbackReactActivity.injected = true;
                    ((InnerFeedbackReactActivity_GeneratedInjector) innerFeedbackReactActivity.generatedComponent()).injectInnerFeedbackReactActivity(innerFeedbackReactActivity);
                    return;
                } else {
                    return;
                }
            case 14:
                PersonalCenterReactActivity personalCenterReactActivity = (PersonalCenterReactActivity) owner;
                if (!personalCenterReactActivity.injected) {
                    personalCenterReactActivity.injected = true;
                    ((PersonalCenterReactActivity_GeneratedInjector) personalCenterReactActivity.generatedComponent()).injectPersonalCenterReactActivity(personalCenterReactActivity);
                    return;
                } else {
                    return;
                }
            case 15:
                QRCodeScanActivity qRCodeScanActivity = (QRCodeScanActivity) owner;
                if (!qRCodeScanActivity.injected) {
                    qRCodeScanActivity.injected = true;
                    ((QRCodeScanActivity_GeneratedInjector) qRCodeScanActivity.generatedComponent()).injectQRCodeScanActivity(qRCodeScanActivity);
                    return;
                } else {
                    return;
                }
            case 16:
                SplashActivity splashActivity = (SplashActivity) owner;
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    ((SplashActivity_GeneratedInjector) splashActivity.generatedComponent()).injectSplashActivity(splashActivity);
                    return;
                } else {
                    return;
                }
            case 17:
                RNAccountActivity rNAccountActivity = (RNAccountActivity) owner;
                if (!rNAccountActivity.injected) {
                    rNAccountActivity.injected = true;
                    ((RNAccountActivity_GeneratedInjector) rNAccountActivity.generatedComponent()).injectRNAccountActivity(rNAccountActivity);
                    return;
                } else {
                    return;
                }
            // Catch-all for every code not listed above. A mismatched owner here throws
            // ClassCastException rather than being skipped.
            default:
                ConfigNetworkReactActivity configNetworkReactActivity = (ConfigNetworkReactActivity) owner;
                if (!configNetworkReactActivity.injected) {
                    configNetworkReactActivity.injected = true;
                    ((ConfigNetworkReactActivity_GeneratedInjector) configNetworkReactActivity.generatedComponent()).injectConfigNetworkReactActivity(configNetworkReactActivity);
                    return;
                } else {
                    return;
                }
        }
    }
}
