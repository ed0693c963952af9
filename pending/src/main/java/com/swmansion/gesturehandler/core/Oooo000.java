/*
 * Connects a gesture handler to a plain Android view by passing touch events straight to the
 * view's own onTouchEvent, and to onInterceptTouchEvent for view groups, then picking the
 * handler's next step from how the view reacted. The hook held in Oooo0oo is chosen from the
 * view's type by OooOo0, set back to the shared default by OooOo0O, and consulted by both OooOOoo
 * and OooOoo. OooOo clears the flags Oooo0o and Oooo0oO. Oooo0o makes OooOOoo take over events at
 * once, and Oooo0oO drives both OooOoo0 and OooOoo.
 */
package com.swmansion.gesturehandler.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import boundhooks.BoundHookView;
import fixedhooks.FixedHookView;

public final class Oooo000 extends OooO0o_2 {
    /**
     * Shared default hook, built once as OooOOOO_2(0) and reused by every instance.
     */
    public static final OooOOOO_2 Oooo;
    public boolean Oooo0o;
    public boolean Oooo0oO;
    public NativeViewGestureHandler$NativeViewGestureHandlerHook Oooo0oo = Oooo000.Oooo;

    static {
        new com.google.common.reflect.o00Ooo_2();
        Oooo = new OooOOOO_2(0);
    }

    public Oooo000() {
        this.OooOoO0 = true;
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final void OooOOo() {
        long uptimeMillis = SystemClock.uptimeMillis();
        // A synthetic ACTION_CANCEL (3) event at the current uptime lets the view drop its own
        // touch state; it is recycled afterwards because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
        event.setAction(3);
        View view = this.OooO0o0;
        view.onTouchEvent(event);
        event.recycle();
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final void OooOOoo(MotionEvent motionEvent, MotionEvent motionEvent2) {
        View view = this.OooO0o0;
        int actionMasked = motionEvent.getActionMasked();
        // On ACTION_UP (1) the view sees the event first, so isPressed reflects its reaction.
        // OooOO0 and the hook's OooO0o then run whatever the state is.
        if (actionMasked == 1) {
            view.onTouchEvent(motionEvent);
            int state = this.OooO0o;
            if ((state == 0 || state == 2) && view.isPressed()) {
                OooO00o(false);
            }
            OooOO0();
            this.Oooo0oo.OooO0o(motionEvent);
        } else {
            int state = this.OooO0o;
            // In states other than 0 and 2, only state 4 still forwards events to the view, and
            // the rest are dropped.
            if (state != 0 && state != 2) {
                if (state == 4) {
                    view.onTouchEvent(motionEvent);
                }
            } else if (this.Oooo0o) {
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).onInterceptTouchEvent(motionEvent);
                }
                view.onTouchEvent(motionEvent);
                OooO00o(false);
            } else if ((view instanceof ViewGroup) && ((ViewGroup) view).onInterceptTouchEvent(motionEvent)) {
                view.onTouchEvent(motionEvent);
                OooO00o(false);
            } else if (this.Oooo0oo.OooO0O0()) {
                this.Oooo0oo.OooO0Oo(motionEvent);
            } else if (this.OooO0o != 2) {
                if (this.Oooo0oo.OooO0OO()) {
                    OooO0Oo();
                } else {
                    OooO0o0();
                }
            }
        }
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final void OooOo() {
        super.OooOo();
        this.Oooo0o = false;
        this.Oooo0oO = false;
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final void OooOo0() {
        View view = this.OooO0o0;
        // The checks run in order, so a view that is itself a hook wins. A view that matches none
        // keeps the current hook.
        if (view instanceof NativeViewGestureHandler$NativeViewGestureHandlerHook) {
            this.Oooo0oo = (NativeViewGestureHandler$NativeViewGestureHandlerHook) view;
        } else if (view instanceof com.facebook.react.views.textinput.OooOO0O_2) {
            this.Oooo0oo = new OooOo00_2(this, (com.facebook.react.views.textinput.OooOO0O_2) view);
        } else if (view instanceof BoundHookView) {
            this.Oooo0oo = new OooOo_2(this, (BoundHookView) view);
        } else if (view instanceof FixedHookView) {
            this.Oooo0oo = new OooOOOO_2(1);
        }
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final void OooOo0O() {
        this.Oooo0oo = Oooo;
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final boolean OooOoo(OooO0o_2 handler) {
        boolean superResult = super.OooOoo(handler);
        boolean result = true;
        // The result is true when the superclass or the hook's OooO0o0 accepts the handler.
        if (!superResult && !this.Oooo0oo.OooO0o0(handler)) {
            if (handler instanceof Oooo000 && handler.OooO0o == 4 && ((Oooo000) handler).Oooo0oO) {
                return false;
            }
            boolean interruptible = !this.Oooo0oO;
            int otherState = handler.OooO0o;
            int state = this.OooO0o;
            // Since && binds before ||, true survives only if this state is 4, Oooo0oO is clear,
            // the other state is not 4, and not (hook OooO00o and handler.OooO0Oo <= 0). For
            // example, state 4 against a state-2 handler with OooO00o false gives true.
            if (state == 4 && otherState == 4 && interruptible || state != 4 || !interruptible || this.Oooo0oo.OooO00o() && handler.OooO0Oo <= 0) {
                result = false;
            }
        }
        return result;
    }

    @Override // com.swmansion.gesturehandler.core.OooO0o_2
    public final boolean OooOoo0(OooO0o_2 handler) {
        // Returns true exactly when Oooo0oO is false.
        return !this.Oooo0oO;
    }
}
