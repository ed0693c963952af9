/*
 * Keeps one screen record per activity in a concurrent map and tracks the current, previous and
 * app-set screens. OooOOOo makes a screen current and queues a task with the prior screen and the
 * elapsed clock; OooOOo0 then compares the new screen with the previous one and, only when they
 * differ, builds a "_vs" bundle carrying the previous screen's values and, when asked, the time
 * since the last timer mark. Volatile fields make screen writes visible across threads.
 */
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import common.Checks;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/** Tracks screen information per activity and logs a "_vs" event when the screen changes. */
public final class o0o0Oo extends o000OO_2 {

    public final Object OooOO0o = new Object();
    /**
     * Keyed by Activity instance; OooOOOO fills entries from a saved bundle and OooOOoo creates
     * them on first lookup.
     */
    public final ConcurrentHashMap OooO0o = new ConcurrentHashMap();
    public volatile o00OOOO0 OooO;
    public volatile o00OOOO0 OooO0OO;
    public volatile o00OOOO0 OooO0Oo;
    public o00OOOO0 OooO0o0;
    public o00OOOO0 OooOO0;
    public Activity OooO0oO;
    public boolean OooOO0O;
    public volatile boolean OooO0oo;

    public o0o0Oo(o00O0000_2 connectionState) {
        super(connectionState);
    }

    @Override
    public final boolean OooOO0o() {
        return false;
    }

    /** Returns the last part of the class name, cut to the configured maximum length. */
    public final String OooOOO(Class cls) {
        String canonicalName = cls.getCanonicalName();
        if (canonicalName == null) {
            return "Activity";
        }
        String[] parts = canonicalName.split("\\.");
        String simpleName = parts.length > 0 ? parts[parts.length - 1] : "";
        // The limit is read twice, and a name exactly at the limit is returned whole; with a limit
        // of 3, "MainActivity" becomes "Mai".
        if (simpleName.length() > OooO00o.OooO0oO.OooO0oo(null, false)) {
            return simpleName.substring(0, OooO00o.OooO0oO.OooO0oo(null, false));
        }
        return simpleName;
    }

    public final o00OOOO0 OooOOO0(boolean allowFallback) {
        OooOO0();
        OooO0o();
        if (!allowFallback) {
            return OooO0o0;
        }
        // With fallback allowed, the app-set screen in OooOO0 stands in when no current screen
        // exists.
        return OooO0o0 != null ? OooO0o0 : OooOO0;
    }

    public final void OooOOOO(Activity activity, Bundle bundle) {
        Bundle screenBundle;
        // Nothing is stored unless the configuration check passes and the saved state holds the
        // nested screen bundle.
        if (!OooO00o.OooO0oO.OooOo00() || bundle == null || (screenBundle = bundle.getBundle("com.google.app_measurement.screen_service")) == null) {
            return;
        }
        o00OOOO0 screen = new o00OOOO0(screenBundle.getLong("id"), screenBundle.getString("name"), screenBundle.getString("referrer_name"));
        OooO0o.put(activity, screen);
    }

    public final void OooOOOo(Activity activity, o00OOOO0 screen, boolean recordDuration) {
        String activityName;
        // The previous screen is read before the fields shift: the current one if set, otherwise
        // the older one.
        o00OOOO0 previous = OooO0OO == null ? OooO0Oo : OooO0OO;
        if (screen.OooO0O0 == null) {
            if (activity != null) {
                activityName = OooOOO(activity.getClass());
            } else {
                activityName = null;
            }
            // A screen without a class name gets the activity's shortened class name, or null
            // without an activity, in a new record rather than by changing the one passed in.
            screen = new o00OOOO0(screen.OooO00o, activityName, screen.OooO0OO, screen.OooO0o0, screen.OooO0o);
        }
        // Current becomes previous and the new screen becomes current before the queued task runs.
        OooO0Oo = OooO0OO;
        OooO0OO = screen;
        OooO00o.OooOOO.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        OooO0o0().OooOOOO(new o00OOO0_2(this, screen, previous, elapsedRealtime, recordDuration));
    }

    public final void OooOOo(o00OOOO0 screen, boolean force, long elapsedRealtime) {
        o00O0000_2 component = OooO00o;
        OooO0OO_2 recorder = component.OooOO0();
        component.OooOOO.getClass();
        recorder.OooOO0(SystemClock.elapsedRealtime());
        boolean screenActive;
        if (screen != null && screen.OooO0Oo) {
            screenActive = true;
        } else {
            screenActive = false;
        }
        // The screen's flag is cleared only when the timer call returns true and a screen was
        // given.
        if (OooO().OooO0o.OooO0o0(elapsedRealtime, screenActive, force) && screen != null) {
            screen.OooO0Oo = false;
        }
    }

    /** Logs a "_vs" event when the screen differs from the previous one, then stores it as current. */
    public final void OooOOo0(o00OOOO0 screen, o00OOOO0 previousScreen, long elapsedRealtime, boolean recordDuration, Bundle bundle) {
        Bundle params;
        boolean fromApp = screen.OooO0o0;
        OooO0o();
        boolean trackDuration = true;
        boolean changed = true;
        // A null previous screen always counts as a change; otherwise id, class and name must all
        // match to be unchanged.
        if (previousScreen != null && previousScreen.OooO0OO == screen.OooO0OO && Objects.equals(previousScreen.OooO0O0, screen.OooO0O0) && Objects.equals(previousScreen.OooO00o, screen.OooO00o)) {
            changed = false;
        }
        // Duration is tracked only when requested and a current screen already exists.
        if (!recordDuration || OooO0o0 == null) {
            trackDuration = false;
        }
        o00O0000_2 component = OooO00o;
        if (changed) {
            if (bundle != null) {
                // The caller's bundle is copied, so it is not modified.
                params = new Bundle(bundle);
            } else {
                params = new Bundle();
            }
            o0O0o000.Oooo00O(screen, params, true);
            if (previousScreen != null) {
                String previousName = previousScreen.OooO00o;
                if (previousName != null) {
                    params.putString("_pn", previousName);
                }
                String previousClass = previousScreen.OooO0O0;
                if (previousClass != null) {
                    params.putString("_pc", previousClass);
                }
                params.putLong("_pi", previousScreen.OooO0OO);
            }
            if (trackDuration) {
                androidx.compose.animation.core.o000O_2 timer = OooO().OooO0o;
                // The mark moves to now even when the gap is zero or negative; with a mark of 5000
                // and now 8000, a duration of 3000 is added.
                long duration = elapsedRealtime - timer.o0OoOo0;
                timer.o0OoOo0 = elapsedRealtime;
                if (duration > 0) {
                    OooO0Oo().OooOo0o(params, duration);
                }
            }
            if (!component.OooO0oO.OooOo00()) {
                params.putLong("_mst", 1L);
            }
            String origin = fromApp ? "app" : "auto";
            component.OooOOO.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // App-set screens keep their own time when it is non-zero; otherwise the wall clock is
            // used.
            if (fromApp) {
                long screenTime = screen.OooO0o;
                if (screenTime != 0) {
                    currentTimeMillis = screenTime;
                }
            }
            OooO0oO().OooOOO0(currentTimeMillis, params, origin, "_vs");
        }
        // Runs even when no event was logged, closing timing for the old current screen with force
        // set.
        if (trackDuration) {
            OooOOo(OooO0o0, true, elapsedRealtime);
        }
        // The current screen is replaced in every case, while OooOO0 only remembers screens set by
        // the app.
        OooO0o0 = screen;
        if (fromApp) {
            OooOO0 = screen;
        }
        o0oOO_2 handler = component.OooOOOO();
        handler.OooO0o();
        handler.OooOO0();
        handler.OooOOOO(new Oooo0_2(10, handler, screen));
    }

    public final o00OOOO0 OooOOoo(Activity activity) {
        Checks.checkNotNull(activity);
        ConcurrentHashMap screens = OooO0o;
        o00OOOO0 screen = (o00OOOO0) screens.get(activity);
        if (screen == null) {
            // A missing record is created on first lookup, using an id from OooO0Oo() and the
            // shortened class name.
            o00OOOO0 created = new o00OOOO0(OooO0Oo().o00ooo(), null, OooOOO(activity.getClass()));
            screens.put(activity, created);
            screen = created;
        }
        // A screen in OooO overrides the per-activity record, which is still stored.
        return OooO != null ? OooO : screen;
    }
}
