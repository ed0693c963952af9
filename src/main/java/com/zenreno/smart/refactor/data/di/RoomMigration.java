/*
 * Room migration covering several schema steps: the variant given at construction selects which
 * SQL block migrate runs, while the start and end versions go to the Room base class. The
 * DataSources constants pair each version step with its variant, so adding a step needs both a new
 * constant and a matching case here.
 */
package com.zenreno.smart.refactor.data.di;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomMigration extends androidx.room.migration.Migration {
    /**
     * Selects the branch in migrate; values 0 to 5 each have their own case, and any other value
     * runs the default branch.
     */
    public final int variant;
    public RoomMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    // Each variant applies the schema changes of one version step.
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        int migrationId = this.variant;
        SupportSQLiteDatabase supportSQLiteDatabase = database;
        supportSQLiteDatabase.getClass();
        switch (migrationId) {
            case 0:
                SupportSQLiteDatabase db = supportSQLiteDatabase;
                // IF NOT EXISTS lets this statement run again without failing when the table is
                // already present.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rr_marketing_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)");
                break;
            case 1:
                SupportSQLiteDatabase db2 = supportSQLiteDatabase;
                // Creates the inbox message and unread-detail tables, their indexes, and the two
                // activity tables. The unique index on (uuid, type, duid) rejects a second
                // unread-detail row with the same three values.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `rr_inbox_message` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT, `subject` TEXT, `content` TEXT, `extra` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db2.execSQL("CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_uuid` ON `rr_inbox_message` (`uuid`)");
                db2.execSQL("CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_duid` ON `rr_inbox_message` (`duid`)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS `rr_inbox_unread_detail` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `read` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_inbox_unread_detail_uuid_type_duid` ON `rr_inbox_unread_detail` (`uuid`, `type`, `duid`)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS `rr_activity_latest` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db2.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_activity_latest_uuid` ON `rr_activity_latest` (`uuid`)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS `rr_activity_combine` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
                break;
            case 2:
                // SQLite rejects adding a NOT NULL column without a default, so DEFAULT '1.0' is
                // required, and existing rr_device rows receive it. Unlike the CREATE statements,
                // these ALTERs fail if the column already exists, so each must run only once per
                // database.
                supportSQLiteDatabase.execSQL("ALTER Table `rr_device` add column `pv` TEXT NOT NULL DEFAULT '1.0'");
                break;
            case 3:
                supportSQLiteDatabase.execSQL("ALTER Table `rr_device` add column `createTime` INTEGER NOT NULL DEFAULT 0");
                break;
            case 4:
                // A nullable column needs no default; existing rows read NULL.
                supportSQLiteDatabase.execSQL("ALTER Table `rr_device` add column `cid` TEXT");
                break;
            case 5:
                SupportSQLiteDatabase db3 = supportSQLiteDatabase;
                db3.execSQL("ALTER Table `rr_device` add column `pairWith` TEXT");
                db3.execSQL("ALTER Table `rr_device` add column `shareType` TEXT");
                db3.execSQL("ALTER Table `rr_device` add column `shareExpiredTime` TEXT");
                // minVersion is NOT NULL, so it must carry a default for existing rr_category
                // rows.
                db3.execSQL("ALTER Table `rr_category` add column `minVersion` TEXT NOT NULL DEFAULT ''");
                break;
            default:
                // Reached by variant 6 from MIGRATION_7_8, and by any other unmatched variant
                // value.
                supportSQLiteDatabase.execSQL("ALTER Table `rr_device` add column `pairWithList` TEXT");
                break;
        }
    }
}
