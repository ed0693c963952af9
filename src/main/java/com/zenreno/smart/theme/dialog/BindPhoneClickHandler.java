/*
 * Handles taps on the forced phone-binding dialog. Cancel starts a coroutine on the dialog's
 * lifecycle scope that runs logoutAndDismiss. Confirm starts an activity whose intent carries a
 * bundle naming the bind-mobile view. invoke always returns Unit.
 */
package com.zenreno.smart.theme.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity;
import com.zenreno.smart.sdk.track.TrackHelper;
import com.zenreno.smart.utils.AppUiUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Buttons of ApolloDialogForceBindPhone. Mode 0 is cancel and any other mode is confirm; each records a
 * tracking event first.
 */
public final class BindPhoneClickHandler implements Function1 {
    public final int mode;
    public final ApolloDialogForceBindPhone target;

    public BindPhoneClickHandler(ApolloDialogForceBindPhone forceBindPhoneDialog, int i) {
        this.mode = i;
        this.target = forceBindPhoneDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ApolloDialogForceBindPhone forceBindPhoneDialog = this.target;
        View view = (View) obj;
        switch (i) {
            case 0:
                // getClass here only checks for null and throws NullPointerException if the
                // clicked view is null.
                view.getClass();
                String sessionId = TrackHelper.sessionId;
                // The same string is passed as both the action and the property name, with an
                // empty property map.
                TrackHelper.trackActProps("bind_phone_cancel", "bind_phone_cancel", new HashMap<>(), true);
                // The coroutine belongs to the dialog's lifecycle scope, so it is cancelled if
                // that lifecycle is destroyed before logoutAndDismiss completes.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(forceBindPhoneDialog.getLifecycle()),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ForceBindPhoneLogoutKt.logoutAndDismiss(forceBindPhoneDialog, (Continuation) continuation));
                return unit;
            default:
                view.getClass();
                String sessionId2 = TrackHelper.sessionId;
                TrackHelper.trackActProps("bind_phone_confirm", "bind_phone_confirm", new HashMap<>(), true);
                // requireActivity throws IllegalStateException if the dialog is no longer attached
                // to an activity.
                FragmentActivity activity = forceBindPhoneDialog.requireActivity();
                activity.getClass();
                Intent intent = new Intent(activity, PersonalCenterReactActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "RRBindMobileView");
                // The view name is nested in a Bundle under the "option_bundle" extra, not put as
                // a top-level extra.
                intent.putExtra("option_bundle", bundle);
                AppUiUtils.startActivityWithTransition(activity, intent);
                return unit;
        }
    }
}
