/*
 * Runs Hilt member injection once for each of many activities, at the moment their Context becomes
 * available. One listener class serves all of them. The integer kind decides which concrete class
 * the stored activity is cast to and which generated injector interface its component is cast to.
 * Every branch tests and sets the activity's own injected flag before it calls the injector. A
 * kind that does not match the stored activity's class fails with a ClassCastException at the
 * cast. Any kind that is not listed, such as 18 or -1, goes to the ConfigNetworkReactActivity
 * branch.
 */
package com.zenreno.smart.activity;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zenreno.smart.react.RNActivity;
import com.zenreno.smart.react.RNActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.OmniBaseActivity;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity;
import com.zenreno.smart.refactor.ui.about.SystemPermissionActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity_GeneratedInjector;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity_GeneratedInjector;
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
 * Activity 的 context 可用时执行一次 Hilt 注入，kind 决定目标 Activity 类型。
 */
public final class ActivityInjectorListener implements OnContextAvailableListener {
    /**
     * Chooses the branch in onContextAvailable. The explicit values are 0 to 17 and 40, and every
     * other value goes to the default branch.
     */
    public final int kind;
    /**
     * Typed as OmniBaseActivity so that one field can hold any of these screens. Each branch
     * downcasts it to the concrete class it expects.
     */
    public final OmniBaseActivity target;

    /**
     * The caller pairs the activity with its kind. For example, HiltBaseActivity passes kind 2 for
     * HomeActivity and kind 0 for AgreementActivity.
     */
    public ActivityInjectorListener(OmniBaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The context argument is never read. Injection goes through the activity's
     * generatedComponent() instead.
     */
    @Override
    public final void onContextAvailable(android.content.Context context) {
        // A switch matches by value, so the order of the cases in the source has no effect. Each
        // block ends with return, so no case falls through into the next.
        switch (kind) {
            case 0: {
                // Throws ClassCastException if the target is not an AgreementActivity, that is, if
                // the kind and the target disagree.
                AgreementActivity activity = (AgreementActivity) target;
                // The flag lives on the activity, so a second callback for the same activity skips
                // injection. It is set before inject runs, so an inject call that throws is not
                // retried on a later callback.
                if (!activity.injected) {
                    activity.injected = true;
                    ((AgreementActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 1: {
                AppWidgetSelectDeviceActivity activity = (AppWidgetSelectDeviceActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((AppWidgetSelectDeviceActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 2: {
                HomeActivity activity = (HomeActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((HomeActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 3: {
                MallActivity activity = (MallActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((MallActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 4: {
                RNTestActivity activity = (RNTestActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((RNTestActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 5: {
                // RNActivity's generated injector exposes injectActivity rather than inject. The
                // once-only flag works the same way as in the other branches.
                RNActivity activity = (RNActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((RNActivity_GeneratedInjector) activity.generatedComponent()).injectActivity(activity);
                }
                return;
            }
            case 6: {
                SystemPermissionActivity activity = (SystemPermissionActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SystemPermissionActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 7: {
                AgreementSingleActivity activity = (AgreementSingleActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((AgreementSingleActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            // WXEntryActivity is referenced by its fully qualified name, and its injector method
            // is injectWXEntryActivity.
            case 40: {
                com.zenreno.smart.wxapi.WXEntryActivity activity = (com.zenreno.smart.wxapi.WXEntryActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((com.zenreno.smart.wxapi.WXEntryActivity_GeneratedInjector) activity.generatedComponent()).injectWXEntryActivity(activity);
                }
                return;
            }
            // Kinds 12 to 17 follow the same pattern. Kinds 14, 15 and 16 call injectActivity,
            // injectQRCodeScanActivity and injectSplashActivity on their injectors.
            case 12: {
                MessageCenterActivity activity = (MessageCenterActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((MessageCenterActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 13: {
                InnerFeedbackReactActivity activity = (InnerFeedbackReactActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((InnerFeedbackReactActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 14: {
                PersonalCenterReactActivity activity = (PersonalCenterReactActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((PersonalCenterReactActivity_GeneratedInjector) activity.generatedComponent()).injectActivity(activity);
                }
                return;
            }
            case 15: {
                QRCodeScanActivity activity = (QRCodeScanActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((QRCodeScanActivity_GeneratedInjector) activity.generatedComponent()).injectQRCodeScanActivity(activity);
                }
                return;
            }
            case 16: {
                SplashActivity activity = (SplashActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((SplashActivity_GeneratedInjector) activity.generatedComponent()).injectSplashActivity(activity);
                }
                return;
            }
            case 17: {
                RNAccountActivity activity = (RNAccountActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((RNAccountActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            // The developer check screens (BLE proxy, picture save, message and marketing checks).
            case 8: {
                // These four kinds, 8 to 11, appear after 17 in the source. Only their values
                // matter for matching, not where they sit in the switch.
                com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity activity = (com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((com.zenreno.smart.refactor.ui.develop.BlueProxyCheckActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 9: {
                com.zenreno.smart.refactor.ui.develop.ImageSaveActivity activity = (com.zenreno.smart.refactor.ui.develop.ImageSaveActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((com.zenreno.smart.refactor.ui.develop.ImageSaveActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 10: {
                com.zenreno.smart.refactor.ui.develop.InboxCheckActivity activity = (com.zenreno.smart.refactor.ui.develop.InboxCheckActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((com.zenreno.smart.refactor.ui.develop.InboxCheckActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            case 11: {
                com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity activity = (com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((com.zenreno.smart.refactor.ui.develop.MarketingCheckActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
            // Handles ConfigNetworkReactActivity and also any kind not listed above. An unknown
            // kind therefore ends in a ClassCastException unless the target really is a
            // ConfigNetworkReactActivity.
            default: {
                ConfigNetworkReactActivity activity = (ConfigNetworkReactActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ConfigNetworkReactActivity_GeneratedInjector) activity.generatedComponent()).inject(activity);
                }
                return;
            }
        }
    }
}
