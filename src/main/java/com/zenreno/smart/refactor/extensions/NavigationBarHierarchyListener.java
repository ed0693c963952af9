/*
 * Watches children as they are added to a window view. The status bar background is collapsed
 * horizontally. The navigation bar background is collapsed, the root is raised above it, and an
 * ImmersiveBarLayoutListener is attached so later layouts of the bar publish insets.
 */
package com.zenreno.smart.refactor.extensions;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import com.zenreno.smart.refactor.ui.OmniBaseActivity;

/**
 * Hides the system bar backgrounds as they are added and tracks the navigation bar's layout.
 */
public final class NavigationBarHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final MutableLiveData insetsLiveData;
    public final MutableLiveData navHeightLiveData;
    public final View root;
    public final OmniBaseActivity host;

    public NavigationBarHierarchyListener(View root, MutableLiveData insetsLiveData, OmniBaseActivity host, MutableLiveData navHeightLiveData) {
        this.root = root;
        this.insetsLiveData = insetsLiveData;
        this.host = host;
        this.navHeightLiveData = navHeightLiveData;
    }

    @Override
    public void onChildViewAdded(View parent, View view) {
        if (view != null && view.getId() == android.R.id.navigationBarBackground) {
            View view2 = this.root;
            // Scaling to zero hides the background but leaves its layout bounds intact, and the
            // attached listener still reads those bounds. Landscape flattens it vertically,
            // portrait horizontally.
            if (view2.getResources().getConfiguration().orientation == 2) {
                view.setScaleY(0.0f);
            } else {
                view.setScaleX(0.0f);
            }
            view2.bringToFront();
            view.addOnLayoutChangeListener(new ImmersiveBarLayoutListener(view2, this.insetsLiveData, this.host, this.navHeightLiveData));
            return;
        }
        if (view == null || view.getId() != android.R.id.statusBarBackground) {
            return;
        }
        view.setScaleX(0.0f);
    }

    @Override
    public void onChildViewRemoved(View parent, View view) {
    }
}
