package com.google.common.reflect;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.widget.circledialog.CircleDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * R8 merged under this name the builder of a CircleDialog (the older personal information screen's avatar choice):
 * the window's place (OooOoo), rounded corners (OooOoO0), the card's transparency (Oooo), the layout and its binder
 * (OooOoo0), then create (OooOoOO) and show (OoooO00).
 */
public final class o0OOO0o_2 {
    /** The corners' radius that OooOoO0 gives, in dp. */
    private static final int RADIUS_DP = 12;

    public final FragmentActivity activity;
    private final CircleDialog dialog = new CircleDialog();
    private int layoutRes;
    private Function2<View, CircleDialog, Unit> binder;

    public o0OOO0o_2(FragmentActivity activity) {
        this.activity = activity;
    }

    public o0OOO0o_2 OooOoo(int gravity) {
        dialog.getParams().setGravity(gravity);
        return this;
    }

    public o0OOO0o_2 OooOoO0() {
        dialog.getParams().setRadius((int) (RADIUS_DP * activity.getResources().getDisplayMetrics().density));
        return this;
    }

    public o0OOO0o_2 Oooo(float alpha) {
        dialog.getParams().setAlpha(alpha);
        return this;
    }

    public o0OOO0o_2 OooOoo0(int layoutRes, Function2<View, CircleDialog, Unit> binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
        return this;
    }

    /** Hands the layout and its binder to the dialog. */
    public o0OOO0o_2 OooOoOO() {
        dialog.getParams().setLayoutRes(layoutRes);
        dialog.getParams().setBinder(binder);
        return this;
    }

    public CircleDialog OoooO00() {
        dialog.show(activity.getSupportFragmentManager(), "CircleDialog");
        return dialog;
    }
}
