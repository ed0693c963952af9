/*
 * Runs one background task picked by an integer type: restoring a stored app-events session,
 * notifying listeners, reloading parameter filters, flushing or swapping the event store,
 * refreshing app settings, logging purchases and subscriptions, loading cached models, tuning
 * animation frame rates, or evicting stale animation cache entries. Several branches first ask
 * CrashShieldHandler whether the target class is marked as crashing and pass any Throwable to
 * handleThrowable, so that failure is handled there instead of leaving run. State is shared
 * through static fields of the touched classes. Tasks 24 and 25 end by posting FpsMonitor tasks
 * back onto its handler after a fixed delay.
 */
package androidx.camera.camera2.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.anr.AnrReporter;
import billing.BillingHelper;
import billing.PurchaseLogging;
import billing.PurchaseTracker;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.FlushReason;
import com.facebook.fresco.animation.bitmap.preparation.ondemandanimation.DynamicRenderingFps;
import com.facebook.internal.FeatureManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.runtime.ReactHostImpl;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.zenreno.sdk.RRHomeSdk;
import app.region.CountryData2;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import events.EventQueue;
import events.EventsConfig;
import events.EventsInitializer;
import events.TrackerHolder;
import feature.FeatureInitializer;
import fps.AnimationCache;
import fps.CacheEntry;
import fps.FpsMonitor;
import logger.LoggerSettings;
import model.ModelManager;
import model.ParamsLoader;
import params.ParamsFilter;
import params.ParamsStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that selects its work by the task type given at construction. Types 0, 1 and 11 do
 * nothing, and any type not listed, including negatives, runs the ANR report.
 */
public final class OooOO0_2 implements Runnable
{
          /**
           * These locals are shared by several cases. Each keeps its null start value unless its
           * own case assigns it.
           */
          com.badlogic.gdx.math.OooO00o_2 sessionInfo;
          /**
           * Cases 18 and 19 assign list only inside their CrashShield guard. When the helper class
           * is marked crashing, or the read throws before the assignment, list is still null when
           * it is passed on.
           */
          ArrayList list = null;
          Set keySet = null;
          /**
           * Set only in case 3, when the calling application package key is stored. Otherwise the
           * session gets null as its source info.
           */
          Object result = null;
               case 0:
               case 1:
                    break;
               case 2:
                    /**
                     * Unlike the guarded cases, this call has no CrashShield check, so any
                     * exception it throws leaves run.
                     */
                    PurchaseLogging.startTracking();
                    break;
               case 3:
                    // The stored session is restored only once, while the cached field is still
                    // null.
                    if (com.facebook.appevents.internal.OooO0o_2.OooO0oO == null) {
                         // Session data comes from the default preferences of the context that
                         // com.facebook.o0ooOOo_2.OooO00o() returns.
                         SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.o0ooOOo_2.OooO00o());
                         // A missing time reads as 0, and the check below treats 0 as absent. For
                         // example, a stored start of 5000 with no stored end gives endTime 0, so
                         // no session is rebuilt.
                         long startTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                         long endTime = defaultSharedPreferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                         String sessionId = defaultSharedPreferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                         // A session is rebuilt only when the start time, end time and id were all
                         // stored. Otherwise the cached field is set to null.
                         if (startTime == 0 || endTime == 0 || sessionId == null) {
                              sessionInfo = null;
                         } else {
                              // The interruption count defaults to 0 when its key is missing.
                              sessionInfo = new com.badlogic.gdx.math.OooO00o_2((long) startTime, (long) endTime);
                              sessionInfo.OooO00o = defaultSharedPreferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                              Context context = com.facebook.o0ooOOo_2.OooO00o();
                              SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                              // Source application info is attached only when its key exists.
                              // Otherwise result stays null.
                              if (defaultSharedPreferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                   String callingPackage = defaultSharedPreferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                                   boolean openedByAppLink = defaultSharedPreferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                                   // The first argument is always 0 here. A missing app-link flag
                                   // reads as false.
                                   result = new com.facebook.appevents.internal.OooOo_2(0, openedByAppLink, callingPackage);
                              }
                              sessionInfo.OooO0o = result;
                              // This gets the current time, not a stored value, so it marks when
                              // the session was restored.
                              sessionInfo.OooO0o0 = System.currentTimeMillis();
                              // UUID.fromString throws on a malformed stored id. The cached field
                              // is then left unassigned.
                              UUID fromString = UUID.fromString(sessionId);
                              sessionInfo.OooO0Oo = fromString;
                         }
                         // A null result keeps the cached field null, so a later run of task 3
                         // reads the preferences again.
                         com.facebook.appevents.internal.OooO0o_2.OooO0oO = sessionInfo;
                    }
                    return;
               case 4:
                    /**
                     * The flag is read before the crash check. When the class is marked crashing,
                     * the whole block is skipped and the flag keeps its value.
                     */
                    AtomicBoolean atomicBoolean = com.facebook.internal.o000000_2.OooO0OO;
                    Class<com.facebook.internal.o000000_2> cls = com.facebook.internal.o000000_2.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls)) {
                         try {
                              try {
                                   // Every listener in the shared collection is called with true,
                                   // in its iteration order.
                                   Iterator<com.facebook.internal.o000OOo_2> it = com.facebook.internal.o000000_2.OooO0O0.iterator();
                                   while (it.hasNext()) {
                                        it.next().OooO00o(true);
                                   }
                              } finally {
                                   // The flag is cleared even when a listener throws, and the
                                   // throwable still reaches CrashShield.
                                   atomicBoolean.set(false);
                              }
                         } catch (Throwable th) {
                              CrashShieldHandler.handleThrowable(th, cls);
                         }
                    }
                    return;
               case 5:
                    /**
                     * Cases 5 to 8 each forward to one static method with no crash guard, so any
                     * exception from them leaves run.
                     */
                    ReactInstanceManager.OooO0oO();
                    return;
               case 6:
                    ReactInstanceManager.OooO00o();
                    return;
               case 7:
                    ReactHostImpl.OoooOOO();
                    return;
               case 8:
                    ReactHostImpl.OooOooO();
                    return;
               case 13:
                    Class<ParamsFilter> cls2 = ParamsFilter.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls2)) {
                         try {
                              // Settings are looked up for the application context. A null result
                              // counts the same as a false flag and leads to a reload.
                              com.facebook.internal.OooO0o_2 settings = com.facebook.internal.OooO00o_2.OooO00o(com.facebook.o0ooOOo_2.OooO00o());
                              // Parameters are reloaded only when no settings exist or the
                              // settings flag is off.
                              if (settings == null || !settings.OooO0o0) {
                                   ParamsFilter paramsFilter = ParamsFilter.INSTANCE;
                                   if (!CrashShieldHandler.isObjectCrashing(paramsFilter)) {
                                        try {
                                             // App settings are fetched for the application id
                                             // with false as the second argument. Task 17 makes
                                             // the same call with true.
                                             com.facebook.internal.o0OOO0o_2 appSettings = com.facebook.internal.o0OO00O_2.OooOO0O(com.facebook.o0ooOOo_2.OooO0O0(), false);
                                             String str;
                                             // When the app settings or their text is null,
                                             // nothing is cleared and the earlier parameters stay
                                             // in the store.
                                             if (appSettings != null && (str = appSettings.OooOO0) != null) {
                                                  try {
                                                       // The old parameters are cleared before parsing. A
                                                       // JSONException is swallowed and leaves the store
                                                       // empty.
                                                       ParamsStore.getParams().clear();
                                                       ParamsLoader.load(new JSONObject(str));
                                                  } catch (JSONException e) {
                                                  }
                                             }
                                        } catch (Throwable th3) {
                                             // Errors in the reload are charged to the
                                             // ParamsFilter instance, not the class. Control still
                                             // reaches the enable step below.
                                             CrashShieldHandler.handleThrowable(th3, paramsFilter);
                                        }
                                   }
                                   // Enabled even when loading failed or no settings text was
                                   // present.
                                   ParamsFilter.enabled = true;
                              }
                         } catch (Throwable th4) {
                              CrashShieldHandler.handleThrowable(th4, cls2);
                         }
                    }
                    return;
               case 14:
                    EventsInitializer.initialize();
                    return;
               case 15:
                    if (!CrashShieldHandler.isObjectCrashing(EventQueue.class)) {
                         try {
                              // Clears the scheduled flush first, so a later request can schedule
                              // a new one.
                              EventQueue.scheduledFlush = null;
                              // Read into a local only. Nothing after this uses it.
                              String config = EventsConfig.configValue;
                              // With explicit-only flushing, the timer never flushes.
                              if (LoggerSettings.getFlushBehavior() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                                   // A timer flush is sent unless the flush behavior is
                                   // explicit-only.
                                   EventQueue.flush(FlushReason.TIMER);
                              }
                         } catch (Throwable th5) {
                              CrashShieldHandler.handleThrowable(th5, EventQueue.class);
                         }
                    }
                    return;
               case 16:
                    Class<EventQueue> cls4 = EventQueue.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls4)) {
                         try {
                              // The old store is kept in a local so it can still be saved after
                              // the static field points at its replacement.
                              org.bouncycastle.jcajce.util.OooO00o_2 store = EventQueue.eventStore;
                              // The current store is saved before it is replaced, so events
                              // collected so far are written out and not dropped.
                              TrackerHolder.save(store);
                              // Each later event goes into the fresh store, so the saved one is no
                              // longer written to.
                              EventQueue.eventStore = new org.bouncycastle.jcajce.util.OooO00o_2(25, false);
                         } catch (Throwable th6) {
                              CrashShieldHandler.handleThrowable(th6, cls4);
                         }
                    }
                    return;
               case 17:
                    // The HashSet removes duplicate application ids, so each id is fetched only
                    // once even when several pairs share it.
                    HashSet hashSet = new HashSet();
                    org.bouncycastle.jcajce.util.OooO00o_2 currentStore = EventQueue.eventStore;
                    Class<EventQueue> cls5 = EventQueue.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls5)) {
                         try {
                              // keySet stays null when the class is marked crashing or the read
                              // throws. The loop below is then skipped and no settings are
                              // refreshed.
                              keySet = EventQueue.eventStore.OooOOoo();
                         } catch (Throwable th7) {
                              CrashShieldHandler.handleThrowable(th7, cls5);
                         }
                    }
                    if (keySet != null) {
                         Iterator iterator = keySet.iterator();
                         while (iterator.hasNext()) {
                              hashSet.add(((AccessTokenAppIdPair) iterator.next()).getApplicationId());
                         }
                    }
                    Iterator iterator2 = hashSet.iterator();
                    while (iterator2.hasNext()) {
                         // Each distinct application id gets its own settings request with true as
                         // the second argument.
                         com.facebook.internal.o0OO00O_2.OooOO0O((String) iterator2.next(), true);
                    }
                    return;
               case 18:
                    Context purchaseContext = com.facebook.o0ooOOo_2.OooO00o();
                    /**
                     * The current purchases are read first. Only an empty list falls back to the
                     * history branch.
                     */
                    ArrayList purchases = BillingHelper.getPurchases(PurchaseTracker.billingService, purchaseContext);
                    // Purchase history is consulted only when the current purchase list is empty.
                    if (purchases.isEmpty()) {
                         Object billingService = PurchaseTracker.billingService;
                         if (!CrashShieldHandler.isObjectCrashing(BillingHelper.class)) {
                              try {
                                   ArrayList emptyList = new ArrayList();
                                   // With no billing service, an empty list is used and history is
                                   // not queried.
                                   if (billingService != null) {
                                        BillingHelper billingHelper = BillingHelper.INSTANCE;
                                        // History is read only if the billing interface class
                                        // loads and exposes getPurchaseHistory. Otherwise an empty
                                        // list is used.
                                        Class<?> cls6 = billingHelper.loadClass(purchaseContext, "com.android.vending.billing.IInAppBillingService");
                                        if (cls6 != null && billingHelper.findMethod(cls6, "getPurchaseHistory") != null) {
                                             // The raw history is filtered before it replaces the
                                             // empty current list.
                                             list = billingHelper.filterPurchases(billingHelper.getPurchaseHistory(billingService, purchaseContext));
                                        } else {
                                             list = emptyList;
                                        }
                                   } else {
                                        list = emptyList;
                                   }
                              } catch (Throwable th8) {
                                   CrashShieldHandler.handleThrowable(th8, BillingHelper.class);
                              }
                         }
                         // This replaces the empty current list with the history result. If list
                         // was never assigned inside the guard, it stays null.
                         purchases = list;
                    }
                    /**
                     * False here marks these entries as in-app purchases, the same as the first
                     * call in task 19.
                     */
                    PurchaseTracker.logPurchases(purchaseContext, purchases, false);
                    return;
               case 19:
                    Context subscriptionContext = com.facebook.o0ooOOo_2.OooO00o();
                    // In-app purchases are logged first with false, then subscriptions of type
                    // "subs" are logged with true.
                    PurchaseTracker.logPurchases(subscriptionContext, BillingHelper.getPurchases(PurchaseTracker.billingService, subscriptionContext), false);
                    Object subscriptionService = PurchaseTracker.billingService;
                    if (!CrashShieldHandler.isObjectCrashing(BillingHelper.class)) {
                         try {
                              list = BillingHelper.INSTANCE.filterPurchases(BillingHelper.INSTANCE.getPurchasesOfType(subscriptionContext, subscriptionService, "subs"));
                         } catch (Throwable th9) {
                              CrashShieldHandler.handleThrowable(th9, BillingHelper.class);
                         }
                    }
                    PurchaseTracker.logPurchases(subscriptionContext, list, true);
                    return;
               case 20:
                    ModelManager modelManager = ModelManager.INSTANCE;
                    if (CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                         return;
                    }
                    try {
                         // Models are cached in a private preferences file (mode 0) under the keys
                         // "models" and "model_request_timestamp".
                         SharedPreferences sharedPreferences = com.facebook.o0ooOOo_2.OooO00o().getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
                         String modelsJson = sharedPreferences.getString("models", null);
                         JSONObject models;
                         // A missing or empty stored string starts from an empty object.
                         if (modelsJson != null && modelsJson.length() != 0) {
                              models = new JSONObject(modelsJson);
                         } else {
                              models = new JSONObject();
                         }
                         // A missing timestamp reads as 0, which forces a fetch. Example: models
                         // stored at time T and read at T plus two days give an age of 172800000
                         // ms, below 259200000. The cache is then reused when the feature check
                         // passes and the stored object is not empty.
                         long requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L);
                         // Cached models are reused for up to three days before they are fetched again.
                         if (!com.facebook.internal.oo000o_2.OooO0O0(FeatureManager.Feature.ModelRequest) || models.length() == 0 || CrashShieldHandler.isObjectCrashing(modelManager) || requestTimestamp == 0 || System.currentTimeMillis() - requestTimestamp >= 259200000L) {
                              models = modelManager.fetchModels();
                              // A failed fetch leaves the models unloaded and disabled.
                              if (models == null) {
                                   return;
                              }
                              // The fetch time is stored alongside the models, so the age check
                              // can reuse the cache on later runs.
                              sharedPreferences.edit().putString("models", models.toString()).putLong("model_request_timestamp", System.currentTimeMillis()).apply();
                         }
                         // Models are loaded before they are enabled, so enabling always sees the
                         // models chosen above, whether cached or newly fetched.
                         modelManager.loadModels(models);
                         modelManager.enableModels();
                         return;
                    } catch (Exception e2) {
                         return;
                    } catch (Throwable th10) {
                         CrashShieldHandler.handleThrowable(th10, ModelManager.class);
                         return;
                    }
               case 21:
                    if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
                         try {
                              // This feature enable runs under the ModelManager crash guard, so
                              // its failures are charged to ModelManager.
                              FeatureInitializer.enable();
                         } catch (Throwable th11) {
                              CrashShieldHandler.handleThrowable(th11, ModelManager.class);
                         }
                    }
                    return;
               case 22:
                    Class<ModelManager> cls8 = ModelManager.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls8)) {
                         try {
                              Class<com.facebook.appevents.integrity.OooO0OO_2> cls9 = com.facebook.appevents.integrity.OooO0OO_2.class;
                              if (!CrashShieldHandler.isObjectCrashing(cls9)) {
                                   try {
                                        // The flag is set before the lookup below, so it stays
                                        // true even if the lookup throws.
                                        com.facebook.appevents.integrity.OooO0OO_2.OooO0O0 = true;
                                        // The lookup uses the application id and the name
                                        // "FBSDKFeatureIntegritySample". Its result replaces the
                                        // stored value.
                                        com.facebook.appevents.integrity.OooO0OO_2.OooO0OO = com.facebook.internal.o0ooOOo_2.OooO0O0("FBSDKFeatureIntegritySample", com.facebook.o0ooOOo_2.OooO0O0(), false);
                                   } catch (Throwable th12) {
                                        CrashShieldHandler.handleThrowable(th12, cls9);
                                   }
                              }
                         } catch (Throwable th13) {
                              CrashShieldHandler.handleThrowable(th13, cls8);
                         }
                    }
                    return;
               case 23:
                    Class<FeatureInitializer> cls10 = FeatureInitializer.class;
                    if (!CrashShieldHandler.isObjectCrashing(cls10)) {
                         try {
                              // compareAndSet lets initialize run at most once, even if this task
                              // is posted again.
                              if (FeatureInitializer.initialized.compareAndSet(false, true)) {
                                   FeatureInitializer.INSTANCE.initialize();
                              }
                         } catch (Throwable th14) {
                              CrashShieldHandler.handleThrowable(th14, cls10);
                         }
                    }
                    return;
               case 24:
                    /**
                     * The map holds pending rate changes for each DynamicRenderingFps key.
                     * Applying one means passing its stored amount either as given or negated.
                     */
                    ConcurrentHashMap adjustments = FpsMonitor.pendingAdjustments;
                    // getAndSet(0) both reads and resets each counter, so every check covers only
                    // the frames since the previous one.
                    float normal = FpsMonitor.normalFrames.getAndSet(0);
                    float slow = FpsMonitor.slowFrames.getAndSet(0);
                    float frozen = FpsMonitor.frozenFrames.getAndSet(0);
                    /**
                     * The three counters are converted to float, so the ratios below are
                     * fractions, not integer quotients.
                     */
                    float total = normal + slow + frozen;
                    /**
                     * With no frames in the window, no ratio is computed and the pending
                     * adjustments are kept for the next check. The check still reposts itself
                     * after 2000 ms.
                     */
                    if (total > 0.0F) {
                         float normalRatio = normal / total;
                         // Lower the rates when too many frames were slow or frozen, raise them when nearly all were on time.
                         if (!(slow / total > 0.25F) && !(frozen / total > 0.1F)) {
                              // Amounts are applied as stored only when more than 98% of the
                              // frames were normal. Between the two limits, nothing changes.
                              if (normalRatio > 0.98F) {
                                   for (Map.Entry entry : (Set<Map.Entry>) adjustments.entrySet()) {
                                        FpsMonitor.adjust((DynamicRenderingFps) entry.getKey(), ((Number) entry.getValue()).intValue());
                                   }
                              }
                         } else {
                              for (Map.Entry entry : (Set<Map.Entry>) adjustments.entrySet()) {
                                   FpsMonitor.adjust((DynamicRenderingFps) entry.getKey(), -((Number) entry.getValue()).intValue());
                              }
                         }
                         // Pending adjustments are discarded after every window that had frames,
                         // whether or not any were applied.
                         adjustments.clear();
                    }
                    ((Handler) FpsMonitor.handler.getValue()).postDelayed(FpsMonitor.fpsCheckTask, 2000L);
                    return;
               case 25:
                    // Entries last used more than 10000 ms ago count as stale.
                    Date cutoff = new Date(System.currentTimeMillis() - 10000L);
                    /**
                     * The cleanup reposts itself every 10000 ms, however many entries it removes.
                     */
                    ConcurrentHashMap concurrentHashMap = AnimationCache.entries;
                    // Holding the map's lock makes the scan and the removals one step for other
                    // code that locks the same map.
                    synchronized (concurrentHashMap) {
                         // Stale entries are collected into a separate map first, so the live map
                         // is not changed while its entry set is being read.
                         LinkedHashMap linkedHashMap = new LinkedHashMap();
                         for (Map.Entry entry2 : (Set<Map.Entry>) AnimationCache.entries.entrySet()) {
                              // Only entries strictly older than the cutoff are collected.
                              // Example: at time 50000 the cutoff is 40000, so an entry last used
                              // at 35000 is removed and one used at 45000 stays.
                              if (((CacheEntry) entry2.getValue()).lastUsed.compareTo(cutoff) < 0) {
                                   linkedHashMap.put(entry2.getKey(), entry2.getValue());
                              }
                         }
                         // Each stale entry has its frames cleared and is then removed from the
                         // cache.
                         for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                              ((CacheEntry) entry3.getValue()).frames.clear();
                              // Removal is by key after the frames are cleared. The cleared entry
                              // object is no longer reachable from the cache.
                              AnimationCache.entries.remove(entry3.getKey());
                         }
                    }
                    ((Handler) FpsMonitor.handler.getValue()).postDelayed(FpsMonitor.cacheCleanupTask, 10000L);
                    return;
               case 26:
                    /**
                     * Only reads the receiver's static value into a local. Nothing else is done
                     * with it.
                     */
                    int i = AlarmManagerSchedulerBroadcastReceiver.OooO00o;
                    return;
}
