/*
 * Forwards child additions and removals to VirtualViewManager.updateVirtualView with the stored
 * manager. This happens only when the first callback argument is a VirtualView; other views are
 * ignored.
 */
package com.horcrux.svg;

import android.view.View;
import android.view.ViewGroup;

public final class VirtualViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final VirtualViewManager virtualViewManager;

    public VirtualViewHierarchyListener(VirtualViewManager virtualViewManager) {
        this.virtualViewManager = virtualViewManager;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View view, View view2) {
        // Android passes the parent as the first argument, so this tests the parent view rather
        // than the added child.
        if (view instanceof VirtualView) {
            VirtualViewManager.updateVirtualView(this.virtualViewManager, (VirtualView) view);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View view, View view2) {
        if (view instanceof VirtualView) {
            VirtualViewManager.updateVirtualView(this.virtualViewManager, (VirtualView) view);
        }
    }
}
