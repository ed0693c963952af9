package com.zenreno.smart.react.mapv2.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a device card's control panel: the two quick buttons with their icons, the scene row
 * and the overlays shown while a command runs.
 */
public final class ControlCardBinding implements ViewBinding {
    public final View root;
    public final View itemRoot;
    public final View controlContent;
    public final View ivY;
    public final View btnY;
    public final View ivBtn;
    public final View btnDisturb;
    public final View btn;
    public final View scenesContainer;
    public final View rvRoutines;
    public final View loadingOverlay;

    public ControlCardBinding(View root, View itemRoot, View controlContent, View ivY, View btnY,
            View ivBtn, View btnDisturb, View btn, View scenesContainer, View rvRoutines,
            View loadingOverlay) {
        this.root = root;
        this.itemRoot = itemRoot;
        this.controlContent = controlContent;
        this.ivY = ivY;
        this.btnY = btnY;
        this.ivBtn = ivBtn;
        this.btnDisturb = btnDisturb;
        this.btn = btn;
        this.scenesContainer = scenesContainer;
        this.rvRoutines = rvRoutines;
        this.loadingOverlay = loadingOverlay;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
