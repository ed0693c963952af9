/*
 * Ties an id and its owner to one ReactContextManager for a worker. destroy is idempotent: it
 * removes the executor from the owner's worker list and detaches the manager. It then tears the
 * manager down on the main thread, directly when already there and by posting otherwise.
 */
package com.zenreno.smart.react.worker;

import android.os.Handler;
import android.os.Looper;

import com.zenreno.smart.react.MainReactNativeHost;

public final class WorkerExecutor {
   public MainReactNativeHost owner;
   public String executorId;
   public ReactContextManager contextManager;
   public boolean destroyed;

   /**
    * Builds the worker context from the manager's bundle on a new thread. Main thread only; does
    * nothing once destroyed.
    */
   public void init() {
      ReactContextManager manager = this.contextManager;
      if (!this.destroyed && manager != null) {
         manager.runCreateReactContextOnNewThread(manager.jsBundleLoader);
      }
   }

   public void destroy() {
      if (!this.destroyed) {
         this.destroyed = true;
         this.owner.getWorkers().remove(this);
         ReactContextManager manager = this.contextManager;
         if (manager != null) {
            // The field is cleared before teardown, so lookups that check contextManager treat the
            // executor as gone at once.
            this.contextManager = null;
            // ReactContextManager.destroy asserts that it runs on the UI thread, so calls from
            // other threads are posted to the main looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
               manager.destroy();
            } else {
               (new Handler(Looper.getMainLooper())).post(new ReactContextTask(manager, 1));
            }

         }
      }
   }
}
