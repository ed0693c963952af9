package com.google.common.reflect;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zenreno.smart.R;
import com.zenreno.smart.utils.LogUtils;

/**
 * R8-merged helpers under one name: the personal centre's avatar and name layout ({@link #Oooo0}, injected into
 * PersonalCenterFragmentV2) and the log of an unexpected exception caught by a run-catching block ({@link #Oooo0O0}).
 */
public final class o00Ooo_2 {

    /** Logs an exception that a caller caught and turned into a failure, under the caller's tag. */
    public static void Oooo0O0(Throwable e, String tag) {
        LogUtils.logException(tag, e);
    }

    /**
     * Lays out the edit row (a ConstraintLayout with the avatar and the nickname): a name wider than
     * {@code targetWidth} goes under the avatar, a shorter one beside it. A row of another kind throws.
     */
    public void Oooo0(float nameWidth, int targetWidth, View row) {
        ConstraintLayout layout = (ConstraintLayout) row;
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.clear(R.id.nick_name);
        set.constrainWidth(R.id.nick_name, ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(R.id.nick_name, ConstraintSet.WRAP_CONTENT);
        if (nameWidth > targetWidth) {
            set.connect(R.id.nick_name, ConstraintSet.TOP, R.id.avatar, ConstraintSet.BOTTOM);
            set.connect(R.id.nick_name, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(R.id.nick_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            set.connect(R.id.nick_name, ConstraintSet.START, R.id.avatar, ConstraintSet.END);
            set.connect(R.id.nick_name, ConstraintSet.TOP, R.id.avatar, ConstraintSet.TOP);
            set.connect(R.id.nick_name, ConstraintSet.BOTTOM, R.id.avatar, ConstraintSet.BOTTOM);
        }
        set.applyTo(layout);
    }
}
