/*
 * Looks up worker executors by a numeric string id. Executors are held weakly in a sparse array
 * keyed by the parsed int. A lookup returns null for an id that does not parse, and it drops
 * entries that turn out to be stale.
 */
package com.zenreno.smart.react.worker;

import android.util.SparseArray;

import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;

import com.zenreno.smart.sdk.DeviceSummary;
import app.logging.Logger2;

public final class JSExecutorRegistry extends Object implements JSExecutor {
   /**
    * Weak references let executors be collected without explicit removal; dead or unusable entries
    * are pruned lazily by getExecutor.
    */
   public final SparseArray<WeakReference<WorkerExecutor>> executors = new SparseArray();
   public final ReactApplicationContext reactContext;
   public DeviceSummary sdk;

   public JSExecutorRegistry(ReactApplicationContext reactContext) {
      this.reactContext = reactContext;
   }

   public WorkerExecutor getExecutor(String executorId) {
      SparseArray<WeakReference<WorkerExecutor>> executors = this.executors;
      WorkerExecutor result = null;

      int id;
      try {
         id = Integer.parseInt(executorId);
      } catch (NumberFormatException e) {
         Logger2.log("JSExecutor", "cannot parse executor: ".concat(executorId));
         return null;
      }

      WeakReference<WorkerExecutor> reference = executors.get(id);
      WorkerExecutor executor;
      if (reference == null) {
         executor = null;
      } else {
         executor = reference.get();
      }

      // An entry counts as live only if it is still referenced, not destroyed and still has a
      // context manager. For example, an executor whose destroy() ran is deleted here and null is
      // returned.
      if (executor != null && !executor.destroyed && executor.contextManager != null) {
         result = executor;
      } else {
         executors.delete(id);
      }

      return result;
   }

}
