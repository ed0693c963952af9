/*
 * Bundles an int argument, a target object and an opcode so one class can serve both as a UI block
 * run against the native view hierarchy and as an accessibility command on a side sheet. The
 * side-sheet constructor fixes opcode 4 and stores the behavior, while the other constructor
 * stores a Callback. execute casts the target to Callback on every branch, and the accessibility
 * method casts it to SideSheetBehavior, so each instance must only be used through the role its
 * constructor set up.
 */
package com.zenreno.smart.react.module;

import android.view.View;

import app.compat.AccessibilityViewCommand;

import com.facebook.react.bridge.Callback;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.zenreno.smart.react.map.RR3DMapModule;

public final class DispatchBlock implements UIBlock, AccessibilityViewCommand {
    public final int argument;
    /**
     * Holds either a SideSheetBehavior or a Callback; which one depends on the constructor used.
     */
    public final Object target;
    public final int opcode;

    // Accessibility command that moves the side sheet to the given state
    public DispatchBlock(SideSheetBehavior behavior, int state) {
        this.opcode = 4;
        this.target = behavior;
        this.argument = state;
    }

    public DispatchBlock(int argument, int opcode, Callback callback) {
        this.opcode = opcode;
        this.argument = argument;
        this.target = callback;
    }

    @Override
    public boolean OooOO0o(View view) {
        ((SideSheetBehavior) this.target).setState(this.argument);
        // Always reports the command as handled.
        return true;
    }

    // The opcode selects which module handles the view tag and callback
    @Override
    public void execute(NativeViewHierarchyManager manager) {
        switch (this.opcode) {
            case 0: {
                Callback callback = (Callback) this.target;
                RRPAGImageViewModule.captureCurrentFrame(this.argument, callback, manager);
                return;
            }
            case 1: {
                Callback callback = (Callback) this.target;
                RR3DMapModule.dispatchAddCleanZoneV2(this.argument, callback, manager);
                return;
            }
            case 2: {
                Callback callback = (Callback) this.target;
                RR3DMapModule.dispatchGetCleanZoneParamsV2(this.argument, callback, manager);
                return;
            }
            // Opcode 3 and any other value outside 0 to 2 reach this branch.
            default: {
                Callback callback = (Callback) this.target;
                RR3DMapModule.dispatchGetSelectBlocksV2(this.argument, callback, manager);
                return;
            }
        }
    }
}
