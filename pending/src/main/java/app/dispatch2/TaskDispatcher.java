/*
 * Runs one of several unrelated deferred actions against a target object, chosen by an integer
 * kind fixed at construction. Because target is typed as Object, run() casts it to whatever type
 * the chosen case expects, so a mismatched kind and target fail only when run() executes, with a
 * ClassCastException. Kinds 0 to 7 have their own cases, and every other value, negatives
 * included, falls to the default case. Both fields are final, so a given instance always repeats
 * the same action on the same object.
 */
package app.dispatch2;

import android.content.Intent;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import androidx.compose.ui.platform.OooO00o_2;
import androidx.customview.widget.OooO_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.OooOO0_2;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.gl.FrameBufferHolder;

import app.gl.TextureHolder;

import app.netmonitor.ConnectivityChecker;

import app.refresh.fling.RefreshRunnable;

import org.chromium.net.impl.o00000OO_2;
import org.chromium.net.impl.o0O0O00;
import org.chromium.net.impl.oo0o0Oo_2;

public final class TaskDispatcher implements Runnable {
    /**
     * Picks the switch case in run(): 0 to 7 select a specific action, and any other value runs
     * the default.
     */
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        // kind selects which deferred action is run on target
        switch (kind) {

            case 0:
                WakeLockHolder wl = (WakeLockHolder) target;
                // Holding wl.lock makes the held check, the clearing and the release one step for
                // any other code that locks the same object.
                synchronized (wl.lock) {
                    if (wl.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wl.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wl.clearHolds();
                        // If the wake lock is still held after its holds are cleared, the count is
                        // set to 1 and release() is called once.
                        if (wl.isHeld()) {
                            wl.holdCount = 1;
                            wl.release();
                        }
                    }
                }
                break;

            case 1:
                OooOO0_2 sideSheet = (OooOO0_2) target;

                sideSheet.OooO0Oo = false;

                BottomSheetBehavior behavior =
                        (BottomSheetBehavior) sideSheet.OooO0o;

                OooO_2 dragger = behavior.Oooo0o;

                // When dragger exists and OooO0oO() is true, the side sheet's OooO0Oo gets
                // OooO0OO; otherwise behavior's Oooo0OO gets it only when Oooo0o0 equals 2.
                if (dragger != null && dragger.OooO0oO()) {
                    sideSheet.OooO0Oo(sideSheet.OooO0OO);

                    break;
                } else {
                    if (behavior.Oooo0o0 == 2) {
                        behavior.Oooo0OO(sideSheet.OooO0OO);
                    }
                }
                break;

            case 2:
                View icon = ((TextInputLayout) target).ooOO.o00o0O;

                icon.performClick();
                // Jumping the drawables to their current state applies the state change from the
                // click at once, without transition animations.
                icon.jumpDrawablesToCurrentState();
                break;

            case 3:
                ((OooO00o_2) target).OooOOO0();
                break;

            case 4:
                // The single id goes in a one-element array because the GLES delete calls take an
                // array and an offset (count 1, offset 0); they act on the GL context current on
                // the calling thread.
                GLES20.glDeleteFramebuffers(1, new int[]{((FrameBufferHolder) target).framebufferId}, 0);
                break;

            case 5:
                GLES20.glDeleteTextures(1, new int[]{((TextureHolder) target).textureId}, 0);
                break;

            case 6:
                ConnectivityChecker monitor = (ConnectivityChecker) target;

                // Broadcasts only while checking is true, then schedules checkTask 10000 ms (10 s)
                // later; once checking is false, neither step happens.
                if (monitor.checking) {

                    Intent intent = new Intent("com.amazon.tv.networkmonitor.CONNECTIVITY_CHECK");
                    monitor.context.sendBroadcast(intent);

                    monitor.handler.postDelayed(monitor.checkTask, 10000L);
                }
                break;

            case 7:
                SmartRefreshLayout refresher = (SmartRefreshLayout) target;
                // A RefreshRunnable is posted 2000 ms later only when o0000o0O is null.
                if (refresher.o0000o0O == null) {
                    RefreshRunnable runnable = new RefreshRunnable(0, refresher, false);
                    refresher.o000O0o0.postDelayed(runnable, 2000);
                    break;
                }
                break;

            default:
                o00000OO_2 cb = (o00000OO_2) target;

                // OooOOO is moved into OooOO0O and then cleared, so a second run would copy null.
                cb.OooOO0O = cb.OooOOO;
                cb.OooOOO = null;

                o0O0O00 args = new o0O0O00(cb, 1);
                oo0o0Oo_2 action = new oo0o0Oo_2(cb, args, 2);

                cb.OooO0oo(action, "fireOpenConnection");
                break;
        }
    }
}
