package com.zenreno.smart.activity;

import com.zenreno.internal.common.activator.CancelCallback;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.SdkEvents;
import com.zenreno.smart.sdk.bean.RRUser;

import container.AppContainer;
import network.UserSession;
import observable.ObservableValue;

import java.util.HashMap;

import kotlin.reflect.KProperty;

/**
 * Serves two screens through one observable int state, chosen by kind: 0 drives AlexaAuthActivity,
 * 1 drives BindAlexaActivity. The value starts at -1, so the first real state (0 or above) always
 * differs and updates the views.
 */
public final class AlexaAuthStateObserver extends ObservableValue {
    public final int kind;
    public final BaseActivity mActivity;

    public AlexaAuthStateObserver(AlexaAuthActivity alexaAuthActivity) {
        super(-1);
        this.kind = 0;
        this.mActivity = alexaAuthActivity;
    }

    @Override
    public final void afterChange(KProperty property, Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                AlexaAuthActivity alexaAuthActivity = (AlexaAuthActivity) this.mActivity;
                // Throws NullPointerException if property is null.
                property.getClass();
                int state = ((Number) newValue).intValue();
                if (!(((Number) oldValue).intValue() == state)) {
                    // Only states 3 and 4 touch the views here. Any other value leaves the screen
                    // as it was.
                    if (state == 3) {
                        KProperty[] stateProperties = AlexaAuthActivity.mStateProperties;
                        // State 3 hides every control, including the cancel view. 8 is View.GONE
                        // and 0 is View.VISIBLE.
                        alexaAuthActivity.getBinding().descriptionText.setVisibility(8);
                        alexaAuthActivity.getBinding().secondaryButton.setVisibility(8);
                        alexaAuthActivity.getBinding().actionButton.setVisibility(8);
                        alexaAuthActivity.getBinding().progressView.setVisibility(8);
                        alexaAuthActivity.getBinding().cancelView.setVisibility(8);
                    } else if (state == 4) {
                        KProperty[] stateProperties = AlexaAuthActivity.mStateProperties;
                        alexaAuthActivity.getBinding().actionButton.setVisibility(0);
                        alexaAuthActivity.getBinding().progressView.setVisibility(0);
                        alexaAuthActivity.getBinding().actionButton.setText(2131821053);
                        alexaAuthActivity.getBinding().descriptionText.setVisibility(0);
                        alexaAuthActivity.getBinding().secondaryButton.setVisibility(0);
                        alexaAuthActivity.getBinding().hintText.setVisibility(8);
                        alexaAuthActivity.getBinding().descriptionText.setText(2131821049);
                        alexaAuthActivity.getBinding().secondaryButton.setText(2131821048);
                        HashMap deviceCache = DeviceManager.deviceCache;
                        org.greenrobot.eventbus.OooO0o_2 bus = SdkEvents.bus;
                        RRUser user = ((UserSession) AppContainer.getInstance().session).getCurrentUser();
                        // A null current user counts as not isKorea. For isKorea users, the action
                        // button is disabled and the cancel view is shown with its callback.
                        // Otherwise the button is enabled and the cancel view hidden.
                        if (user != null && user.isKorea()) {
                            alexaAuthActivity.getBinding().actionButton.setEnabled(false);
                            alexaAuthActivity.getBinding().cancelView.setVisibility(0);
                            alexaAuthActivity.getBinding().cancelView.onCancelCallback = new CancelCallback(alexaAuthActivity, 1);
                        } else {
                            alexaAuthActivity.getBinding().actionButton.setEnabled(true);
                            alexaAuthActivity.getBinding().cancelView.setVisibility(8);
                        }
                    }
                }
                break;
            default:
                BindAlexaActivity bindAlexaActivity = (BindAlexaActivity) this.mActivity;
                property.getClass();
                int bindState = ((Number) newValue).intValue();
                // Equal old and new states skip all view work.
                if (!(((Number) oldValue).intValue() == bindState)) {
                    // State 3 shows the progress view beside the action button, with the hint text
                    // visible and the description hidden.
                    if (bindState == 3) {
                        com.facebook.internal.OooOO0O_2 lock = BindAlexaActivity.stateLock;
                        bindAlexaActivity.getViewState().actionButton.setVisibility(0);
                        bindAlexaActivity.getViewState().actionButton.setText(2131820971);
                        bindAlexaActivity.getViewState().progressView.setVisibility(0);
                        bindAlexaActivity.getViewState().subtitleText.setVisibility(8);
                        bindAlexaActivity.getViewState().descriptionText.setVisibility(8);
                        bindAlexaActivity.getViewState().secondaryButton.setVisibility(8);
                        bindAlexaActivity.getViewState().hintText.setVisibility(0);
                        bindAlexaActivity.getViewState().hintText.setText(2131821040);
                        bindAlexaActivity.getViewState().cancelView.setVisibility(8);
                    } else if (bindState == 2) {
                        com.facebook.internal.OooOO0O_2 lock2 = BindAlexaActivity.stateLock;
                        bindAlexaActivity.getViewState().actionButton.setVisibility(8);
                        bindAlexaActivity.getViewState().progressView.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleText.setVisibility(0);
                        bindAlexaActivity.getViewState().subtitleText.setText(2131821297);
                        bindAlexaActivity.getViewState().descriptionText.setVisibility(0);
                        bindAlexaActivity.getViewState().secondaryButton.setVisibility(0);
                        bindAlexaActivity.getViewState().descriptionText.setText(2131821039);
                        bindAlexaActivity.getViewState().secondaryButton.setText(bindAlexaActivity.getString(2131821047));
                        bindAlexaActivity.getViewState().hintText.setVisibility(8);
                        bindAlexaActivity.getViewState().cancelView.setVisibility(8);
                    } else if (bindState == 1) {
                        com.facebook.internal.OooOO0O_2 lock3 = BindAlexaActivity.stateLock;
                        bindAlexaActivity.getViewState().actionButton.setVisibility(0);
                        bindAlexaActivity.getViewState().actionButton.setText(2131821092);
                        bindAlexaActivity.getViewState().progressView.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleText.setVisibility(8);
                        bindAlexaActivity.getViewState().descriptionText.setVisibility(0);
                        bindAlexaActivity.getViewState().secondaryButton.setVisibility(0);
                        bindAlexaActivity.getViewState().descriptionText.setText(2131821049);
                        bindAlexaActivity.getViewState().secondaryButton.setText(2131821048);
                        bindAlexaActivity.getViewState().hintText.setVisibility(8);
                        HashMap deviceCache = DeviceManager.deviceCache;
                        org.greenrobot.eventbus.OooO0o_2 bus = SdkEvents.bus;
                        RRUser user = ((UserSession) AppContainer.getInstance().session).getCurrentUser();
                        // Same isKorea rule as state 4 above. A null user takes the enabled path.
                        if (user != null && user.isKorea()) {
                            bindAlexaActivity.getViewState().actionButton.setEnabled(false);
                            bindAlexaActivity.getViewState().cancelView.setVisibility(0);
                            bindAlexaActivity.getViewState().cancelView.onCancelCallback = new CancelCallback(bindAlexaActivity, 2);
                        } else {
                            bindAlexaActivity.getViewState().actionButton.setEnabled(true);
                            bindAlexaActivity.getViewState().cancelView.setVisibility(8);
                        }
                    } else if (bindState == 0) {
                        com.facebook.internal.OooOO0O_2 lock4 = BindAlexaActivity.stateLock;
                        bindAlexaActivity.getViewState().actionButton.setVisibility(8);
                        bindAlexaActivity.getViewState().progressView.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleText.setVisibility(8);
                        bindAlexaActivity.getViewState().cancelView.setVisibility(8);
                    } else {
                        com.facebook.internal.OooOO0O_2 lock5 = BindAlexaActivity.stateLock;
                        bindAlexaActivity.getViewState().cancelView.setVisibility(8);
                    }
                }
                break;
        }
    }

    public AlexaAuthStateObserver(BindAlexaActivity bindAlexaActivity) {
        super(-1);
        this.kind = 1;
        this.mActivity = bindAlexaActivity;
    }
}
