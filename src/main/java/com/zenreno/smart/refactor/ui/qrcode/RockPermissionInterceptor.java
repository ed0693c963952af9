/*
 * Adds a hint dialog around runtime permission requests made through the permission library's
 * interceptor and callback interfaces. launchPermissionRequest shows a MessageDialog with a title
 * and text chosen by the scene. It stores the dialog in dialogOrCallback and then starts the
 * default request. finishPermissionRequest dismisses that dialog, clears the field and runs the
 * default finish. onGranted calls the field as a two-argument function. onDenied, only on a
 * permanent denial, shows a scrolling dialog that lists the scene's permission names.
 */
package com.zenreno.smart.refactor.ui.qrcode;

import android.app.Activity;
import android.os.Bundle;

import androidx.camera.core.impl.OooO0o_2;
import androidx.fragment.app.FragmentActivity;
import androidx.room.o000O00O_2;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.zenreno.smart.theme.dialog.MessageDialog;
import com.zenreno.smart.theme.dialog.ScrollTextDialog;
import com.zenreno.smart.utils.PermissionScene;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.logging.Logger2;

public final class RockPermissionInterceptor implements OnPermissionCallback, OnPermissionInterceptor {

    public final FragmentActivity fragment;
    public final PermissionScene scene;
    // The hint dialog while a request runs, or the callback for granted permissions
    public Object dialogOrCallback;

    /**
     * The granted callback is stored in the shared dialogOrCallback field, and onGranted casts it
     * back to Function2.
     */
    public RockPermissionInterceptor(FragmentActivity fragment, PermissionScene scene, Function2<? super List<String>, ? super Boolean, Unit> onGranted) {
        this.fragment = fragment;
        this.scene = scene;
        this.dialogOrCallback = onGranted;
    }

    public RockPermissionInterceptor(FragmentActivity fragment, PermissionScene scene) {
        this.fragment = fragment;
        this.scene = scene;
    }

    @Override
    public void launchPermissionRequest(final Activity activity, List<String> allPermissions, final OnPermissionCallback callback) {
        Logger2.log("RockPermissionInterceptor", "launchPermissionRequest");
        FragmentActivity fragment = this.fragment;
        String text = this.fragment.getString(2131821231);
        // The scene's request code is used as a string resource id for the hint body.
        String text2 = this.fragment.getString(this.scene.getRequestCode());
        MessageDialog messageDialog = new MessageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("title", text);
        arguments.putString("content", text2);
        messageDialog.setArguments(arguments);
        messageDialog.show(fragment.getSupportFragmentManager(), "permission_hint");
        this.dialogOrCallback = messageDialog;
        // The hint is shown and stored before the default behaviour starts the actual request.
        OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

    /**
     * 关闭PermissionDialog 回调
     */
    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean doNotAskAgain, OnPermissionCallback callback) {
        Logger2.log("RockPermissionInterceptor", "dismissHint");
        try {
            // The cast and dismissNow run inside try, so a failure is captured in a result rather
            // than thrown. That includes a cast failure when the field holds the callback. The
            // field is cleared either way.
            MessageDialog obj2 = (MessageDialog) this.dialogOrCallback;
            Unit obj3;
            if (obj2 != null) {
                obj2.dismissNow();
                obj3 = Unit.INSTANCE;
            } else {
                obj3 = null;
            }
            com.zenreno.smart.sdk.ResultBoxing.success(obj3);
        } catch (Throwable th) {
            com.zenreno.smart.sdk.ResultBoxing.failure(th);
        }
        this.dialogOrCallback = null;
        OnPermissionInterceptor.super.finishPermissionRequest(activity, allPermissions, doNotAskAgain, callback);
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        ((Function2) this.dialogOrCallback).invoke(permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // An ordinary denial does nothing here. Only a denial with never set shows the dialog.
        if (never) {
            FragmentActivity fragment = this.fragment;
            String string = this.fragment.getString(2131820581);
            Integer[] permissions2 = scene.getPermissions();
            String permissionContent = "";
            if (permissions2.length != 0) {
                // Each permission name resource of the scene goes on its own line. For example,
                // two names A and B give "A\nB\n".
                for (int text : permissions2) {
                    String onPermissionCallback = fragment.getString(text);
                    permissionContent = permissionContent + onPermissionCallback + "\n";
                }
            }
            String content = fragment.getString(2131820961) + "\n" + permissionContent;
            // Only when the scene lists no permissions is the extra resource text, formatted with
            // the string fetched above, appended.
            if (permissions2.length == 0) {
                content = OooO0o_2.concat2(content, fragment.getString(2131820960, string));
            }
            // The positive button action wraps this callback object, and the dialog receives the
            // action as a Serializable argument.
            o000O00O_2 positiveCallback = new o000O00O_2(25);
            com.zenreno.smart.theme.dialog.DialogContextAction positiveAction = new com.zenreno.smart.theme.dialog.FunctionDialogAction(positiveCallback);
            ScrollTextDialog confirmDialog = new ScrollTextDialog();
            Bundle arguments = new Bundle();
            arguments.putString("content", content);
            arguments.putSerializable("positive_act", positiveAction);
            arguments.putBoolean("gravity", false);
            confirmDialog.setArguments(arguments);
            confirmDialog.show(fragment.getSupportFragmentManager(), "confirm_permission");
        }
    }
}
