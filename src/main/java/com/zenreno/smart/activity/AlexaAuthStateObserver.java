/*
 * Watches an integer state property owned by one of two activities and redraws that screen when
 * the value changes. The first constructor sets kind 0 for the auth activity, and the second sets
 * kind 1 for the bind activity. Both start the property at -1, so assigning any other value
 * triggers a redraw. afterChange acts only when the old and new values differ, and each handled
 * state decides which title, buttons, message and checkbox are shown, hidden or relabelled.
 */
package com.zenreno.smart.activity;

import com.zenreno.internal.common.activator.CancelCallback;
import com.zenreno.smart.sdk.DeviceManager;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.bean.RRUser;

import app.container.AppContainer;
import app.network.UserSession;
import kotlin.properties.ObservableProperty;

import java.util.HashMap;

import kotlin.reflect.KProperty;

public final class AlexaAuthStateObserver extends ObservableProperty<Integer> {
    /**
     * kind picks the branch in afterChange and fixes the type that mActivity is cast to. It is set
     * only by the two constructors.
     */
    public final int kind;
    public final BaseActivity mActivity;

    public AlexaAuthStateObserver(AlexaAuthActivity alexaAuthActivity) {
        super(-1);
        this.kind = 0;
        this.mActivity = alexaAuthActivity;
    }

    public AlexaAuthStateObserver(BindAlexaActivity bindAlexaActivity) {
        super(-1);
        this.kind = 1;
        this.mActivity = bindAlexaActivity;
    }

    @Override
    public final void afterChange(KProperty<?> property, Integer oldValue, Integer newValue) {
        switch (this.kind) {
            case 0:
                AlexaAuthActivity alexaAuthActivity = (AlexaAuthActivity) this.mActivity;
                // A null property throws NullPointerException here, before any view is touched.
                property.getClass();
                int state = ((Number) newValue).intValue();
                if (!(((Number) oldValue).intValue() == state)) {
                    // Kind 0 handles only states 3 and 4, and any other new value leaves the views
                    // as they are. State 3 hides the title, cancel, both confirm buttons and the
                    // checkbox, and leaves the message view untouched.
                    if (state == 3) {
                        KProperty[] stateProperties = AlexaAuthActivity.mStateProperties;
                        alexaAuthActivity.getBinding().titleView.setVisibility(8);
                        alexaAuthActivity.getBinding().cancelButton.setVisibility(8);
                        alexaAuthActivity.getBinding().confirmButton.setVisibility(8);
                        alexaAuthActivity.getBinding().gradientButton.setVisibility(8);
                        alexaAuthActivity.getBinding().checkboxView.setVisibility(8);
                    } else if (state == 4) {
                        KProperty[] stateProperties = AlexaAuthActivity.mStateProperties;
                        alexaAuthActivity.getBinding().confirmButton.setVisibility(0);
                        alexaAuthActivity.getBinding().gradientButton.setVisibility(0);
                        alexaAuthActivity.getBinding().confirmButton.setText(2131821053);
                        alexaAuthActivity.getBinding().titleView.setVisibility(0);
                        alexaAuthActivity.getBinding().cancelButton.setVisibility(0);
                        alexaAuthActivity.getBinding().messageView.setVisibility(8);
                        alexaAuthActivity.getBinding().titleView.setText(2131821049);
                        alexaAuthActivity.getBinding().cancelButton.setText(2131821048);
                        HashMap deviceCache = DeviceManager.devices;
                        org.greenrobot.eventbus.EventBus bus = SdkUtils.eventBus;
                        // The user comes from the app container session. A null user takes the
                        // else branch, so confirm stays enabled and the checkbox stays hidden.
                        RRUser user = ((UserSession) AppContainer.getInstance().session).getUser();
                        if (user != null && user.isKorea()) {
                            // For a user whose isKorea is true, confirm starts disabled and the
                            // checkbox is shown with CancelCallback kind 1 as its link listener.
                            alexaAuthActivity.getBinding().confirmButton.setEnabled(false);
                            alexaAuthActivity.getBinding().checkboxView.setVisibility(0);
                            alexaAuthActivity.getBinding().checkboxView.setOnLinkClickListener(new CancelCallback(alexaAuthActivity, 1));
                        } else {
                            alexaAuthActivity.getBinding().confirmButton.setEnabled(true);
                            alexaAuthActivity.getBinding().checkboxView.setVisibility(8);
                        }
                    }
                }
                break;
            default:
                BindAlexaActivity bindAlexaActivity = (BindAlexaActivity) this.mActivity;
                property.getClass();
                // Kind 1 handles states 0 to 3. Any other value only hides the checkbox.
                int bindState = ((Number) newValue).intValue();
                if (!(((Number) oldValue).intValue() == bindState)) {
                    // State 3 shows both confirm buttons and the message, and hides the title,
                    // subtitle, cancel button and checkbox.
                    if (bindState == 3) {
                        BindAlexaActivity.Companion lock = BindAlexaActivity.Companion;
                        bindAlexaActivity.getViewState().confirmButton.setVisibility(0);
                        bindAlexaActivity.getViewState().confirmButton.setText(2131820971);
                        bindAlexaActivity.getViewState().gradientButton.setVisibility(0);
                        bindAlexaActivity.getViewState().subtitleView.setVisibility(8);
                        bindAlexaActivity.getViewState().titleView.setVisibility(8);
                        bindAlexaActivity.getViewState().cancelButton.setVisibility(8);
                        bindAlexaActivity.getViewState().messageView.setVisibility(0);
                        bindAlexaActivity.getViewState().messageView.setText(2131821040);
                        bindAlexaActivity.getViewState().checkboxView.setVisibility(8);
                    } else if (bindState == 2) {
                        BindAlexaActivity.Companion lock2 = BindAlexaActivity.Companion;
                        bindAlexaActivity.getViewState().confirmButton.setVisibility(8);
                        bindAlexaActivity.getViewState().gradientButton.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleView.setVisibility(0);
                        bindAlexaActivity.getViewState().subtitleView.setText(2131821297);
                        bindAlexaActivity.getViewState().titleView.setVisibility(0);
                        bindAlexaActivity.getViewState().cancelButton.setVisibility(0);
                        bindAlexaActivity.getViewState().titleView.setText(2131821039);
                        bindAlexaActivity.getViewState().cancelButton.setText(bindAlexaActivity.getString(2131821047));
                        bindAlexaActivity.getViewState().messageView.setVisibility(8);
                        bindAlexaActivity.getViewState().checkboxView.setVisibility(8);
                    } else if (bindState == 1) {
                        BindAlexaActivity.Companion lock3 = BindAlexaActivity.Companion;
                        bindAlexaActivity.getViewState().confirmButton.setVisibility(0);
                        bindAlexaActivity.getViewState().confirmButton.setText(2131821092);
                        bindAlexaActivity.getViewState().gradientButton.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleView.setVisibility(8);
                        bindAlexaActivity.getViewState().titleView.setVisibility(0);
                        bindAlexaActivity.getViewState().cancelButton.setVisibility(0);
                        bindAlexaActivity.getViewState().titleView.setText(2131821049);
                        bindAlexaActivity.getViewState().cancelButton.setText(2131821048);
                        bindAlexaActivity.getViewState().messageView.setVisibility(8);
                        HashMap deviceCache = DeviceManager.devices;
                        org.greenrobot.eventbus.EventBus bus = SdkUtils.eventBus;
                        RRUser user = ((UserSession) AppContainer.getInstance().session).getUser();
                        // This is the same rule as kind 0: a non-null user with isKorea true gets
                        // confirm disabled and the checkbox shown, here with CancelCallback kind
                        // 2.
                        if (user != null && user.isKorea()) {
                            bindAlexaActivity.getViewState().confirmButton.setEnabled(false);
                            bindAlexaActivity.getViewState().checkboxView.setVisibility(0);
                            bindAlexaActivity.getViewState().checkboxView.setOnLinkClickListener(new CancelCallback(bindAlexaActivity, 2));
                        } else {
                            bindAlexaActivity.getViewState().confirmButton.setEnabled(true);
                            bindAlexaActivity.getViewState().checkboxView.setVisibility(8);
                        }
                    } else if (bindState == 0) {
                        BindAlexaActivity.Companion lock4 = BindAlexaActivity.Companion;
                        bindAlexaActivity.getViewState().confirmButton.setVisibility(8);
                        bindAlexaActivity.getViewState().gradientButton.setVisibility(8);
                        bindAlexaActivity.getViewState().subtitleView.setVisibility(8);
                        bindAlexaActivity.getViewState().checkboxView.setVisibility(8);
                    } else {
                        BindAlexaActivity.Companion lock5 = BindAlexaActivity.Companion;
                        bindAlexaActivity.getViewState().checkboxView.setVisibility(8);
                    }
                }
                break;
        }
    }

}
