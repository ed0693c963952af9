/*
 * Keeps a drawee hierarchy and its controller together, and attaches the controller only while the
 * holder is attached and its drawable is visible. The two flags holderAttached and drawableVisible
 * feed updateAttachment, which either calls attachController or detaches. Visibility changes and
 * draws reach the holder through the VisibilityCallback it installs on the hierarchy's top
 * drawable. Every transition is recorded in the event tracker, and toString shows the flags with
 * the recorded events.
 */
package app.drawee;

import android.graphics.drawable.Drawable;

import com.facebook.drawee.components.DraweeEventTracker$Event;
import com.facebook.drawee.drawable.VisibilityCallback;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

import com.google.android.gms.internal.fido.OooO0O0_2;

import tracking.DraweeEventTracker;

import drawables.RootDrawable;
import drawables.SettableHierarchy;

import objects.ToStringHelpers;

import app.log.LogUtil;

public final class DraweeHolder implements VisibilityCallback {
    /**
     * True from attachController until a detach; it stops attachController from running twice and
     * tells setController whether to re-attach.
     */
    public boolean controllerAttached = false;
    public DraweeHierarchy hierarchy;
    public boolean holderAttached = false;
    public boolean drawableVisible = true;
    public DraweeController controller = null;
    /**
     * With tracking off, every holder shares the static NO_OP tracker instead of getting its own.
     */
    public final DraweeEventTracker eventTracker = DraweeEventTracker.enabled ? new DraweeEventTracker() : DraweeEventTracker.NO_OP;

    public DraweeHolder(SettableHierarchy aHierarchy) {
        // setHierarchy reads its argument's drawable without a null check, so a null hierarchy is
        // skipped and the field stays null.
        if (aHierarchy != null) {
            setHierarchy(aHierarchy);
        }
    }

    @Override
    public final void OooO00o(boolean z) {
        // Repeated reports of the same visibility are ignored, so each recorded show or hide event
        // is a real change.
        if (this.drawableVisible == z) {
            return;
        }
        this.eventTracker.record(z ? DraweeEventTracker$Event.ON_DRAWABLE_SHOW : DraweeEventTracker$Event.ON_DRAWABLE_HIDE);
        this.drawableVisible = z;
        updateAttachment();
    }

    @Override
    public final void onDraw() {
        // Drawing with an attached controller is the normal case; a draw without one is logged,
        // and both flags are then forced true so the controller gets attached.
        if (this.controllerAttached) {
            return;
        }
        Object[] objArr = {Integer.valueOf(System.identityHashCode(this)), Integer.valueOf(System.identityHashCode(this.controller)), toString()};
        LogUtil.warnClassFormat(DraweeEventTracker.class, "%x: Draw requested for a non-attached controller %x. %s", objArr);
        this.holderAttached = true;
        this.drawableVisible = true;
        updateAttachment();
    }

    public final boolean isHierarchyOnController() {
        DraweeController draweeController = this.controller;
        // OooO0o0() is compared by reference, so this holds only when the controller holds this
        // exact hierarchy object.
        return draweeController != null && draweeController.OooO0o0() == this.hierarchy;
    }

    public final void attachController() {
        if (this.controllerAttached) {
            return;
        }
        this.eventTracker.record(DraweeEventTracker$Event.ON_ATTACH_CONTROLLER);
        this.controllerAttached = true;
        DraweeController draweeController = this.controller;
        // The flag is set even when there is no controller or it holds no hierarchy; in that case
        // OooO0O0 is simply not called.
        if (draweeController != null && draweeController.OooO0o0() != null) {
            this.controller.OooO0O0();
        }
    }

    public final void setController(DraweeController draweeController) {
        // The old attach state is kept so the new controller is attached again at the end. For
        // example, an attached holder swapping A for B detaches and clears A, gives B the
        // hierarchy, then attaches B.
        boolean z = this.controllerAttached;
        DraweeEventTracker draweeEventTracker = this.eventTracker;
        if (z) {
            draweeEventTracker.record(DraweeEventTracker$Event.ON_DETACH_CONTROLLER);
            this.controllerAttached = false;
            if (isHierarchyOnController()) {
                this.controller.OooO0Oo();
            }
        }
        // The old controller is only cleared if it still holds this holder's hierarchy, so a
        // controller moved to another hierarchy is left alone.
        if (isHierarchyOnController()) {
            draweeEventTracker.record(DraweeEventTracker$Event.ON_CLEAR_OLD_CONTROLLER);
            this.controller.OooO0OO(null);
        }
        this.controller = draweeController;
        if (draweeController != null) {
            draweeEventTracker.record(DraweeEventTracker$Event.ON_SET_CONTROLLER);
            this.controller.OooO0OO(this.hierarchy);
        } else {
            draweeEventTracker.record(DraweeEventTracker$Event.ON_CLEAR_CONTROLLER);
        }
        if (z) {
            attachController();
        }
    }

    public final void onHolderAttach() {
        this.eventTracker.record(DraweeEventTracker$Event.ON_HOLDER_ATTACH);
        this.holderAttached = true;
        updateAttachment();
    }

    public final void setHierarchy(DraweeHierarchy hierarchy) {
        this.eventTracker.record(DraweeEventTracker$Event.ON_SET_HIERARCHY);
        boolean z = isHierarchyOnController();
        DraweeHierarchy draweeHierarchy = this.hierarchy;
        RootDrawable mutable = draweeHierarchy == null ? null : draweeHierarchy.OooO0O0();
        // Removes this holder as callback from the old top drawable so it no longer reports
        // visibility here.
        if (mutable != null) {
            mutable.setVisibilityCallback(null);
        }
        this.hierarchy = hierarchy;

        Drawable topLevelDrawable = hierarchy.OooO0O0();
        // A null top drawable counts as visible.
        OooO00o(topLevelDrawable == null || topLevelDrawable.isVisible());
        DraweeHierarchy draweeHierarchy2 = this.hierarchy;
        RootDrawable topLevelDrawable2 = draweeHierarchy2 != null ? draweeHierarchy2.OooO0O0() : null;
        if (topLevelDrawable2 != null) {
            topLevelDrawable2.setVisibilityCallback(this);
        }
        if (z) {
            this.controller.OooO0OO(hierarchy);
        }
    }

    public final void updateAttachment() {
        // Attach needs both flags; for example holderAttached true but drawableVisible false
        // detaches an attached controller.
        if (this.holderAttached && this.drawableVisible) {
            attachController();
        } else if (this.controllerAttached) {
            this.eventTracker.record(DraweeEventTracker$Event.ON_DETACH_CONTROLLER);
            this.controllerAttached = false;
            if (isHierarchyOnController()) {
                this.controller.OooO0Oo();
            }
        }
    }

    @Override
    public final String toString() {
        OooO0O0_2 stringHelper = ToStringHelpers.create(this);
        stringHelper.OooOO0o("controllerAttached", this.controllerAttached);
        stringHelper.OooOO0o("holderAttached", this.holderAttached);
        stringHelper.OooOO0o("drawableVisible", this.drawableVisible);
        stringHelper.OooOOO0(this.eventTracker.events.toString(), "events");
        return stringHelper.toString();
    }
}
