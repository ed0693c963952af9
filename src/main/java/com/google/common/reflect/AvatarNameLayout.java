package com.google.common.reflect;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zenreno.smart.R;

/** The personal centre's avatar and name layout, injected into PersonalCenterFragmentV2. */
public final class AvatarNameLayout {

    /**
     * Lays out the edit row (a ConstraintLayout with the avatar and the nickname): a name wider than
     * {@code targetWidth} goes under the avatar, a shorter one beside it. A row of another kind throws.
     */
    public void adjust(float nameWidth, int targetWidth, View row) {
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
