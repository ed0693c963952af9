/*
 * Packs one int argument and one target object into a Runnable whose run() picks an action by
 * kind. The actions are a callback, capture-session and React calls, a side-sheet update, a
 * window-appearance update, color filters on two button views, a traffic-tagged wrapped runnable,
 * or a SurfaceTextureHelper call. The target is cast only when run() executes, so a target of the
 * wrong type for its kind fails with ClassCastException then, not at construction.
 */
package app.ui;

import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import androidx.camera.core.impl.o000oOoO_2;
import androidx.core.graphics.BlendModeCompat;
import androidx.core.view.OooO_2;
import androidx.core.view.o000O_2;
import androidx.core.view.o00OOO00_2;
import androidx.core.view.o00OOO0O_2;
import androidx.core.view.o00OOO0_2;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import graphics.MessageBinder;

import org.webrtc.SurfaceTextureHelper;

import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;

public final class TypedRunnable implements Runnable {
    /**
     * Values 0–10 have their own cases; any other value goes to the default branch.
     */
    public final int kind;
    public final int arg;
    /**
     * Its required type depends on kind, for example an IntCallback for 0 and a Window for 7.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((IntCallback)this.target).onResult(this.arg);
                break;
            }
            case 1: {
                ((o000oOoO_2)this.target).OooO00o(this.arg);
                break;
            }
            case 2: {
                // Every session in the set receives the same arg, in the set's insertion order.
                for (Object session : (LinkedHashSet)this.target) {
                    ((SynchronizedCaptureSession)session).OooO0o0(this.arg);
                }
                break;
            }
            case 3: {
                ReactInstanceManager.OooO0o0(this.arg, (ReactRoot)this.target);
                break;
            }
            case 4: {
                ReactHostImpl.Oooo0o(this.arg, (WeakReference)this.target);
                break;
            }
            case 5: {
                ViewManagerRegistry.OooO00o(this.arg, (ArrayList)this.target);
                break;
            }
            case 6: {
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                View view = (View)behavior.OooOOOo.get();
                // The call is skipped when the behavior's reference get() returns null.
                if (view != null) {
                    behavior.OooOoO(view, this.arg, false);
                }
                break;
            }
            case 7: {
                Window window = (Window)this.target;
                View decorView = window.getDecorView();
                OooO_2 viewHelper = new OooO_2(4, decorView);
                // The controller class is chosen by API level: 30 and up, 26 to 29, or older. The
                // flag passed next is true when weighted luminance exceeds 0.5: white gives 1 - 1
                // = 0, so true, while pure blue gives 1 - 0.114 = 0.886, so false.
                o000O_2 controller = Build.VERSION.SDK_INT >= 30 ? new o00OOO0O_2(window, viewHelper) : (Build.VERSION.SDK_INT >= 26 ? new o00OOO0_2(window, viewHelper) : new o00OOO00_2(window, viewHelper));
                // Light appearance when the color's perceived luminance is high
                controller.OooO0oo(!(1.0 - ((double)Color.red((int)this.arg) * 0.299 + (double)Color.green((int)this.arg) * 0.587 + (double)Color.blue((int)this.arg) * 0.114) / 255.0 >= 0.5));
                break;
            }
            case 8: {
                ButtonView buttonView = (ButtonView)this.target;
                // arg is used as the filter color, blended with SRC_ATOP.
                buttonView.o000OOo.setColorFilter(MessageBinder.createColorFilter(this.arg, BlendModeCompat.SRC_ATOP));
                break;
            }
            case 9: {
                ActionButtonView actionButtonView = (ActionButtonView)this.target;
                actionButtonView.o000OOo.setColorFilter(MessageBinder.createColorFilter(this.arg, BlendModeCompat.SRC_ATOP));
                break;
            }
            case 10: {
                Runnable runnable = (Runnable)this.target;
                int previousTag = TrafficStats.getThreadStatsTag();
                // arg is the thread's traffic stats tag only while the wrapped runnable runs.
                TrafficStats.setThreadStatsTag(this.arg);
                try {
                    runnable.run();
                    break;
                }
                finally {
                    // Runs on the normal break path and also when the wrapped runnable throws, so
                    // the earlier tag always comes back.
                    TrafficStats.setThreadStatsTag(previousTag);
                }
            }
            default: {
                SurfaceTextureHelper.OooO0O0((SurfaceTextureHelper)this.target, this.arg);
            }
        }
    }

    /**
     * Both constructors store the same three fields and differ only in parameter order: (arg,
     * target, kind) here and (target, arg, kind) below.
     */
    public TypedRunnable(int arg, Object target, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    public TypedRunnable(Object target, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
