/*
 * Runs one of several pieces of measurement work on demand: run() switches on the task code fixed
 * at construction and reads its inputs from two untyped public slots, casting them to whatever the
 * chosen branch needs. Task codes 0 to 11 each have a branch, and any other code, including the 12
 * set by the controller constructor, takes the default branch that queues a runnable on the
 * controller. The largest branch, code 2, is the one-time startup of the measurement component: it
 * builds its parts, derives the app identity, applies default consent and prepares uploading. The
 * other branches handle referrer lookup, consent and DMA settings, session id callbacks, screen
 * reporting, interceptors and service disconnects.
 */
package com.google.android.gms.measurement.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import app.belvedor.Preconditions;

import com.google.android.gms.internal.measurement.oO00OOO;
import com.google.android.gms.internal.measurement.oO0o0000;
import com.google.android.gms.internal.measurement.oOO00;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzps;

import com.zenreno.internal.common.util.store.StoreUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import packagehelpers.InstallerChecks;
import packagehelpers.PackageManagerWrappers;

import tasks.ServiceCallTask;

/**
 * Instances only carry data: the constructors fill fields and all work happens in run(), so a
 * caller must put objects of the types the chosen branch casts to in the right slots, or run()
 * fails with ClassCastException.
 */
public final class Oooo0_2 implements Runnable {

    /**
     * Argument slot. The generic constructor stores its third parameter here, while the
     * two-argument constructors store the referrer service or the controller; cases 4, 5 and 6
     * read their frontend or callback from this slot rather than from ooOO, so what it holds
     * depends entirely on the task code.
     */
    public Object o0OoOo0;

    /**
     * Target slot, filled from the generic constructor's second parameter; most branches cast it
     * to the component the work runs against, but case 4 reads a List from it and case 5 the new
     * String value.
     */
    public Object ooOO;

    // Selects which task run() performs.
    public final int Ooooooo;

    /**
     * The order is crossed: target goes to ooOO and argument to o0OoOo0, and each branch of run()
     * decides which slot holds what, so callers must match the layout of the branch selected by
     * task.
     */
    public Oooo0_2(int task, Object target, Object argument) {
        Ooooooo = task;
        o0OoOo0 = argument;
        ooOO = target;
    }

    /**
     * Fixes the task code to 1 and places the request in ooOO and the referrer service in o0OoOo0,
     * which is where case 1 reads them.
     */
    public Oooo0_2(o000O00O_2 request, zzbz referrerService, o000O00O_2 original) {
        Ooooooo = 1;
        this.o0OoOo0 = referrerService;
        this.ooOO = request;
    }

    /**
     * Sets only the task code; both slots stay null until a caller assigns them through the public
     * fields, which any branch that casts a slot needs before run().
     */
    public Oooo0_2(int task) {
        Ooooooo = task;
    }

    /**
     * Uses task code 12, for which the switch has no case, so run() takes the default branch and
     * appends the runnable to the controller's pending list.
     */
    public Oooo0_2(o0oO0O0o_2 controller, Runnable runnable) {
        Ooooooo = 12;
        this.o0OoOo0 = controller;
        this.ooOO = runnable;
    }

    @Override
    public final void run() {
        // Dispatch is on the final task code, so an instance performs the same branch each time
        // run() is called; every branch ends in return or throw, so none falls through into the
        // next.
        switch (Ooooooo) {
            case 0:
                {
                    ((zzil) this.o0OoOo0).zzd();
                    // Case 0 first calls zzd() on the target, then either hands this same runnable
                    // back through OooO0o0().OooOOOO() when o00000_2.OooO00o() reports true, or
                    // does the reset inline; a resubmitted instance runs this branch again from
                    // the top, zzd() included.
                    if (o00000_2.OooO00o()) {
                        ((zzil) this.o0OoOo0).OooO0o0().OooOOOO(this);
                    } else {
                        // The stored value is read before it is cleared, because the next line
                        // zeroes it; OooO0OO() is called only when it was non-zero. Example: a
                        // stored 5000 becomes 0 and triggers OooO0OO(), while a stored 0 leaves
                        // nothing to do, so a second run after the reset does no further work.
                        boolean wasScheduled = ((o000oOoO_2) this.ooOO).OooO0OO != 0L;
                        ((o000oOoO_2) this.ooOO).OooO0OO = 0L;
                        if (wasScheduled) {
                            ((o000oOoO_2) this.ooOO).OooO0OO();
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Case 1 asks the referrer service about request.OooO00o, passed as
                    // package_name in a Bundle; a null reply and any Exception are only logged,
                    // and the reply itself is not kept.
                    o000O00O_2 request = (o000O00O_2) this.ooOO;
                    o00oOoo_2 connection = request.OooO0O0;
                    String packageName = request.OooO00o;
                    zzbz referrerService = (zzbz) this.o0OoOo0;
                    o00O0000_2 scion = connection.OooO0O0;
                    o000OO00_2 scheduler = scion.OooOO0;
                    o0000oo_2 logger = scion.OooO;
                    // The static o00O0000_2.OooO0o is applied to a component before it is used,
                    // and the same pairing appears before logger calls throughout run(); here it
                    // precedes scheduler.OooO0o().
                    o00O0000_2.OooO0o(scheduler);
                    scheduler.OooO0o();
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", packageName);
                    try {
                        if (referrerService.OooO0oo(bundle) == null) {
                            o00O0000_2.OooO0o(logger);
                            logger.OooO0o.OooO0O0("Install Referrer Service returned a null response");
                        }
                    } catch (Exception e) {
                        o00O0000_2.OooO0o(logger);
                        logger.OooO0o.OooO00o(e.getMessage(), "Exception occurred while retrieving the Install Referrer");
                    }
                    // The scheduler is fetched from the scion again and the same two calls
                    // repeated after the service call.
                    o000OO00_2 schedulerAfter = scion.OooOO0;
                    o00O0000_2.OooO0o(schedulerAfter);
                    schedulerAfter.OooO0o();
                    // Reached on every path through case 1, successful reply included, so running
                    // this task ends in an IllegalStateException that the caller of run() has to
                    // expect.
                    throw new IllegalStateException("Unexpected call on client side");
                }
            case 2:
                {
                    // Case 2 starts the scion held in ooOO using the init parameters in o0OoOo0.
                    // It installs new o00Ooo_2, o00000OO_2, o0000_2 and o0oOO_2 objects on the
                    // scion in that order, then sets up utils, prefs and app identity in a nested
                    // chain where each step runs only if its object was not yet initialized.
                    o00O0000_2 scion = (o00O0000_2) this.ooOO;
                    OooOO0_2 config = scion.OooO0oO;
                    o000Oo0_2 prefs = scion.OooO0oo;
                    o00O0O0O_2 initParams = (o00O0O0O_2) this.o0OoOo0;
                    o000OO00_2 scheduler = scion.OooOO0;
                    // Components bump this shared counter when they finish setting up (utils,
                    // prefs and identity do so below), and the total is compared with
                    // scion.OooOooo after identity is done; a shortfall is only logged as 'Not all
                    // components initialized' and startup continues.
                    AtomicInteger initializedComponents = scion.Oooo00O;
                    o0000oo_2 logger = scion.OooO;
                    o00O0000_2.OooO0o(scheduler);
                    scheduler.OooO0o();
                    o00Ooo_2 preInitComponent = new o00Ooo_2(scion);
                    preInitComponent.OooO0oo();
                    scion.OooOo0O = preInitComponent;
                    long initVersion = initParams.OooO0o;
                    o00000OO_2 identity = new o00000OO_2(scion);
                    // OooOOOO, OooOOOo and OooO0oo (from the init parameters' OooO0o) are set
                    // before OooOO0O() is called and before the identity is published on the
                    // scion.
                    identity.OooOOOO = 0L;
                    identity.OooOOOo = null;
                    identity.OooO0oo = initVersion;
                    identity.OooOO0O();
                    // Each object is assigned to its scion field only after its own setup call has
                    // run.
                    scion.OooOo0o = identity;
                    o0000_2 localStore = new o0000_2(scion);
                    localStore.OooOO0O();
                    scion.OooOo00 = localStore;
                    o0oOO_2 serviceClient = new o0oOO_2(scion);
                    serviceClient.OooOO0O();
                    scion.OooOo0 = serviceClient;
                    o0O0o000 utils = scion.OooOO0o;
                    // The three nested checks of utils.OooO0O0, prefs.OooO0O0 and
                    // appIdentity.OooO0O0 guard the rest of startup; if any is already true, only
                    // the matching 'Can't initialize twice' call runs and nothing after it in this
                    // branch happens.
                    if (!utils.OooO0O0) {
                        utils.OooO0o();
                        // A zero random id is drawn once more from SecureRandom; if the second
                        // draw is also zero a warning is logged and zero is stored anyway.
                        // Example: draws of 0 then 42 store 42.
                        Random random = new SecureRandom();
                        long randomId = random.nextLong();
                        if (randomId == 0L) {
                            randomId = random.nextLong();
                            if (randomId == 0L) {
                                utils.OooO0OO().OooO.OooO0O0("Utils falling back to Random for random id");
                            }
                        }
                        utils.OooO0Oo.set(randomId);
                        // The counter is incremented before the flag is set, the same order used
                        // for prefs and identity below.
                        utils.OooO00o.Oooo00O.incrementAndGet();
                        utils.OooO0O0 = true;
                        if (!prefs.OooO0O0) {
                            // Mode 0 opens the preferences file private to the app; the handle is
                            // kept in prefs.OooO0OO, which the deferred_analytics_collection check
                            // near the end reads directly.
                            prefs.OooO0OO = prefs.OooO00o.OooO00o.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
                            // The earlier has_been_opened value is copied to prefs.OooOOoo before
                            // the key is set to true, so OooOOoo is false only on a start where
                            // the key had never been written; apply() writes in the background.
                            boolean hasBeenOpened = prefs.OooO0OO.getBoolean("has_been_opened", false);
                            prefs.OooOOoo = hasBeenOpened;
                            if (!hasBeenOpened) {
                                SharedPreferences.Editor openedEditor = prefs.OooO0OO.edit();
                                openedEditor.putBoolean("has_been_opened", true);
                                openedEditor.apply();
                            }
                            // The delay from oo0o0Oo_2.OooO0Oo is clamped at zero, so a configured
                            // -500 becomes 0 before it is given to the new o0O00oO0_2.
                            long throttleDelay = Math.max(0L, ((Long) oo0o0Oo_2.OooO0Oo.OooO00o(null)).longValue());
                            prefs.OooO0o = new o0O00oO0_2(prefs, throttleDelay);
                            prefs.OooO00o.Oooo00O.incrementAndGet();
                            prefs.OooO0O0 = true;
                            o00000OO_2 appIdentity = scion.OooOo0o;
                            boolean identityInitialized = appIdentity.OooO0O0;
                            o00O0000_2 owner = appIdentity.OooO00o;
                            // App identity is derived here: package name, installer, version name
                            // and code, ids from string resources, the event safelist and the
                            // instant-app flag, all read through the owner's Context and
                            // PackageManager.
                            if (!identityInitialized) {
                                Context context = owner.OooO00o;
                                String resourcePackage = owner.OooOOoo;
                                String originAppId = owner.OooO0O0;
                                String packageName = context.getPackageName();
                                Context appContext = owner.OooO00o;
                                PackageManager packageManager = appContext.getPackageManager();
                                String defaultAppId = "";
                                String installerPackage = "unknown";
                                String versionName = "Unknown";
                                // These defaults remain when PackageManager is null or the lookups
                                // fail; Integer.MIN_VALUE marks a version code that could not be
                                // read.
                                int versionCode = Integer.MIN_VALUE;
                                if (packageManager == null) {
                                    appIdentity.OooO0OO().OooO0o
                                            .OooO00o(o0000oo_2.OooOO0(packageName),
                                            "PackageManager is null, app identity information might be inaccurate. appId");
                                } else {
                                    // If getInstallerPackageName throws, the assignment never
                                    // happens and installerPackage keeps its default 'unknown'.
                                    try {
                                        installerPackage = packageManager.getInstallerPackageName(packageName);
                                    } catch (IllegalArgumentException e) {
                                        appIdentity.OooO0OO().OooO0o
                                                .OooO00o(o0000oo_2.OooOO0(packageName),
                                                "Error retrieving app installer package name. appId");
                                    }
                                    // A null installer is recorded as manual_install and the
                                    // single package name compared next is recorded as an empty
                                    // string; any other installer name is stored as returned.
                                    if (installerPackage == null) {
                                        installerPackage = "manual_install";
                                    } else if ("com.android.vending".equals(installerPackage)) {
                                        installerPackage = "";
                                    }
                                    String appName = "Unknown";
                                    try {
                                        // The label feeds only the error message, with an empty
                                        // label giving 'Unknown'; when getPackageInfo throws,
                                        // version name and code keep their defaults.
                                        PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
                                        if (packageInfo != null) {
                                            CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                                            appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                                            versionName = packageInfo.versionName;
                                            versionCode = packageInfo.versionCode;
                                        }
                                    } catch (PackageManager.NameNotFoundException e) {
                                        appIdentity.OooO0OO().OooO0o
                                                .OooO0OO("Error retrieving package info. appId, appName",
                                                o0000oo_2.OooOO0(packageName), appName);
                                    }
                                }
                                // These fields are set whether or not PackageManager was
                                // available, so the identity carries either real values or the
                                // defaults above.
                                appIdentity.OooO0OO = packageName;
                                appIdentity.OooO0o = installerPackage;
                                appIdentity.OooO0Oo = versionName;
                                appIdentity.OooO0o0 = versionCode;
                                appIdentity.OooO0oO = 0L;
                                // The origin id is adopted only when it is non-empty and the
                                // owner's OooO0OO equals 'am'; otherwise OooOOO0 stays empty
                                // unless an admob_app_id resource is found below.
                                boolean useOriginAppId = !TextUtils.isEmpty(originAppId) && "am".equals(owner.OooO0OO);
                                int collectionState = owner.OooO();
                                // Only state 0 counts as enabled; every other state just logs its
                                // reason at one of the logger levels, and a value outside 0 to 8
                                // logs both a generic disabled message and an invalid-state error.
                                switch (collectionState) {
                                    case 0:
                                        appIdentity.OooO0OO().OooOOO.OooO0O0("App measurement collection enabled");
                                        break;
                                    case 1:
                                        appIdentity.OooO0OO().OooOO0o.OooO0O0("App measurement deactivated via the manifest");
                                        break;
                                    case 2:
                                        appIdentity.OooO0OO().OooOOO
                                                .OooO0O0("App measurement deactivated via the init parameters");
                                        break;
                                    case 3:
                                        appIdentity.OooO0OO().OooOO0o
                                                .OooO0O0("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                                        break;
                                    case 4:
                                        appIdentity.OooO0OO().OooOO0o.OooO0O0("App measurement disabled via the manifest");
                                        break;
                                    case 5:
                                        appIdentity.OooO0OO().OooOOO
                                                .OooO0O0("App measurement disabled via the init parameters");
                                        break;
                                    case 6:
                                        appIdentity.OooO0OO().OooOO0O
                                                .OooO0O0("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                                        break;
                                    case 7:
                                        appIdentity.OooO0OO().OooOO0o
                                                .OooO0O0("App measurement disabled via the global data collection setting");
                                        break;
                                    case 8:
                                        appIdentity.OooO0OO().OooOO0o
                                                .OooO0O0("App measurement disabled due to denied storage consent");
                                        break;
                                    default:
                                        appIdentity.OooO0OO().OooOO0o.OooO0O0("App measurement disabled");
                                        appIdentity.OooO0OO().OooO0oO.OooO0O0("Invalid scion state in identity");
                                        break;
                                }
                                boolean collectionEnabled = collectionState == 0;
                                appIdentity.OooOO0o = "";
                                appIdentity.OooOOO0 = "";
                                if (useOriginAppId) {
                                    appIdentity.OooOOO0 = originAppId;
                                }
                                try {
                                    Resources resources = appContext.getResources();
                                    // getIdentifier returns 0 when no google_app_id string exists
                                    // in the chosen package (resourcePackage if non-empty,
                                    // otherwise o00O0O0_2.OooO0O0(appContext)), and that case
                                    // yields null just as a NotFoundException does.
                                    int googleAppIdRes = resources.getIdentifier("google_app_id", "string",
                                            !TextUtils.isEmpty(resourcePackage) ? resourcePackage : o00O0O0_2.OooO0O0(appContext));
                                    String googleAppId;
                                    if (googleAppIdRes != 0) {
                                        try {
                                            googleAppId = resources.getString(googleAppIdRes);
                                        } catch (Resources.NotFoundException e) {
                                            googleAppId = null;
                                        }
                                    } else {
                                        googleAppId = null;
                                    }
                                    appIdentity.OooOO0o = !TextUtils.isEmpty(googleAppId) ? googleAppId : defaultAppId;
                                    // admob_app_id is looked up only when a google_app_id was
                                    // found, and its result, null included, replaces whatever
                                    // OooOOO0 held, so an adopted origin id is overwritten.
                                    // Example: google_app_id found and no admob_app_id resource
                                    // leaves OooOOO0 null.
                                    if (!TextUtils.isEmpty(googleAppId)) {
                                        Resources admobResources = appContext.getResources();
                                        int admobAppIdRes = admobResources.getIdentifier("admob_app_id", "string",
                                                !TextUtils.isEmpty(resourcePackage) ? resourcePackage : o00O0O0_2.OooO0O0(appContext));
                                        String admobAppId;
                                        if (admobAppIdRes != 0) {
                                            try {
                                                admobAppId = admobResources.getString(admobAppIdRes);
                                            } catch (Resources.NotFoundException e) {
                                                admobAppId = null;
                                            }
                                        } else {
                                            admobAppId = null;
                                        }
                                        appIdentity.OooOOO0 = admobAppId;
                                    }
                                    // The logged id is OooOO0o, or OooOOO0 when OooOO0o is empty.
                                    if (collectionEnabled) {
                                        appIdentity.OooO0OO().OooOOO
                                                .OooO0OO("App measurement enabled for app package, google app id",
                                                appIdentity.OooO0OO,
                                                TextUtils.isEmpty(appIdentity.OooOO0o) ? appIdentity.OooOOO0 : appIdentity.OooOO0o);
                                    }
                                } catch (IllegalStateException e) {
                                    appIdentity.OooO0OO().OooO0o
                                            .OooO0OO("Fetching Google App Id failed with exception. appId",
                                            o0000oo_2.OooOO0(packageName), e);
                                }
                                // The safelist starts as null and is replaced only through the
                                // checks below.
                                appIdentity.OooO = null;
                                OooOO0_2 ownerConfig = owner.OooO0oO;
                                ownerConfig.getClass();
                                Preconditions.checkNotEmpty("analytics.safelisted_events");
                                BaseBundle metadata = ownerConfig.OooOo0O();
                                Integer safelistResId;
                                // The safelist is named indirectly: the metadata bundle holds an
                                // int resource id under analytics.safelisted_events, and the
                                // string array with that id is the list; a null bundle, a missing
                                // key or a missing array each give a null list.
                                if (metadata == null) {
                                    ownerConfig.OooO0OO().OooO0o.OooO0O0("Failed to load metadata: Metadata bundle is null");
                                    safelistResId = null;
                                } else if (metadata.containsKey("analytics.safelisted_events")) {
                                    safelistResId = metadata.getInt("analytics.safelisted_events");
                                } else {
                                    safelistResId = null;
                                }
                                List safelist;
                                if (safelistResId != null) {
                                    try {
                                        String[] stringArray = ownerConfig.OooO00o.OooO00o.getResources()
                                                .getStringArray(safelistResId);
                                        if (stringArray != null) {
                                            safelist = Arrays.asList(stringArray);
                                        } else {
                                            safelist = null;
                                        }
                                    } catch (Resources.NotFoundException e) {
                                        ownerConfig.OooO0OO().OooO0o
                                                .OooO00o(e,
                                                "Failed to load string array from metadata: resource not found");
                                        safelist = null;
                                    }
                                } else {
                                    safelist = null;
                                }
                                // The safelist is kept only when every entry is a valid event name.
                                safelistCheck: {
                                    // The labeled blocks give three outcomes: an empty list logs
                                    // and leaves OooO null; a name rejected by OooooO0 jumps past
                                    // the assignment, also leaving null; a null list, or one whose
                                    // names all pass, reaches the assignment. Example: for [a, b]
                                    // with b rejected, iteration stops at b and nothing is stored.
                                    safelistAccepted: {
                                        if (safelist != null) {
                                            if (safelist.isEmpty()) {
                                                appIdentity.OooO0OO().OooOO0O
                                                        .OooO0O0("Safelisted event list is empty. Ignoring");
                                                break safelistCheck;
                                            }
                                            Iterator iterator = safelist.iterator();
                                            String eventName;
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break safelistAccepted;
                                                }
                                                eventName = (String) iterator.next();
                                            } while (appIdentity.OooO0Oo().OooooO0("safelisted event", eventName));
                                            break safelistCheck;
                                        }
                                    }
                                    appIdentity.OooO = safelist;
                                }
                                // Instant-app status is stored as 1 or 0, and as 0 when no
                                // PackageManager was available.
                                if (packageManager != null) {
                                    appIdentity.OooOO0O = InstallerChecks.isInstantApp(appContext) ? 1 : 0;
                                } else {
                                    appIdentity.OooOO0O = 0;
                                }
                                // Identity is counted and flagged initialized only after every
                                // field above is filled.
                                owner.Oooo00O.incrementAndGet();
                                appIdentity.OooO0O0 = true;
                                o00O0000_2.OooO0o(logger);
                                o0000O0O_2 infoLog = logger.OooOO0o;
                                infoLog.OooO00o(95001L, "App measurement initialized, version");
                                o00O0000_2.OooO0o(logger);
                                infoLog.OooO0O0("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                                // identity is the same object installed on the scion earlier; its
                                // OooOOO0() value is the package named in the debug hint, which is
                                // shown only when scion.OooO0O0 is empty, and utils.Oooooo decides
                                // which of the two hints applies.
                                String debugPackage = identity.OooOOO0();
                                if (TextUtils.isEmpty(scion.OooO0O0)) {
                                    if (utils.Oooooo(debugPackage, config.OooO0OO)) {
                                        o00O0000_2.OooO0o(logger);
                                        infoLog.OooO0O0("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                                    } else {
                                        o00O0000_2.OooO0o(logger);
                                        infoLog.OooO0O0("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                                + debugPackage);
                                    }
                                }
                                o00O0000_2.OooO0o(logger);
                                logger.OooOOO0.OooO0O0("Debug-level message logging enabled");
                                if (scion.OooOooo != initializedComponents.get()) {
                                    o00O0000_2.OooO0o(logger);
                                    logger.OooO0o.OooO0OO("Not all components initialized", scion.OooOooo,
                                            initializedComponents.get());
                                }
                                // Set once the components are up; the remaining steps configure
                                // behavior on top of them using the init data, start time,
                                // frontend and scheduler captured here.
                                scion.OooOo = true;
                                com.google.android.gms.internal.measurement.o0000O_2 initData = initParams.OooO0oO;
                                Context scionContext = scion.OooO00o;
                                long initTime = scion.Oooo00o;
                                oo0o0O0_2 frontend = scion.OooOOOo;
                                o00O0000_2.OooO0o(scheduler);
                                scheduler.OooO0o();
                                oO0o0000.OooO00o();
                                // The TRIGGERS_AVAILABLE receiver is registered only when the
                                // o0O0O00 flag is on and utils.o00O0O() equals 1; the same two
                                // conditions gate the thread started near the end of startup.
                                if (config.OooOOo0(null, oo0o0Oo_2.o0O0O00)) {
                                    o00O0000_2.OooO0Oo(utils);
                                    utils.OooO0o();
                                    if (utils.o00O0O() == 1L) {
                                        o00O0000_2 receiverOwner = utils.OooO00o;
                                        utils.OooO0o();
                                        IntentFilter filter = new IntentFilter();
                                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                                        zzo receiver = new zzo(receiverOwner);
                                        StoreUtils.registerReceiver(receiverOwner.OooO00o, receiver,
                                                filter);
                                        utils.OooO0OO().OooOOO0.OooO0O0("Registered app receiver");
                                    }
                                }
                                o00O0000_2.OooO0Oo(prefs);
                                coil.disk.OooO00o_2 rolloutsPref = prefs.OooOo0o;
                                coil.disk.OooO00o_2 instanceIdPref = prefs.OooO0oo;
                                o000O00_2 firstOpenTime = prefs.OooO0oO;
                                // The consent already stored in prefs and its source number are
                                // read first; the source decides below whether a default may
                                // replace it.
                                o00O0O00_2 storedConsent = prefs.OooOOo0();
                                int storedConsentSource = storedConsent.OooO0O0;
                                oO00OOO.OooO00o();
                                o00000O consentFlag = oo0o0Oo_2.o000OO;
                                boolean useConsentStates = config.OooOOo0(null, consentFlag);
                                o00O0O00_2 defaultConsent;
                                // Default storage consent: manifest metadata first, then the init bundle.
                                if (useConsentStates) {
                                    // With the consent-state flag each metadata value is a zziq
                                    // where UNINITIALIZED means not set; the Boolean branch below
                                    // uses null for that. The metadata default, tagged with source
                                    // -10, is used only if at least one of the two values is set
                                    // and prefs.OooOO0O(-10) accepts that source.
                                    zziq adStorage = config.OooOOO("google_analytics_default_allow_ad_storage");
                                    zziq analyticsStorage = config.OooOOO("google_analytics_default_allow_analytics_storage");
                                    zziq uninitialized = zziq.UNINITIALIZED;
                                    // Example: ad storage set and analytics storage UNINITIALIZED
                                    // still builds a map with both entries, the UNINITIALIZED one
                                    // included.
                                    if ((adStorage != uninitialized || analyticsStorage != uninitialized) && prefs.OooOO0O(-10)) {
                                        EnumMap consentMap = new EnumMap<>(zzin$zza.class);
                                        consentMap.put(zzin$zza.AD_STORAGE, adStorage);
                                        consentMap.put(zzin$zza.ANALYTICS_STORAGE, analyticsStorage);
                                        defaultConsent = new o00O0O00_2(consentMap, -10);
                                    } else if (!TextUtils.isEmpty(scion.OooOO0o().OooOOO())
                                            && (storedConsentSource == 0 || storedConsentSource == 30 || storedConsentSource == 10
                                            || storedConsentSource == 30 || storedConsentSource == 30 || storedConsentSource == 40)) {
                                        // Reached when an app id exists and the stored source is
                                        // one of the listed values: an all-null consent tagged -10
                                        // goes straight to the frontend and defaultConsent stays
                                        // null, so the stored consent is applied after it.
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.OooOOoo(new o00O0O00_2(null, null, -10), initTime, false);
                                        defaultConsent = null;
                                    } else {
                                        Bundle consentBundle;
                                        // The init-bundle default, tagged 30, is taken only when
                                        // there is no app id, the init data carries a consent
                                        // bundle, prefs accepts source 30 and the parsed consent's
                                        // OooOOo() is true; the assignment inside the condition
                                        // runs only if the earlier tests pass, and any failure
                                        // leaves defaultConsent null.
                                        if (!TextUtils.isEmpty(scion.OooOO0o().OooOOO()) || initData == null
                                                || (consentBundle = initData.o00o0O) == null || !prefs.OooOO0O(30)
                                                || !(defaultConsent = o00O0O00_2.OooO0O0(30, consentBundle)).OooOOo()) {
                                            defaultConsent = null;
                                        }
                                    }
                                } else {
                                    // Same decision order as the branch above, with nullable
                                    // Booleans in place of zziq values.
                                    Boolean allowAdStorage = config.OooOOOo("google_analytics_default_allow_ad_storage");
                                    Boolean allowAnalyticsStorage = config.OooOOOo("google_analytics_default_allow_analytics_storage");
                                    if ((allowAdStorage != null || allowAnalyticsStorage != null) && prefs.OooOO0O(-10)) {
                                        defaultConsent = new o00O0O00_2(allowAdStorage, allowAnalyticsStorage, -10);
                                    } else if (!TextUtils.isEmpty(scion.OooOO0o().OooOOO())
                                            && (storedConsentSource == 0 || storedConsentSource == 30 || storedConsentSource == 10
                                            || storedConsentSource == 30 || storedConsentSource == 30 || storedConsentSource == 40)) {
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.OooOOoo(new o00O0O00_2(null, null, -10), initTime, false);
                                        defaultConsent = null;
                                    } else {
                                        Bundle consentBundle;
                                        if (!TextUtils.isEmpty(scion.OooOO0o().OooOOO()) || initData == null
                                                || (consentBundle = initData.o00o0O) == null || !prefs.OooOO0O(30)
                                                || !(defaultConsent = o00O0O00_2.OooO0O0(30, consentBundle)).OooOOo()) {
                                            defaultConsent = null;
                                        }
                                    }
                                }
                                // A chosen default is pushed with the o0000OO flag as third
                                // argument; with no default, the stored consent is what OooOOo
                                // receives next.
                                if (defaultConsent != null) {
                                    o00O0000_2.OooO0O0(frontend);
                                    frontend.OooOOoo(defaultConsent, initTime, config.OooOOo0(null, oo0o0Oo_2.o0000OO));
                                } else {
                                    defaultConsent = storedConsent;
                                }
                                o00O0000_2.OooO0O0(frontend);
                                frontend.OooOOo(defaultConsent);
                                prefs.OooO0o();
                                // The stored DMA settings' source number, parsed from
                                // dma_consent_settings, is what each DMA default below is checked
                                // against.
                                int dmaSource = o00O0O.OooO0O0(prefs.OooOOOO().getString("dma_consent_settings", null)).OooO00o;
                                oO00OOO.OooO00o();
                                // Default DMA consent: manifest metadata first, then the init bundle.
                                dmaDefaults: {
                                    // Each metadata path sends ad_user_data tagged -10 only when
                                    // o00O0O00_2.OooO0oo(-10, dmaSource) allows it and then leaves
                                    // the block; otherwise control falls to the app-id and
                                    // init-bundle checks after it.
                                    if (config.OooOOo0(null, consentFlag)) {
                                        zziq adUserData = config.OooOOO("google_analytics_default_allow_ad_user_data");
                                        if (adUserData != zziq.UNINITIALIZED && o00O0O00_2.OooO0oo(-10, dmaSource)) {
                                            o00O0000_2.OooO0O0(frontend);
                                            EnumMap consentMap = new EnumMap<>(zzin$zza.class);
                                            consentMap.put(zzin$zza.AD_USER_DATA, adUserData);
                                            frontend.OooOOo0(new o00O0O(consentMap, -10, null, null),
                                                    config.OooOOo0(null, oo0o0Oo_2.o0000OO));
                                            break dmaDefaults;
                                        }
                                    } else {
                                        Boolean allowAdUserData = config.OooOOOo("google_analytics_default_allow_ad_user_data");
                                        if (allowAdUserData != null && o00O0O00_2.OooO0oo(-10, dmaSource)) {
                                            o00O0000_2.OooO0O0(frontend);
                                            frontend.OooOOo0(new o00O0O(allowAdUserData, -10, null, null),
                                                    config.OooOOo0(null, oo0o0Oo_2.o0000OO));
                                            break dmaDefaults;
                                        }
                                    }
                                    // With an app id and a stored DMA source of 0 or 30, an
                                    // all-null DMA consent tagged -10 is sent and the init bundle
                                    // is not consulted.
                                    if (!TextUtils.isEmpty(scion.OooOO0o().OooOOO()) && (dmaSource == 0 || dmaSource == 30)) {
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.OooOOo0(new o00O0O((Boolean) null, -10, (Boolean) null, (String) null),
                                                config.OooOOo0(null, oo0o0Oo_2.o0000OO));
                                    } else {
                                        bundleDmaConsent: {
                                            // Without an app id, the init bundle's DMA consent,
                                            // tagged 30, is sent only if o00O0O00_2.OooO0oo(30,
                                            // dmaSource) allows it and at least one of its values
                                            // is set.
                                            if (TextUtils.isEmpty(scion.OooOO0o().OooOOO()) && initData != null) {
                                                Bundle consentBundle = initData.o00o0O;
                                                if (consentBundle != null && o00O0O00_2.OooO0oo(30, dmaSource)) {
                                                    o00O0O dmaConsent = o00O0O.OooO00o(30, consentBundle);
                                                    Iterator iterator = dmaConsent.OooO0o0.values().iterator();
                                                    // The loop skips UNINITIALIZED values and leaves the
                                                    // block when they run out, so the consent is sent as
                                                    // soon as one set value is found. Example: all
                                                    // values UNINITIALIZED sends nothing.
                                                    do {
                                                        if (!iterator.hasNext()) {
                                                            break bundleDmaConsent;
                                                        }
                                                    } while ((zziq) iterator.next() == zziq.UNINITIALIZED);
                                                    o00O0000_2.OooO0O0(frontend);
                                                    frontend.OooOOo0(dmaConsent, config.OooOOo0(null, oo0o0Oo_2.o0000OO));
                                                }
                                            }
                                        }
                                        // Whatever the DMA outcome, allow_personalized_ads from
                                        // the init bundle is passed to frontend.OooOoO with the
                                        // init data's o00Oo0 when there is no app id and
                                        // prefs.OooOOO holds no value; when o00O0O.OooO0OO finds
                                        // nothing in the bundle, nothing is passed.
                                        if (TextUtils.isEmpty(scion.OooOO0o().OooOOO()) && initData != null) {
                                            Bundle consentBundle = initData.o00o0O;
                                            if (consentBundle != null && prefs.OooOOO.OooOOO0() == null) {
                                                Boolean allowPersonalizedAds = o00O0O.OooO0OO(consentBundle);
                                                if (allowPersonalizedAds != null) {
                                                    o00O0000_2.OooO0O0(frontend);
                                                    frontend.OooOoO(initData.o00Oo0, "allow_personalized_ads", allowPersonalizedAds.toString(),
                                                            false);
                                                }
                                            }
                                        }
                                    }
                                }
                                ((zzps) oOO00.o0OoOo0.get()).getClass();
                                // TCF handling needs the o0000oO flag; a missing
                                // google_analytics_tcf_data_enabled value counts as enabled, so
                                // only an explicit false turns it off.
                                if (config.OooOOo0(null, oo0o0Oo_2.o0000oO)) {
                                    Boolean tcfEnabled = config.OooOOOo("google_analytics_tcf_data_enabled");
                                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                                        o00O0000_2.OooO0o(logger);
                                        logger.OooOOO0.OooO0O0("TCF client enabled.");
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.OooO0o();
                                        frontend.OooO0OO().OooOOO0.OooO0O0("Register tcfPrefChangeListener.");
                                        // The listener and its o00OO0O0_2 companion are created
                                        // only when none exists yet, but registration on
                                        // frontend.OooO0O0().OooOOO() happens either way, before
                                        // Oooo00O() is called.
                                        if (frontend.OooOOoo == null) {
                                            o00O0000_2 listenerOwner = frontend.OooO00o;
                                            frontend.OooOo00 = new o00OO0O0_2(frontend, listenerOwner, 1);
                                            o00OO000_2 prefListener = new o00OO000_2();
                                            prefListener.OooO00o = frontend;
                                            frontend.OooOOoo = prefListener;
                                        }
                                        frontend.OooO0O0().OooOOO().registerOnSharedPreferenceChangeListener(frontend.OooOOoo);
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.Oooo00O();
                                    }
                                }
                                // The first-open time is written only when none is stored (value
                                // 0), so it keeps its first value across starts unless the app-id
                                // reset below rewrites it.
                                if (firstOpenTime.OooO00o() == 0L) {
                                    o00O0000_2.OooO0o(logger);
                                    logger.OooOOO.OooO00o(initTime, "Persisting first open");
                                    firstOpenTime.OooO0O0(initTime);
                                }
                                o00O0000_2.OooO0O0(frontend);
                                o00oOoo_2 referrer = frontend.OooOOOo;
                                // The referrer preference is cleared with OooOOO(null) only when
                                // both referrer.OooO0OO() and referrer.OooO0Oo() hold.
                                if (referrer.OooO0OO() && referrer.OooO0Oo()) {
                                    o000Oo0_2 referrerPrefs = referrer.OooO0O0.OooO0oo;
                                    o00O0000_2.OooO0Oo(referrerPrefs);
                                    referrerPrefs.OooOo.OooOOO(null);
                                }
                                uploadSetup: {
                                    // When scion.OooO0oo() is false nothing is set up for upload:
                                    // if scion.OooO0oO() is true, missing permissions and a
                                    // disabled receiver or service are logged, followed by the
                                    // 'Uploading is not possible' message; if it is false this
                                    // block does nothing.
                                    if (!scion.OooO0oo()) {
                                        if (scion.OooO0oO()) {
                                            o00O0000_2.OooO0Oo(utils);
                                            if (!utils.OoooooO("android.permission.INTERNET")) {
                                                o00O0000_2.OooO0o(logger);
                                                logger.OooO0o.OooO0O0("App is missing INTERNET permission");
                                            }
                                            if (!utils.OoooooO("android.permission.ACCESS_NETWORK_STATE")) {
                                                o00O0000_2.OooO0o(logger);
                                                logger.OooO0o.OooO0O0("App is missing ACCESS_NETWORK_STATE permission");
                                            }
                                            // The receiver and service checks are skipped for
                                            // instant apps and when config.OooOo0() is true; the
                                            // permission checks above are not.
                                            if (!PackageManagerWrappers.of(scionContext).isCallerInstantApp() && !config.OooOo0()) {
                                                if (!o0O0o000.Oooo0oO(scionContext)) {
                                                    o00O0000_2.OooO0o(logger);
                                                    logger.OooO0o.OooO0O0("AppMeasurementReceiver not registered/enabled");
                                                }
                                                if (!o0O0o000.OoooOOo(scionContext)) {
                                                    o00O0000_2.OooO0o(logger);
                                                    logger.OooO0o.OooO0O0("AppMeasurementService not registered/enabled");
                                                }
                                            }
                                            o00O0000_2.OooO0o(logger);
                                            logger.OooO0o.OooO0O0("Uploading is not possible. App measurement disabled");
                                        }
                                    } else {
                                        appIdCheck: {
                                            // With neither OooOOO() nor OooOOO0 set, the stored-id
                                            // bookkeeping is skipped; currentIdentity.OooOO0() is
                                            // called before each read of OooOOO0.
                                            if (TextUtils.isEmpty(scion.OooOO0o().OooOOO())) {
                                                o00000OO_2 currentIdentity = scion.OooOO0o();
                                                currentIdentity.OooOO0();
                                                if (TextUtils.isEmpty(currentIdentity.OooOOO0)) {
                                                    break appIdCheck;
                                                }
                                            }
                                            scion.OooOOOo();
                                            String gmpAppId = scion.OooOO0o().OooOOO();
                                            prefs.OooO0o();
                                            String storedGmpAppId = prefs.OooOOOO().getString("gmp_app_id", null);
                                            o00000OO_2 currentIdentity = scion.OooOO0o();
                                            currentIdentity.OooOO0();
                                            String admobAppId = currentIdentity.OooOOO0;
                                            prefs.OooO0o();
                                            // Reset stored state when the app ids changed.
                                            if (o0O0o000.OoooO0O(gmpAppId, storedGmpAppId, admobAppId,
                                                    prefs.OooOOOO().getString("admob_app_id", null))) {
                                                // o0O0o000.OoooO0O compares the current ids with
                                                // those stored by an earlier start; when it reports
                                                // a change, the preferences file is wiped, the
                                                // scion's stores reset, and first-open time and
                                                // instance id restarted.
                                                o00O0000_2.OooO0o(logger);
                                                logger.OooOO0o.OooO0O0("Rechecking which service to use due to a GMP App Id change");
                                                prefs.OooO0o();
                                                prefs.OooO0o();
                                                // measurement_enabled is read before the wipe and
                                                // written back after it; contains() separates an
                                                // absent key from a stored true, and an absent key
                                                // stays absent. Example: a stored false is restored
                                                // as false.
                                                Boolean measurementEnabled;
                                                if (prefs.OooOOOO().contains("measurement_enabled")) {
                                                    measurementEnabled = prefs.OooOOOO().getBoolean("measurement_enabled", true);
                                                } else {
                                                    measurementEnabled = null;
                                                }
                                                SharedPreferences.Editor resetEditor = prefs.OooOOOO().edit();
                                                // clear() removes every key in this file, the two
                                                // stored app ids included, which are written again
                                                // just below.
                                                resetEditor.clear();
                                                resetEditor.apply();
                                                if (measurementEnabled != null) {
                                                    prefs.OooO0o();
                                                    SharedPreferences.Editor restoreEditor = prefs.OooOOOO().edit();
                                                    restoreEditor.putBoolean("measurement_enabled", measurementEnabled);
                                                    restoreEditor.apply();
                                                }
                                                // After the wipe, scion.OooOOO0().OooOOOO() and the
                                                // service client's OooOOoo() and OooOOo() are
                                                // called, first-open time is set to this start's
                                                // time and the instance id is cleared.
                                                scion.OooOOO0().OooOOOO();
                                                scion.OooOo0.OooOOoo();
                                                scion.OooOo0.OooOOo();
                                                firstOpenTime.OooO0O0(initTime);
                                                instanceIdPref.OooOOO(null);
                                            }
                                            // The current ids are stored on each start that
                                            // reaches this point, so the next start compares
                                            // against them.
                                            String newGmpAppId = scion.OooOO0o().OooOOO();
                                            prefs.OooO0o();
                                            SharedPreferences.Editor appIdEditor = prefs.OooOOOO().edit();
                                            appIdEditor.putString("gmp_app_id", newGmpAppId);
                                            appIdEditor.apply();
                                            o00000OO_2 latestIdentity = scion.OooOO0o();
                                            latestIdentity.OooOO0();
                                            String newAdmobAppId = latestIdentity.OooOOO0;
                                            prefs.OooO0o();
                                            SharedPreferences.Editor admobEditor = prefs.OooOOOO().edit();
                                            admobEditor.putString("admob_app_id", newAdmobAppId);
                                            admobEditor.apply();
                                        }
                                        // Without analytics storage consent the instance id
                                        // preference is cleared, and the frontend then receives
                                        // whatever value remains.
                                        if (!prefs.OooOOo0().OooO(zzin$zza.ANALYTICS_STORAGE)) {
                                            instanceIdPref.OooOOO(null);
                                        }
                                        o00O0000_2.OooO0O0(frontend);
                                        frontend.Oooo0OO(instanceIdPref.OooOOO0());
                                        o00O0000_2.OooO0Oo(utils);
                                        boolean hasRemoteConfig = false;
                                        // Loading the class by name through the app's class loader
                                        // only tests whether it is present.
                                        try {
                                            utils.OooO00o.OooO00o.getClassLoader()
                                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                            hasRemoteConfig = true;
                                        } catch (ClassNotFoundException e) {
                                            // Remote config is not part of the app.
                                        }
                                        // Stored rollouts are dropped only when that class is
                                        // absent and the stored value is non-empty.
                                        if (!hasRemoteConfig && !TextUtils.isEmpty(rolloutsPref.OooOOO0())) {
                                            o00O0000_2.OooO0o(logger);
                                            logger.OooO.OooO0O0("Remote config removed with active feature rollouts");
                                            rolloutsPref.OooOOO(null);
                                        }
                                        // A second empty-ids check ends setup here, so with no app
                                        // id collection is not started and no service task is
                                        // queued.
                                        if (TextUtils.isEmpty(scion.OooOO0o().OooOOO())) {
                                            o00000OO_2 currentIdentity = scion.OooOO0o();
                                            currentIdentity.OooOO0();
                                            if (TextUtils.isEmpty(currentIdentity.OooOOO0)) {
                                                break uploadSetup;
                                            }
                                        }
                                        // deferred_analytics_collection is written only when the
                                        // preferences handle is null or lacks the key, and
                                        // config.OooOOOo has not set
                                        // firebase_analytics_collection_deactivated to true; the
                                        // value written is the inverse of scion.OooO0oO().
                                        // Example: collection enabled gives OooOOO0(false).
                                        boolean enabled = scion.OooO0oO();
                                        SharedPreferences preferences = prefs.OooO0OO;
                                        if (preferences == null ? true
                                                : !preferences.contains("deferred_analytics_collection")) {
                                            Boolean deactivated = config.OooOOOo("firebase_analytics_collection_deactivated");
                                            if (!(deactivated != null && deactivated.booleanValue())) {
                                                prefs.OooOOO0(!enabled);
                                            }
                                        }
                                        if (enabled) {
                                            o00O0000_2.OooO0O0(frontend);
                                            frontend.OooOooO();
                                        }
                                        // The session tracker's OooO0o0.OooO0Oo() runs, the client
                                        // gets OooOOOo with a fresh AtomicReference, and a
                                        // ServiceCallTask with code 12 carrying app metadata from
                                        // OooOoO0(false) and the Bundle from prefs.OooOoO is
                                        // handed to client.OooOOOO.
                                        o0O000Oo_2 sessionTracker = scion.OooOO0O;
                                        o00O0000_2.OooO0O0(sessionTracker);
                                        sessionTracker.OooO0o0.OooO0Oo();
                                        scion.OooOOOO().OooOOOo(new AtomicReference<>());
                                        o0oOO_2 client = scion.OooOOOO();
                                        Bundle consentParams = prefs.OooOoO.OooOOO();
                                        client.OooO0o();
                                        client.OooOO0();
                                        o0O00OOO_2 appMetadata = client.OooOoO0(false);
                                        client.OooOOOO(new ServiceCallTask(client, appMetadata, consentParams, 12, false));
                                    }
                                }
                                // Same gate as the receiver registration: with the flag on and
                                // utils.o00O0O() equal to 1, an o00O000_2 with task 0 and the
                                // frontend in its slot runs on a new Thread.
                                oO0o0000.OooO00o();
                                if (config.OooOOo0(null, oo0o0Oo_2.o0O0O00)) {
                                    o00O0000_2.OooO0Oo(utils);
                                    utils.OooO0o();
                                    if (utils.o00O0O() == 1L) {
                                        o00O0000_2.OooO0O0(frontend);
                                        o00O000_2 triggerTask = new o00O000_2(0);
                                        triggerTask.o0OoOo0 = frontend;
                                        new Thread(triggerTask).start();
                                    }
                                }
                                // Set only at the end of a first startup; a repeated run stops at
                                // a 'Can't initialize twice' call and never reaches it.
                                prefs.OooOOOo.OooO00o(true);
                            } else {
                                // Reached when app identity was already initialized; utils and
                                // prefs were set up on this pass.
                                kotlinx.coroutines.o00000O.OooOO0O("Can't initialize twice");
                            }
                        } else {
                            // Reached when prefs was already initialized; utils was set up on this
                            // pass and identity is untouched.
                            kotlinx.coroutines.o00000O.OooOO0O("Can't initialize twice");
                        }
                    } else {
                        // Reached when utils was already initialized, so nothing in the startup
                        // chain runs.
                        kotlinx.coroutines.o00000O.OooOO0O("Can't initialize twice");
                    }
                    return;
                }
            case 3:
                {
                    // Case 3 calls OoooOoO() on the controller first, looks up app metadata by the
                    // request's app id (which must be non-null) and drops the request when the
                    // lookup returns null; whether request.ooOO.zza() is null chooses between
                    // OooOOOO and Oooo0.
                    o0oO0O0o_2 controller = ((o00O000o_2) this.ooOO).OooO0o0;
                    controller.OoooOoO();
                    OooO_2 request = (OooO_2) this.o0OoOo0;
                    if (request.ooOO.zza() == null) {
                        controller.getClass();
                        String appId = request.Ooooooo;
                        Preconditions.checkNotNull(appId);
                        o0O00OOO_2 appMetadata = controller.Oooo0o0(appId);
                        if (appMetadata != null) {
                            controller.OooOOOO(request, appMetadata);
                        }
                    } else {
                        controller.getClass();
                        String appId = request.Ooooooo;
                        Preconditions.checkNotNull(appId);
                        o0O00OOO_2 appMetadata = controller.Oooo0o0(appId);
                        if (appMetadata != null) {
                            controller.Oooo0(request, appMetadata);
                        }
                    }
                    return;
                }
            case 4:
                ((oo0o0O0_2) this.o0OoOo0).OooOoo0((List) this.ooOO);
                return;
            case 5:
                {
                    oo00o_2 frontend = (oo0o0O0_2) this.o0OoOo0;
                    String newValue = (String) this.ooOO;
                    o00O0000_2 scion = frontend.OooO00o;
                    o00000OO_2 identity = scion.OooOO0o();
                    String currentValue = identity.OooOOOo;
                    // A change is detected only when an old value exists and differs; the new
                    // value is stored in every case. Example: old a and new b resets via
                    // OooOOOO(); old null and new b only stores; old a and new null also counts as
                    // a change.
                    boolean changed = currentValue != null && !currentValue.equals(newValue);
                    identity.OooOOOo = newValue;
                    if (changed) {
                        scion.OooOO0o().OooOOOO();
                    }
                    return;
                }
            case 6:
                {
                    zzdd callback = (zzdd) this.o0OoOo0;
                    oo0o0O0_2 frontend = (oo0o0O0_2) this.ooOO;
                    oo00o_2 component = frontend.OooO();
                    o00O0000_2 scion = frontend.OooO00o;
                    Long sessionId;
                    // Case 6 answers the callback with the stored session id, or with null when
                    // analytics storage consent is denied, when prefs.OooOO0o reports true for the
                    // current time, or when the stored id is 0.
                    if (!component.OooO0O0().OooOOo0().OooO(zzin$zza.ANALYTICS_STORAGE)) {
                        component.OooO0OO().OooOO0O.OooO0O0("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        o000Oo0_2 prefs = component.OooO0O0();
                        component.OooO00o.OooOOO.getClass();
                        if (!prefs.OooOO0o(System.currentTimeMillis()) && component.OooO0O0().OooOOo.OooO00o() != 0L) {
                            sessionId = component.OooO0O0().OooOOo.OooO00o();
                        } else {
                            sessionId = null;
                        }
                    }
                    // A found id goes through utils.OooOoo0; the null answer is sent to the
                    // callback directly, and a RemoteException from that call is logged rather
                    // than thrown.
                    if (sessionId != null) {
                        o0O0o000 utils = scion.OooOO0o;
                        o00O0000_2.OooO0Oo(utils);
                        utils.OooOoo0(callback, sessionId);
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            callback.OooO0oo(null);
                        } catch (RemoteException e) {
                            o0000oo_2 logger = scion.OooO;
                            o00O0000_2.OooO0o(logger);
                            logger.OooO0o.OooO00o(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            case 7:
                ((oo0o0O0_2) this.ooOO).OooOo0O((Boolean) this.o0OoOo0, true);
                return;
            case 8:
                {
                    oo00o_2 frontend = (oo0o0O0_2) this.ooOO;
                    o00O0000_2 scion = frontend.OooO00o;
                    o000Oo0_2 prefs = frontend.OooO0O0();
                    o00O0O proposedConsent = (o00O0O) this.o0OoOo0;
                    prefs.OooO0o();
                    prefs.OooO0o();
                    // The stored DMA settings are parsed and their source compared with the
                    // proposed one by o00O0O00_2.OooO0oo; only an accepted proposal is written to
                    // dma_consent_settings, otherwise it is logged as lower precedence and
                    // dropped.
                    o00O0O storedConsent = o00O0O.OooO0O0(prefs.OooOOOO().getString("dma_consent_settings", null));
                    int proposedSource = proposedConsent.OooO00o;
                    if (o00O0O00_2.OooO0oo(proposedSource, storedConsent.OooO00o)) {
                        SharedPreferences.Editor editor = prefs.OooOOOO().edit();
                        editor.putString("dma_consent_settings", proposedConsent.OooO0O0);
                        editor.apply();
                        frontend.OooO0OO().OooOOO.OooO00o(proposedConsent, "Setting DMA consent. consent");
                        if (scion.OooO0oO.OooOOo0(null, oo0o0Oo_2.o00000Oo)) {
                            o0oOO_2 client = scion.OooOOOO();
                            client.OooO0o();
                            client.OooOO0();
                            // With the o00000Oo flag on and either client.OooOo0O() false or the
                            // service value at least 241200, an o00Oo00_2 task 1 is queued and the
                            // branch returns; otherwise, or with the flag off,
                            // scion.OooOOOO().OooOOo0(false) is called instead.
                            if (!client.OooOo0O() || client.OooO0Oo().o0OoOo0() >= 241200) {
                                o0oOO_2 consentClient = scion.OooOOOO();
                                consentClient.OooO0o();
                                consentClient.OooOO0();
                                o00Oo00_2 consentTask = new o00Oo00_2(1);
                                consentTask.o0OoOo0 = consentClient;
                                consentClient.OooOOOO(consentTask);
                                return;
                            }
                        }
                        scion.OooOOOO().OooOOo0(false);
                    } else {
                        frontend.OooO0OO().OooOO0o.OooO00o(proposedSource, "Lower precedence consent source ignored, proposed source");
                    }
                    return;
                }
            case 9:
                {
                    oo0o0O0_2 frontend = ((AppMeasurementDynamiteService) this.ooOO).OooO0o0.OooOOOo;
                    o00O0000_2.OooO0O0(frontend);
                    OooO00o_2 interceptor = (OooO00o_2) this.o0OoOo0;
                    frontend.OooO0o();
                    frontend.OooOO0();
                    zziv currentInterceptor = frontend.OooO0Oo;
                    // A new interceptor may take the place of the current one only when none is
                    // set or it is the same object; a different object while one is set fails
                    // checkState. Example: setting A twice passes, A then B fails.
                    if (interceptor != currentInterceptor) {
                        Preconditions.checkState("EventInterceptor already set.", currentInterceptor == null);
                    }
                    frontend.OooO0Oo = interceptor;
                    return;
                }
            case 10:
                {
                    o0oOO_2 client = (o0oOO_2) this.ooOO;
                    zzfp service = client.OooO0Oo;
                    // Case 10 reports the screen in o0OoOo0 to the bound service; with no service
                    // only a log is written, a null screen is sent as 0 with null fields, and
                    // OooOo() runs only after a successful send.
                    if (service == null) {
                        client.OooO0OO().OooO0o.OooO0O0("Failed to send current screen to service");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            o00OOOO0 screen = (o00OOOO0) this.o0OoOo0;
                            if (screen == null) {
                                service.OooooOO(0L, null, null, client.OooO00o.OooO00o.getPackageName());
                            } else {
                                service.OooooOO(screen.OooO0OO, screen.OooO00o, screen.OooO0O0,
                                        client.OooO00o.OooO00o.getPackageName());
                            }
                            client.OooOo();
                        } catch (RemoteException e) {
                            client.OooO0OO().OooO0o.OooO00o(e, "Failed to send current screen to the service");
                        }
                    }
                    return;
                }
            case 11:
                {
                    o0oOO_2 client = ((o0O0o_2) this.ooOO).OooO0OO;
                    ComponentName componentName = (ComponentName) this.o0OoOo0;
                    client.OooO0o();
                    // The disconnect is handled only while a service reference exists, so a
                    // repeated disconnect does nothing; the reference is cleared before OooOOo()
                    // is called.
                    if (client.OooO0Oo != null) {
                        client.OooO0Oo = null;
                        client.OooO0OO().OooOOO.OooO00o(componentName, "Disconnected from device MeasurementService");
                        client.OooO0o();
                        client.OooOOo();
                    }
                    return;
                }
            default:
                {
                    // Default branch, used for task 12 and any unlisted code: after OoooOoO() the
                    // runnable is appended to the controller's OooOOOo list, created on first use,
                    // and Ooooo00() is called.
                    o0oO0O0o_2 controller = (o0oO0O0o_2) this.o0OoOo0;
                    controller.OoooOoO();
                    Runnable runnable = (Runnable) this.ooOO;
                    controller.OooO0o0().OooO0o();
                    if (controller.OooOOOo == null) {
                        controller.OooOOOo = new ArrayList<>();
                    }
                    controller.OooOOOo.add(runnable);
                    controller.Ooooo00();
                    return;
                }
        }
    }
}
