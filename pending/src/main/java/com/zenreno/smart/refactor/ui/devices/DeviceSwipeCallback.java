/*
 * Supplies two hooks for the device list's RecyclerView through the o00000OO_2 base. The first
 * returns 983055 or 0 by comparing the holder against the size of a list inside the small card
 * adapter. The second restores a card's view state and plays a short shrink animation. The
 * fragment is held only to reach that adapter.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class DeviceSwipeCallback extends androidx.recyclerview.widget.o00000OO_2 {
    public final DevicesFragmentV2 $fragment;

    public DeviceSwipeCallback(DevicesFragmentV2 $fragment) {
        this.$fragment = $fragment;
        OooO00o = -1;
    }

    // Device cards can be dragged in every direction; items after them stay fixed
    public final int OooO0o(RecyclerView recyclerView, androidx.recyclerview.widget.o00O0OOO_2 viewHolder) {
        // For example, with four entries in that list, holders reporting 0 to 3 get 983055 and one
        // reporting 4 gets 0.
        return viewHolder.OooO0O0() >= this.$fragment.getSmallCardAdapter().OooOO0.OooO0o.size() ? 0 : 983055;
    }

    public final void OooO0o0(RecyclerView recyclerView, androidx.recyclerview.widget.o00O0OOO_2 viewHolder) {
        View view = viewHolder.OooO00o_3;
        Object childTag = view.getTag(2131296743);
        // Only a Float stored under this tag is handed back to o0000O00_2.OooOOoo. The tag is then
        // cleared either way, so a stale value is never reused.
        if (childTag instanceof Float) {
            float elevation = (Float) childTag;
            WeakHashMap map = androidx.core.view.o000Oo0_2.OooO00o;
            androidx.core.view.o0000O00_2.OooOOoo(view, elevation);
        }
        view.setTag(2131296743, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setZ(0.0f);
        // Pivots are reset to the centre so the 1.1 to 1.0 scale over 100 ms shrinks the card in
        // place.
        view.setPivotX(((float) view.getWidth()) / 2.0f);
        view.setPivotY(((float) view.getHeight()) / 2.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.1f, 1.0f}).setDuration(100), ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.1f, 1.0f}).setDuration(100));
        scaleDown.start();
    }
}
