/*
 * Runnable with two modes over a u instance and an int key. Mode 0 loads the stored list of
 * type-1004 t records, gets or creates the t for the current u.a string in the map from u.b, sets
 * its d to the key, merges it into the list and writes the list back. Any other mode reads the
 * boolean u.b gives for the key and stores its negation in the preferences from u.c, under the
 * key, an underscore and the u.a string.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class Oooo00o_2 implements Runnable {
    public final int OoooOoo;
    public final u Ooooo00;

    public Oooo00o_2(u proxy, int i, int i2) {
        this.OoooOoO = i2;
        this.Ooooo00 = proxy;
        this.OoooOoo = i;
    }

    public final int OoooOoO;

    @Override
    public final void run() {
        switch (this.OoooOoO) {
            case 0: {
                u crashRecordStoreProxy = this.Ooooo00;
                int crashKey = this.OoooOoo;

                try {
                    if (TextUtils.isEmpty(u.a(crashRecordStoreProxy)))
                    {
                        // With an empty u.a string there is nothing to key the record on, so
                        // nothing is saved.
                        return;
                    }

                    // A null list is treated as empty so the merge below still runs.
                    List records = u.a(crashRecordStoreProxy, 1004);
                    if (records == null) {
                        records = new ArrayList();
                    }

                    // The type-1004 map must exist before the cast and get below, or they would
                    // fail on null.
                    if (u.b(crashRecordStoreProxy).get(1004) == null) {
                        u.b(crashRecordStoreProxy).put(1004, new HashMap());
                    }

                    t jniCrashRecord = (t)
                            ((Map)u.b(crashRecordStoreProxy).get(1004)).get(u.a(crashRecordStoreProxy));

                    if (jniCrashRecord == null) {
                        jniCrashRecord = new t();
                        jniCrashRecord.a = 1004;
                        jniCrashRecord.g = u.a;
                        jniCrashRecord.b = u.a(crashRecordStoreProxy);
                        jniCrashRecord.f = aa.b().o;
                        jniCrashRecord.e = aa.b().h;
                        jniCrashRecord.c = System.currentTimeMillis();
                        jniCrashRecord.d = crashKey;
                        ((Map) u.b(crashRecordStoreProxy).get(1004)).put(u.a(crashRecordStoreProxy), jniCrashRecord);
                    } else {
                        jniCrashRecord = (t) ((Map) u.b(crashRecordStoreProxy).get(1004)).get(u.a(crashRecordStoreProxy));
                        jniCrashRecord.d = crashKey;
                    }

                    // Removals are gathered first and applied after the loop, so the list is not
                    // changed while its iterator is in use.
                    List toRemove = new ArrayList();
                    Iterator crashRecordIter = records.iterator();
                    boolean tag = false;

                    while (crashRecordIter.hasNext()) {
                        t crashRecord = (t) crashRecordIter.next();
                        if (u.a(crashRecord, jniCrashRecord)) {
                            crashRecord.d = jniCrashRecord.d;
                            tag = true;
                        }
                        if (u.b(crashRecord, jniCrashRecord)) {
                            toRemove.add(crashRecord);
                        }
                    }

                    records.removeAll(toRemove);
                    // The record is appended only if no stored record matched by u.a; matching
                    // ones already took the new d.
                    if (!tag) {
                        records.add(jniCrashRecord);
                    }

                    u.a(crashRecordStoreProxy, 1004, records);
                    return;
                } catch (Exception e3) {
                    // Any exception drops the save and only logs it.
                    al.e("saveCrashRecord failed");
                    return;
                }
            }
            default: {
                u crashRecordStoreProxy = this.Ooooo00;
                int crashKey = this.OoooOoo;

                boolean tag = u.b(crashRecordStoreProxy, crashKey);
                // commit writes synchronously; e.g. key 3 with string abc flips the preference
                // 3_abc.
                u.c(crashRecordStoreProxy).edit().putBoolean
                        (crashKey + "_" + u.a(crashRecordStoreProxy), !tag).commit();
            }
        }
    }
}
