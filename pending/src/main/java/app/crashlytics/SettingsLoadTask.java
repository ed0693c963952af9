/*
 * A callable that, only when its flag is set, builds a background task from the controller and
 * settings and hands it to the controller's own executor. It returns null in both cases.
 */
package app.crashlytics;

import app.executor.DispatchRunnable;

import com.google.android.gms.tasks.OooO0O0_2;
import com.google.firebase.crashlytics.internal.common.Oooo000_2;
import com.google.firebase.crashlytics.internal.common.o000000O_2;
import com.google.firebase.crashlytics.internal.common.oo000o_2;
import com.google.firebase.crashlytics.internal.settings.OooO0o_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** When enabled, schedules background work for the given settings on the controller's executor. */
public final class SettingsLoadTask implements Callable {

  public final boolean enabled;
  public final oo000o_2 controller;
  public final OooO0o_2 settings;

  public SettingsLoadTask(boolean enabled, oo000o_2 controller, OooO0o_2 settings) {
    this.enabled = enabled;
    this.controller = controller;
    this.settings = settings;
  }

  @Override
  public final Object call() {
    // When disabled, nothing is scheduled, so callers cannot tell the two cases apart by the
    // result.
    if (enabled) {
      Executor executor = controller.OooOO0o;
      Oooo000_2 backgroundTask = new Oooo000_2(2, controller, settings);
      // Touches the shared executor service; the value is not used.
      ExecutorService service = o000000O_2.OooO00o;
      // The task is wrapped with 12, the same executor and a new OooO0O0_2 instance. call returns
      // without waiting for it to run.
      executor.execute(new DispatchRunnable(backgroundTask, 12, executor, new OooO0O0_2()));
    }
    return null;
  }
}
