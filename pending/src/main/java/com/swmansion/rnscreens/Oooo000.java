/*
 * A CoordinatorLayout that hosts a ScreenFragment's view and rewrites each animation started on
 * it, so that a ScreenTransitionAnimation built for that fragment runs alongside it with the same
 * duration. The shared listener oo0o0Oo is set on whichever AnimationSet is finally started.
 */
package com.swmansion.rnscreens;

import screentransition.ScreenTransitionAnimation;
import screentransition.ScreenAnimationListener;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.camera.core.impl.utils.executor.OooOOO0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Oooo000 extends CoordinatorLayout {
    public final ScreenFragment o0OO00O;
    public final ScreenAnimationListener oo0o0Oo = new ScreenAnimationListener(this, 1);

    public Oooo000(Context context, ScreenFragment mFragment) {
        super(context, null);
        OooOOO0_2.OooOOo0(mFragment, "mFragment");
        this.o0OO00O = mFragment;
    }

    @Override
    public final void clearFocus() {
        // Focus is cleared only while the layout is not INVISIBLE; an INVISIBLE layout ignores the
        // call and keeps its focus.
        if (getVisibility() != View.INVISIBLE) {
            super.clearFocus();
        }
    }

    @Override
    public final void startAnimation(Animation animation) {
        OooOOO0_2.OooOOo0(animation, "animation");
        ScreenFragment fragment = this.o0OO00O;
        Animation sut = new ScreenTransitionAnimation(fragment);

        // The duration is copied so that both animations take the same time.
        sut.setDuration(animation.getDuration());

        // An incoming AnimationSet is extended in place unless the fragment's o00Oo0 flag is set.
        // Any other animation, or a set when the flag is set, is wrapped with the companion in a
        // new AnimationSet(true), which shares one interpolator. In both branches
        // setAnimationListener replaces any listener the set already had.
        if (animation instanceof AnimationSet && !fragment.o00Oo0) {
            ((AnimationSet)animation).addAnimation(sut);
            ((AnimationSet)animation).setAnimationListener(this.oo0o0Oo);
            super.startAnimation(animation);
        } else {
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(animation);
            set.addAnimation(sut);
            set.setAnimationListener(this.oo0o0Oo);
            super.startAnimation(set);
        }
    }
}
