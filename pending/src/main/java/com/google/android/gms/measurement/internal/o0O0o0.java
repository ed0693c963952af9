package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.oOo000o0;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Holds per-index result bits and timestamp values, updated from evaluation results.
 */
public final class o0O0o0 {

    /** The object whose configuration is consulted when results are applied. */
    public final o0O0o00O_2 OooO0oo;

    /** Key passed to the feature flag lookups. */
    public final String OooO00o;

    /** True when this state was created empty rather than from stored values. */
    public final boolean OooO0O0;

    /** Bits set from the second flag of each result. */
    public final BitSet OooO0Oo;

    /** Bits set from the first flag of each result. */
    public final BitSet OooO0o0;

    /** Maps an index to the largest timestamp seen, divided by 1000. */
    public final androidx.collection.ArrayMap OooO0o;

    /** Maps an index to a list of timestamps, each divided by 1000. */
    public final androidx.collection.ArrayMap OooO0oO;

    /** The stored configuration this state was created with, if any. */
    public com.google.android.gms.internal.measurement.o0O00O0o OooO0OO;

    /** Creates a state from stored bits, values and configuration. */
    public o0O0o0(o0O0o00O_2 owner, String eventName, com.google.android.gms.internal.measurement.o0O00O0o filterConfig, BitSet booleanOverrides, BitSet booleanValues, androidx.collection.ArrayMap maxTimestamps, androidx.collection.ArrayMap timestamps) {
        this.OooO0oo = owner;
        this.OooO00o = eventName;
        // The bit sets and the max-timestamp map are kept by reference, so later updates here also
        // change the caller's objects.
        this.OooO0Oo = booleanOverrides;
        this.OooO0o0 = booleanValues;
        this.OooO0o = maxTimestamps;
        // Each stored timestamp becomes a one-element list. An index absent from the stored map
        // has no list until a result with a timestamp adds one.
        this.OooO0oO = new androidx.collection.ArrayMap(0);
        for (Integer num : (Iterable<Integer>) timestamps.keySet()) {
            Integer index = num;
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) timestamps.get(index));
            this.OooO0oO.put(index, arrayList);
        }
        this.OooO0O0 = false;
        this.OooO0OO = filterConfig;
    }

    /** Creates an empty state. */
    public o0O0o0(o0O0o00O_2 owner, String eventName) {
        this.OooO0oo = owner;
        this.OooO00o = eventName;
        this.OooO0O0 = true;
        this.OooO0Oo = new BitSet();
        this.OooO0o0 = new BitSet();
        this.OooO0o = new androidx.collection.ArrayMap(0);
        this.OooO0oO = new androidx.collection.ArrayMap(0);
    }

    /** Applies an evaluation result to the stored bits and timestamp values. */
    public final void OooO00o(androidx.compose.material3.Oooo000_2 filterResult) {
        o00O0000_2 component = OooO0oo.OooO00o;
        int filterIndex = filterResult.OooOO0o();
        Boolean boolVal = (Boolean) filterResult.OooO00o;
        if (boolVal != null) {
            // A null flag leaves the bit untouched. A negative index makes BitSet throw
            // IndexOutOfBoundsException.
            OooO0o0.set(filterIndex, boolVal.booleanValue());
        }
        Boolean timestampValid = (Boolean) filterResult.OooO0O0;
        if (timestampValid != null) {
            OooO0Oo.set(filterIndex, timestampValid.booleanValue());
        }
        if ((Long) filterResult.OooO0OO != null) {
            int key = filterIndex;
            androidx.collection.SimpleArrayMap map = OooO0o;
            Long current = (Long) map.get(Integer.valueOf(key));
            // Integer division truncates, so 1_699_999 becomes 1699.
            long newValue = (Long) filterResult.OooO0OO / 1000;
            // Only a strictly larger value replaces the stored one, so an equal value changes
            // nothing.
            if (current == null || newValue > current.longValue()) {
                OooO0o.put(Integer.valueOf(filterIndex), Long.valueOf(newValue));
            }
        }
        if ((Long) filterResult.OooO0Oo != null) {
            int key = filterIndex;
            androidx.collection.SimpleArrayMap map = OooO0oO;
            List list = (List) map.get(Integer.valueOf(key));
            if (list == null) {
                list = new ArrayList();
                map = OooO0oO;
                key = filterIndex;
                // The new list goes into the map first, so the clears and the add below act on the
                // stored list.
                map.put(Integer.valueOf(key), list);
            }
            // A clear here, followed by the add below, leaves just this result's timestamp.
            if (filterResult.OooOOo0()) {
                list.clear();
            }
            oOo000o0.OooO00o();
            OooOO0_2 featureFlags = component.OooO0oO;
            o00000O featureGate = oo0o0Oo_2.OoooooO;
            String event = OooO00o;
            if (featureFlags.OooOOo0(event, featureGate)) {
                // This second clear applies only while the flag is on for this key.
                if (filterResult.OooOOOo()) {
                    list.clear();
                }
            }
            oOo000o0.OooO00o();
            if (component.OooO0oO.OooOOo0(event, featureGate)) {
                long timestamp = (Long) filterResult.OooO0Oo;
                long normalizedTimestamp = timestamp / 1000;
                // With the flag on, each timestamp is kept only once
                if (!list.contains(Long.valueOf(normalizedTimestamp))) {
                    list.add(Long.valueOf(normalizedTimestamp));
                }
            } else {
                // With the flag off, a repeated timestamp is appended again.
                long rawTimestamp = (Long) filterResult.OooO0Oo;
                list.add(Long.valueOf(rawTimestamp / 1000));
            }
        }
    }
}
