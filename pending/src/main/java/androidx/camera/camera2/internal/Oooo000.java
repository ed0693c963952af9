/*
 * Runs one of several small UI, camera and framework actions, chosen by an integer kind fixed at
 * construction. Each instance carries one target object and one boolean; run casts the target to
 * the type its kind expects and uses the boolean as a show/hide, on/off or attach/detach switch.
 * Both constructors fill the same three final fields, only the parameter order differs, so an
 * instance can be built once and handed to any executor.
 */
package androidx.camera.camera2.internal;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraControl;

import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.react.PluginSDKModule;
import com.zenreno.smart.react.RRDarkModeModule;
import com.zenreno.smart.react.worker.ReactContextHolder;
import com.zenreno.smart.react.worker.ReactContextManager;
import com.zenreno.smart.react.worker.RecreateTask;
import com.swmansion.rnscreens.ScreenFragment;

import listeners.ViewCompatListener;

import java.io.InputStream;

public final class Oooo000 implements Runnable {
    /**
     * Selects the branch in run; 0 to 7 have their own cases and any other value, negative ones
     * included, falls to the view-attach default branch.
     */
    public final int Ooooo0o;
    public final Object OooooOO;
    public final boolean OooooO0;
    public Oooo000(Object input,boolean flag,int id){
        this.Ooooo0o = id;
        this.OooooOO = input;
        this.OooooO0 = flag;
    }
    @Override
    public final void run() {
       switch(Ooooo0o){
           case 0:{
              // The flag is stored before the check, so the target keeps the latest value even
              // when its state is not PENDING_OPEN and Oooo0 is not called.
              oo0o0Oo_2 sthis = (oo0o0Oo_2) OooooOO;
               sthis.o0O0O00 = OooooO0;
               if (sthis.o0O0O00 && sthis.Oooooo0 == Camera2CameraImpl$InternalState.PENDING_OPEN) {
                   sthis.Oooo0(false);
               }

           } break;
           case 1:{
               final OooOO0O.OooO0o_2 sThis = (OooOO0O.OooO0o_2) OooooOO;
               // Nothing happens when the flag already matches the stored one, so repeated runs
               // with the same value are ignored.
               if (sThis.OooO00o != OooooO0) {
                   sThis.OooO00o = OooooO0;
                   if (sThis.OooO00o) {
                       // Deferred work is resumed once: the task goes to the control's executor
                       // and the marker is cleared so a later activation does not submit it again.
                       if (sThis.OooO0O0) {
                           OooOo00_2 control = sThis.OooO0OO;
                           OooOOO0_2 resumeTask = new OooOOO0_2(control, 1);
                           control.OooooO0.execute(resumeTask);
                           sThis.OooO0O0 = false;
                       }
                   } else {
                       final androidx.concurrent.futures.OooOOO0_2 completer = sThis.OooO0oO;
                       if (completer != null) {
                           // Going inactive fails the pending completer with
                           // OperationCanceledException, then drops it so it is not completed
                           // twice.
                           completer.OooO0O0(new CameraControl.OperationCanceledException(
                                   "The camera control has became inactive."));
                           sThis.OooO0oO = null;
                       }
                   }
               }
           }break;
           case 2:
               LottieCompositionFactory.OooOO0O((InputStream) OooooOO,OooooO0);
               break;
           case 3:  // HomeActivity

               HomeActivity sHome = ((HomeActivity) OooooOO);
               if (OooooO0) {
                   sHome.showOverlay();
               } else {
                   // Hiding resets the flag before setting the view GONE; showing leaves both to
                   // showOverlay.
                   sHome.overlayShown = false;
                   sHome.overlayView.setVisibility(View.GONE);
               }
               break;
           case 4:
               PluginSDKModule.applyFlag((PluginSDKModule)(OooooOO),OooooO0);
               break;
           case 5:
               RRDarkModeModule.applyDarkMode((Activity) OooooOO,OooooO0);
               break;
           case 6:{
               ReactContextManager sThis = (ReactContextManager) OooooOO;
               if(OooooO0){
                   sThis.bundleLoader.reloadBundle();
               }else{
                   Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackgroundFromBundleLoader()");
                   ReactContextHolder holder = sThis.contextHolder;
                   Log.d("ReactNative", "ReactContextManager.recreateReactContextInBackground()");
                   // The recreate path requires the UI thread and checks it before any task is
                   // built.
                   UiThreadUtil.assertOnUiThread();
                   RecreateTask task = new RecreateTask(holder);
                   // Start right away unless a recreation is already running; otherwise queue it
                   if (sThis.runningTask == null) {
                       sThis.startRecreate(task);
                   } else {
                       // A new request replaces any task already queued, so only the latest one
                       // waits for the running recreation.
                       sThis.pendingTask = task;
                   }
               }

           }break;
           case 7: { //screen
               ScreenFragment sThis = (ScreenFragment) OooooOO;
               if (OooooO0) {
                   // True reports DID_APPEAR with 1.0f; false reports WILL_APPEAR with 0.0f, both
                   // passing false as the second argument to o00000O.
                   sThis.o00000O0(ScreenFragment.ScreenLifecycleEvent.DID_APPEAR,sThis);
                   sThis.o00000O(1.0f, false);
               } else {
                   sThis.o00000O0(ScreenFragment.ScreenLifecycleEvent.WILL_APPEAR,sThis);
                   sThis.o00000O(0.0f, false);
               }
           }
               break;
           default: {  //viewcompat
               // The target's OooO0O0 must be a ViewCompatListener; true calls onAttached(1),
               // false calls onDetached(1).
               androidx.core.view.OooO_2 sThis = (androidx.core.view.OooO_2) OooooOO;
               if (OooooO0) {
                   ((ViewCompatListener) sThis.OooO0O0).onAttached(1);
               } else {
                   ((ViewCompatListener) sThis.OooO0O0).onDetached(1);
               }
           }
       }
    }


    /**
     * Same fields as the first constructor with the flag first and the kind last; callers must
     * match this order, since the Object and boolean positions differ.
     */
    public Oooo000(boolean flag1,Object methodObject,int kind){
        this.Ooooo0o = kind;
        this.OooooO0 = flag1;
        this.OooooOO = methodObject;
    };
}
