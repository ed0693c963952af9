/*
 * Holds the chain of Room migrations from schema version 1 up to 8, plus helpers for reaching the
 * singleton entry point and parsing timestamps. Each migration passes its step index as the
 * variant that RoomMigration switches on.
 */
package com.zenreno.smart.refactor.data.di;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.SmartAppBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DataSources {
    /**
     * The third argument must match a case in RoomMigration.migrate. Step 1 to 2 is variant 0, and
     * so on up to 7 to 8 as variant 6, which runs the default branch.
     */
    public static final RoomMigration MIGRATION_1_2 = new RoomMigration(1, 2, 0);
    public static final RoomMigration MIGRATION_2_3 = new RoomMigration(2, 3, 1);
    public static final RoomMigration MIGRATION_3_4 = new RoomMigration(3, 4, 2);
    public static final RoomMigration MIGRATION_4_5 = new RoomMigration(4, 5, 3);
    public static final RoomMigration MIGRATION_5_6 = new RoomMigration(5, 6, 4);
    public static final RoomMigration MIGRATION_6_7 = new RoomMigration(6, 7, 5);
    public static final RoomMigration MIGRATION_7_8 = new RoomMigration(7, 8, 6);

    /**
     * Resolves the entry point from the current host application; getClass() throws
     * NullPointerException if there is no host.
     */
    public static final SingletonEntryPoint getEntryPoint() {
        SmartAppBase app = ActivityDisplayUtil.getCurrentHost();
        app.getClass();
        return entrypoint.EntryPointAccessor.INSTANCE.fromApplication(app, SingletonEntryPoint.class);
    }

    public static final SingletonEntryPoint getEntryPointFrom(ReactApplicationContext reactContext) {
        reactContext.getClass();
        Context context = reactContext.getApplicationContext();
        context.getClass();
        return entrypoint.EntryPointAccessor.INSTANCE.fromApplication(context, SingletonEntryPoint.class);
    }

    // Returns 0 when the timestamp cannot be parsed.
    public static final long parseIsoTime(String str) {
        str.getClass();
        // The pattern requires three fractional-second digits and an ISO offset such as Z or
        // +08:00, and the result is epoch milliseconds. A new formatter is made on each call, so
        // no SimpleDateFormat, which is not thread-safe, is shared.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US);
        try {
            Date parse = simpleDateFormat.parse(str);
            if (parse != null) {
                return parse.getTime();
            }
            return 0L;
        } catch (ParseException unused) {
            return 0L;
        }
    }
}
