package com.google.common.reflect;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.widget.circledialog.CircleDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The builder of a CircleDialog (the older personal information screen's avatar choice): the window's place, rounded
 * corners, the card's transparency, the layout and its binder, then create and show.
 */
public final class CircleDialogBuilder {
    /** The corners' radius that setRadius gives, in dp. */
    private static final int RADIUS_DP = 12;

    public final FragmentActivity activity;
    private final CircleDialog dialog = new CircleDialog();
    private int layoutRes;
    private Function2<View, CircleDialog, Unit> binder;

    public CircleDialogBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public CircleDialogBuilder setGravity(int gravity) {
        dialog.getParams().setGravity(gravity);
        return this;
    }

    public CircleDialogBuilder setRadius() {
        dialog.getParams().setRadius((int) (RADIUS_DP * activity.getResources().getDisplayMetrics().density));
        return this;
    }

    public CircleDialogBuilder setAlpha(float alpha) {
        dialog.getParams().setAlpha(alpha);
        return this;
    }

    public CircleDialogBuilder setLayout(int layoutRes, Function2<View, CircleDialog, Unit> binder) {
        this.layoutRes = layoutRes;
        this.binder = binder;
        return this;
    }

    /** Hands the layout and its binder to the dialog. */
    public CircleDialogBuilder create() {
        dialog.getParams().setLayoutRes(layoutRes);
        dialog.getParams().setBinder(binder);
        return this;
    }

    public CircleDialog show() {
        dialog.show(activity.getSupportFragmentManager(), "CircleDialog");
        return dialog;
    }
}
