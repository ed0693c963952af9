/*
 * Runnable that performs one action chosen by the int given at construction: a needLogin call,
 * loading country data, or an ANR report, while some codes do nothing. run reads only the final
 * field, so repeated calls repeat the same action.
 */
package androidx.camera.camera2.internal;

import android.app.ActivityManager;
import app.anr.AnrReporter;
import app.region.CountryData2;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.zenreno.sdk.RRHomeSdk;

public final class OooOO0_2 implements Runnable {
     /**
      * Selects the branch in run; set once by either constructor.
      */
     public final int Ooooooo;

     public OooOO0_2(int taskType) {
          this.Ooooooo = taskType;
     }

     private void OooO00o() {
          // This method is intentionally empty.
     }

     private void OooO0O0() {
     }

     private void OooO0OO() {
     }

     @Override
     public void run() {
          int type = Ooooooo;
          switch (type) {
               case 9:
                    RRHomeSdk.needLogin();
                    return;
               case 10:
                    CountryData2.ensureLoaded();
                    return;
               // Codes 0, 1 and 11 do nothing; 12 loads country data, then falls through to the
               // shared return, matching 10.
               case 12:
                    CountryData2.ensureLoaded();
               case 0:
               case 1:
               case 11:
                    return;
               // Every other code, for example 2, files an ANR report through the activity manager
               // of the Facebook SDK application context, unless the crash shield has marked
               // AnrReporter as crashing.
               default:
                    Class<AnrReporter> cls11 = AnrReporter.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls11)) {
                         try {
                              Object systemService = com.facebook.FacebookSdk.getApplicationContext().getSystemService("activity");
                              AnrReporter.reportAnr((ActivityManager) systemService);
                         } catch (Exception e3) {
                         } catch (Throwable th15) {
                              // Ordinary exceptions are dropped silently; other throwables, such
                              // as errors, go to the crash shield for this class.
                              CrashShieldHandler.handleThrowable(th15, cls11);
                         }
                    }
                    return;
          }
     }

     /**
      * The first argument is ignored; this behaves like the one-argument constructor.
      */
     public OooOO0_2(Object ignored, int taskType) {
          this.Ooooooo = taskType;
     }
}
