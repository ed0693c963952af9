package com.google.android.gms.internal.common;

/** Kotlin's parameter check, in the feedback submit's Java code. */
public final class ParameterChecks {
    private ParameterChecks() {
    }

    /** A null [value] named [name] throws. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
