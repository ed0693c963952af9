/*
 * Manages one worker JS context built from a bundle file, together with its lifecycle. The
 * constructor derives the Hermes loader path, chooses a real or disabled dev support manager and
 * marks the state as resumed. runCreateReactContextOnNewThread tears down any current context and
 * starts a worker thread with the loader. setupReactContext publishes a new context, registers it
 * for memory pressure and dev support, replays resume and notifies event listeners on the UI
 * thread. destroy pauses and destroys the listeners, destroys the catalyst instance and wakes
 * threads waiting on stateMonitor. reactContext is read and written under lock, while lifecycle
 * transitions run synchronized on this.
 */
package com.zenreno.smart.react.worker;

import android.content.Context;
import android.util.Log;

import com.facebook.react.MemoryPressureRouter;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.interfaces.DevSupportManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;


public final class ReactContextManager {
   public final Context context;
   public final String bundlePath;
   public final boolean devSupportEnabled;
   public final DevSupportManager devSupportManager;
   /**
    * Volatile so other threads see transitions, but it is changed only inside blocks synchronized
    * on this.
    */
   public volatile LifecycleState lifecycleState;
   public final HermesHost jsBundleLoader;
   /**
    * Published and cleared under lock; callers copy it out under lock before using it.
    */
   public volatile BundleLoaderHolder reactContext;
   public final MemoryPressureRouter memoryPressureRouter;
   /**
    * Wrapped in a synchronized set so listeners can be added from any thread while
    * setupReactContext snapshots them.
    */
   public final Set<ReactInstanceEventListener> eventListeners;
   public HermesHost pendingBundleLoader;
   public final Object lock = new Object();
   /**
    * Only cleared at the end of destroy; nothing in this class sets it true.
    */
   public volatile boolean destroying = false;
   public volatile Thread workerThread;
   /**
    * Its destroying flag is true while destroy runs, and its monitor is notified once teardown
    * completes.
    */
   public final androidx.camera.camera2.internal.compat.workaround.TeardownMonitor stateMonitor = new androidx.camera.camera2.internal.compat.workaround.TeardownMonitor();

   public ReactContextManager(
      Context context,
      MemoryPressureRouter memoryPressureRouter,
      String bundlePath,
      boolean devSupportEnabled
   ) {
      this.stateMonitor.destroying = false;
      this.eventListeners = Collections.synchronizedSet(new HashSet<>());
      Log.d("ReactNative", "ReactContextManager.ctor()");
      this.context = context;
      this.bundlePath = bundlePath;
      String loaderPath = bundlePath;
      if (this.bundlePath.startsWith("file://")) {
         loaderPath = bundlePath.substring(7);
      }

      this.jsBundleLoader = new HermesHost(loaderPath);
      this.devSupportEnabled = devSupportEnabled;
      // Time-based file name for the dev-support copy of the worker bundle
      StringBuilder builder = new StringBuilder();
      // Appends characters 3 to 5 of the nanoTime digits to the millisecond time; with millis 5000
      // and nanoTime 987654321 the name is "5000654_worker.js". The nanoTime string must be at
      // least six digits long, or substring throws.
      String nanoTime = builder.append(System.nanoTime()).toString();
      String bundleFileName = (System.currentTimeMillis() + nanoTime.substring(3, 6)) + "_worker.js";
      if (devSupportEnabled) {
         this.devSupportManager = new ReactDevSupportManager(context, new ReactInstanceHelper(this), this.bundlePath, new RedBoxController(this), bundleFileName);
      } else {
         this.devSupportManager = new DisabledDevSupportManager();
      }

      // No context exists yet, so resume() only moves the state to RESUMED; new contexts then get
      // onHostResume when they are set up.
      this.lifecycleState = LifecycleState.BEFORE_RESUME;
      this.resume();
      this.memoryPressureRouter = memoryPressureRouter;
      if (devSupportEnabled) {
         this.devSupportManager.startInspector();
      }
   }

   /**
    * Runs the bundle on a new catalyst instance before attaching it to the holder, so an exception
    * from runJSBundle propagates and no holder is returned.
    */
   public BundleLoaderHolder createReactContext(HermesHost loader) {
      Log.d("ReactNative", "ReactContextManager.createReactContext()");
      BundleLoaderHolder reactContext = new BundleLoaderHolder(this.context);
      if (this.devSupportEnabled) {
         reactContext.devSupportManager = this.devSupportManager;
      }

      HermesCatalystInstance catalystInstance = new HermesCatalystInstance(loader, this.devSupportManager);
      catalystInstance.runJSBundle();
      if (reactContext.catalystInstance == null) {
         reactContext.catalystInstance = catalystInstance;
         return reactContext;
      } else {
         throw new IllegalStateException("ReactContext has been already initialized");
      }
   }

   public void destroy() {
      UiThreadUtil.assertOnUiThread();
      // Marks teardown as in progress; the flag is cleared and waiters are notified only after the
      // context is gone.
      this.stateMonitor.destroying = true;
      if (this.devSupportEnabled) {
         this.devSupportManager.setDevSupportEnabled(false);
         this.devSupportManager.stopInspector();
      }

      synchronized(this) {
         BundleLoaderHolder currentContext;
         // The context is copied out under lock, but the listener callbacks run outside it, under
         // this, so they cannot interleave with resume.
         synchronized(this.lock) {
            currentContext = this.reactContext;
         }

         if (currentContext != null) {
            // A resumed context is paused first and moved to BEFORE_RESUME, so the next check also
            // passes: listeners always get onHostPause before onHostDestroy. A listener that
            // throws is passed to handleException so the rest still run.
            if (this.lifecycleState == LifecycleState.RESUMED) {
               for (LifecycleEventListener listener : (CopyOnWriteArraySet<LifecycleEventListener>) currentContext.listeners) {
                  try {
                     listener.onHostPause();
                  } catch (RuntimeException e) {
                     currentContext.handleException(e);
                  }
               }

               this.lifecycleState = LifecycleState.BEFORE_RESUME;
            }

            if (this.lifecycleState == LifecycleState.BEFORE_RESUME) {
               UiThreadUtil.assertOnUiThread();
               for (LifecycleEventListener listener : (CopyOnWriteArraySet<LifecycleEventListener>) currentContext.listeners) {
                  try {
                     listener.onHostDestroy();
                  } catch (RuntimeException e) {
                     currentContext.handleException(e);
                  }
               }
            }
         }

         // Set even when no context existed, which leaves the manager in its pre-creation state.
         this.lifecycleState = LifecycleState.BEFORE_CREATE;
      }

      if (this.workerThread != null) {
         this.workerThread = null;
      }

      Object lock = this.lock;
      synchronized(lock) {
         // The catalyst instance is destroyed and then removed as a memory pressure listener, and
         // the field is nulled under lock so concurrent readers see no context.
         if (this.reactContext != null) {
            BundleLoaderHolder currentContext = this.reactContext;
            UiThreadUtil.assertOnUiThread();
            HermesCatalystInstance catalystInstance = currentContext.catalystInstance;
            if (catalystInstance != null) {
               catalystInstance.destroy();
               if (this.memoryPressureRouter != null) {
                  this.memoryPressureRouter.removeMemoryPressureListener(catalystInstance);
               }
            }

            this.reactContext = null;
         }
      }

      // The flag is reset before notifyAll, so a woken waiter that rechecks it sees teardown as
      // finished.
      this.destroying = false;
      androidx.camera.camera2.internal.compat.workaround.TeardownMonitor monitor = this.stateMonitor;
      monitor.destroying = false;
      synchronized(monitor) {
         monitor.notifyAll();
      }
   }

   /**
    * Synchronized on this like the transition block in destroy. With a context, every listener
    * gets onHostResume and exceptions go to handleException. The state ends as RESUMED either way.
    */
   public synchronized void resume() {
      BundleLoaderHolder reactContext;
      synchronized(this.lock) {
         reactContext = this.reactContext;
      }

      if (reactContext != null) {
         LifecycleState previousState = LifecycleState.BEFORE_CREATE;
         new WeakReference<>(null);
         for (LifecycleEventListener listener : (CopyOnWriteArraySet<LifecycleEventListener>) reactContext.listeners) {
            try {
               listener.onHostResume();
            } catch (RuntimeException e) {
               reactContext.handleException(e);
            }
         }
      }

      this.lifecycleState = LifecycleState.RESUMED;
   }

   /**
    * UI thread only. The old context is torn down and cleared under lock before the new thread
    * starts; the previous workerThread reference is replaced without being joined.
    */
   public void runCreateReactContextOnNewThread(final HermesHost loader) {
       Log.d("ReactNative", "ReactContextManager.runCreateReactContextOnNewThread()");
       UiThreadUtil.assertOnUiThread();
       synchronized(this.lock) {
          if (this.reactContext != null) {
             this.tearDownReactContext(this.reactContext);
             this.reactContext = null;
          }
       }

       this.workerThread = new Thread(new com.google.firebase.components.OooO_2(12, this, loader));
       this.workerThread.start();
    }

   /**
    * Pauses listeners only when RESUMED and leaves lifecycleState unchanged, so a later
    * setupReactContext sees RESUMED and resumes the new context.
    */
   public void tearDownReactContext(BundleLoaderHolder currentContext) {
      Log.d("ReactNative", "ReactContextManager.tearDownReactContext()");
      UiThreadUtil.assertOnUiThread();
      if (this.lifecycleState == LifecycleState.RESUMED) {
         for (LifecycleEventListener listener : (CopyOnWriteArraySet<LifecycleEventListener>) currentContext.listeners) {
            try {
               listener.onHostPause();
            } catch (RuntimeException e) {
               currentContext.handleException(e);
            }
         }
      }

      UiThreadUtil.assertOnUiThread();
      HermesCatalystInstance catalystInstance = currentContext.catalystInstance;
      if (catalystInstance != null) {
         catalystInstance.destroy();
      }

      // The dev manager keeps pointing at a context only while it is current; clearing it here
      // drops its reference to the torn-down one.
      DevSupportManager manager = this.devSupportManager;
      if (manager instanceof ReactDevSupportManager) {
         ReactDevSupportManager devManager = (ReactDevSupportManager)manager;
         if (currentContext == devManager.bundleLoader) {
            devManager.bundleLoader = null;
         }
      }

      if (this.memoryPressureRouter != null) {
         HermesCatalystInstance pressureListener = currentContext.catalystInstance;
         androidx.camera.core.impl.utils.executor.OooOOO_2.checkNotNull(pressureListener);
         this.memoryPressureRouter.removeMemoryPressureListener(pressureListener);
      }

   }

   /**
    * Publishes the context under lock first, so lookups see it before the dev support, memory
    * pressure and resume steps finish.
    */
   public void setupReactContext(BundleLoaderHolder newContext) {
      Log.d("ReactNative", "ReactContextManager.setupReactContext()");
      synchronized(this.lock) {
         this.reactContext = newContext;
      }

      HermesCatalystInstance catalystInstance = newContext.catalystInstance;
      androidx.camera.core.impl.utils.executor.OooOOO_2.checkNotNull(catalystInstance);
      if (this.devSupportManager instanceof ReactDevSupportManager) {
         ReactDevSupportManager devManager = (ReactDevSupportManager)this.devSupportManager;
         if (devManager.bundleLoader != newContext) {
            devManager.bundleLoader = newContext;
         }
      }

      if (this.memoryPressureRouter != null) {
         this.memoryPressureRouter.addMemoryPressureListener(catalystInstance);
      }

      // The nested resume() is reentrant on this. The new context's listeners get onHostResume
      // only if the manager is already RESUMED.
      synchronized(this) {
         if (this.lifecycleState == LifecycleState.RESUMED) {
            this.resume();
         }
      }

      // Copies the synchronized set into an array so the UI-thread task sees a fixed list even if
      // listeners are added or removed meanwhile.
      ReactInstanceEventListener[] listeners = new ReactInstanceEventListener[this.eventListeners.size()];
      listeners = this.eventListeners.toArray(listeners);
      UiThreadUtil.runOnUiThread(new com.google.android.material.sidesheet.OooO_2(listeners, newContext));
   }

   /** Told once a new worker context has been set up (on the UI thread). */
   public interface ReactInstanceEventListener {
      void onEvent();
   }
}
