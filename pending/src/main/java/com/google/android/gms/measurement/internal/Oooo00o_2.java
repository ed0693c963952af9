/*
 * Formats log text and sends it to logcat, and for warnings and errors also to the app's
 * scheduler. Nine Oooo000_2 channels are built around this logger at fixed levels. OooOOo writes
 * unredacted text to logcat under a tag that OooOOo0 works out once and caches. For levels 5 and
 * up, OooOOo also queues an Oooo0_2 task, but only if the shared context has a scheduler and it is
 * initialised. The static helpers join a message with up to three arguments and can redact those
 * arguments.
 */
package com.google.android.gms.measurement.internal;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

public final class Oooo00o_2 extends Ooooooo {
    public long OooO0Oo;
    public char OooO0OO = 0;
    /**
     * Cached log tag, filled on the first OooOOo0 call while holding the instance lock.
     */
    public String OooO0o0 = null;
    /**
     * The level numbers match the android.util.Log priorities that OooOOo takes: 6 ERROR, 5 WARN,
     * 4 INFO, 3 DEBUG, 2 VERBOSE.
     */
    public final Oooo000_2 OooO0o = new Oooo000_2(this, 6, false, false);
    public final Oooo000_2 OooO0oO = new Oooo000_2(this, 6, true, false);
    public final Oooo000_2 OooO0oo = new Oooo000_2(this, 6, false, true);
    public final Oooo000_2 OooO = new Oooo000_2(this, 5, false, false);
    public final Oooo000_2 OooOO0 = new Oooo000_2(this, 5, true, false);
    public final Oooo000_2 OooOO0O = new Oooo000_2(this, 5, false, true);
    public final Oooo000_2 OooOO0o = new Oooo000_2(this, 4, false, false);
    public final Oooo000_2 OooOOO0 = new Oooo000_2(this, 3, false, false);
    public final Oooo000_2 OooOOO = new Oooo000_2(this, 2, false, false);

    public Oooo00o_2(Ooooo0o_2 appContext) {
        super(appContext);
        this.OooO0Oo = -1L;
    }

    /**
     * Wraps a non-null string so that OooOOOo prints it verbatim even when redacting. A null stays
     * null, and the formatter prints that as an empty string.
     */
    public static Oooo00O_2 OooOOO(String str) {
        if (str == null) {
            return null;
        }
        return new Oooo00O_2(str);
    }

    /**
     * Joins the message and the non-empty arguments. For example, ("Upload", 5, null, "x") gives
     * "Upload: 5, x", and an empty message with the same arguments gives "5, x".
     */
    public static String OooOOOO(boolean redact, String message, Object arg1, Object arg2, Object arg3) {
        if (message == null) {
            message = "";
        }
        String first = OooOOOo(arg1, redact);
        String second = OooOOOo(arg2, redact);
        String third = OooOOOo(arg3, redact);
        StringBuilder sb = new StringBuilder();
        String separator = "";
        if (!TextUtils.isEmpty(message)) {
            sb.append(message);
            separator = ": ";
        }
        if (!TextUtils.isEmpty(first)) {
            sb.append(separator);
            sb.append(first);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(second)) {
            sb.append(separator);
            sb.append(second);
            separator = ", ";
        }
        if (!TextUtils.isEmpty(third)) {
            sb.append(separator);
            sb.append(third);
        }
        return sb.toString();
    }

    /**
     * Renders one argument. Integers are widened to Long so they get the same redaction as longs.
     */
    public static String OooOOOo(Object obj, boolean redact) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof Integer) {
            obj = Long.valueOf(((Integer) obj).intValue());
        }
        if (!(obj instanceof Long)) {
            if (obj instanceof Boolean) {
                return obj.toString();
            }
            if (obj instanceof Throwable) {
                Throwable th = (Throwable) obj;
                // When redacting, only the throwable's class name is kept and its message is
                // dropped.
                StringBuilder sb = new StringBuilder(true != redact ? th.toString() : th.getClass().getName());
                String canonicalName = Ooooo0o_2.class.getCanonicalName();
                String packageName = "";
                if (!TextUtils.isEmpty(canonicalName)) {
                    // 46 is '.', so this cuts the class name down to its package name.
                    int lastIndexOf = canonicalName.lastIndexOf(46);
                    packageName = lastIndexOf != -1 ? canonicalName.substring(0, lastIndexOf) : canonicalName;
                }
                StackTraceElement[] stackTrace = th.getStackTrace();
                int length = stackTrace.length;
                int i = 0;
                // Append the first non-native frame that lies in this package
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    StackTraceElement stackTraceElement = stackTrace[i];
                    if (!stackTraceElement.isNativeMethod()) {
                        String className = stackTraceElement.getClassName();
                        if (className != null) {
                            if (TextUtils.isEmpty(className)) {
                                className = "";
                            } else {
                                int classIndex = className.lastIndexOf(46);
                                if (classIndex != -1) {
                                    className = className.substring(0, classIndex);
                                }
                            }
                            // Only the first frame from this package is appended, so the output
                            // names where the throwable passed through this code.
                            if (className.equals(packageName)) {
                                sb.append(": ");
                                sb.append(stackTraceElement);
                                break;
                            }
                        }
                    }
                    i++;
                }
                return sb.toString();
            }
            if (obj instanceof Oooo00O_2) {
                return ((Oooo00O_2) obj).OooO00o;
            }
            // Any other type becomes "-" when redacting, because its toString could hold anything.
            return true != redact ? obj.toString() : "-";
        }
        String sign = "";
        if (true != redact) {
            return obj.toString();
        }
        // Values below 100 in magnitude are shown exactly, even when redacting.
        if (Math.abs(((Long) obj).longValue()) < 100) {
            return obj.toString();
        }
        if (obj.toString().charAt(0) == '-') {
            sign = "-";
        }
        // Only the order of magnitude is shown, as a range
        String digits = String.valueOf(Math.abs(((Long) obj).longValue()));
        // The digit count gives the range. For example, -12345 has 5 digits, so it prints
        // "-10000...-99999".
        return sign + Math.round(Math.pow(10.0d, digits.length() - 1)) + "..." + sign + Math.round(Math.pow(10.0d, digits.length()) - 1.0d);
    }

    @Override // com.google.android.gms.measurement.internal.Ooooooo
    public final boolean OooO0oo() {
        return false;
    }

    public final Oooo000_2 OooOO0O() {
        return this.OooO0o;
    }

    public final Oooo000_2 OooOO0o() {
        return this.OooOOO;
    }

    public final Oooo000_2 OooOOO0() {
        return this.OooO;
    }

    /**
     * Logcat gets the unredacted text unless skipLocal is set. Only levels of 5 and above, with
     * skipScheduler unset, continue to the scheduler, and for them message must not be null.
     */
    public final void OooOOo(int i, boolean skipLocal, boolean skipScheduler, String message, Object arg1, Object arg2, Object arg3) {
        if (!skipLocal && Log.isLoggable(OooOOo0(), i)) {
            Log.println(i, OooOOo0(), OooOOOO(false, message, arg1, arg2, arg3));
        }
        if (skipScheduler || i < 5) {
            return;
        }
        Preconditions.checkNotNull(message);
        Ooooo00_2 scheduler = this.OooO00o.OooOO0;
        // If the scheduler is missing or not ready, the entry is dropped and an ERROR line says
        // why.
        if (scheduler == null) {
            Log.println(6, OooOOo0(), "Scheduler not set. Not logging error/warn");
        } else if (!scheduler.OooO0O0) {
            Log.println(6, OooOOo0(), "Scheduler not initialized. Not logging error/warn");
        } else {
            // Levels above 8 are capped at 8 before the task is queued.
            if (i >= 9) {
                i = 8;
            }
            scheduler.OooOOOO(new Oooo0_2(this, i, message, arg1, arg2, arg3));
        }
    }

    public final String OooOOo0() {
        synchronized (this) {
            if (this.OooO0o0 == null) {
                Ooooo0o_2 appContext = this.OooO00o;
                String name = appContext.OooO0Oo;
                if (name != null) {
                    this.OooO0o0 = name;
                } else {
                    // getClass only forces a null check on that field, and the tag falls back to
                    // "FA".
                    appContext.OooO0oO.OooO00o.getClass();
                    this.OooO0o0 = "FA";
                }
            }
            Preconditions.checkNotNull(this.OooO0o0);
            return this.OooO0o0;
        }
    }
}
