/*
 * Tells Room how to create, check, drop and open three separate SQLite databases through one
 * delegate: an event-tracking store, an app-widget store and the main app store. The constructor
 * that gets called fixes the schema version, the identity hash and the variant. Every hook then
 * switches on that variant to pick its branch. createAllTables builds a fresh database and stamps
 * its hash into room_master_table. onValidateSchema compares hand-built TableInfo descriptions
 * against what the live connection reports, and onOpen enables foreign keys for the main store and
 * starts the invalidation tracker of whichever database owns the delegate.
 */
package com.zenreno.smart.sdk.track;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import com.zenreno.smart.appwidget.data.DeviceWidgetDataBase_Impl;
import com.zenreno.smart.refactor.data.database.RRAppDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves exactly one database, and the variant set by its constructor selects the
 * branch in createAllTables, dropAllTables, onOpen, onPreMigrate and onValidateSchema. The three
 * branches of each switch must therefore stay in step: a table added to the default branch of
 * createAllTables also needs a DROP line and a matching description in validateRrDatabase, or
 * validation fails on the next open.
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    // 0: event tracking database, 1: app widget database, otherwise the main app database
    public final int variant;

    /**
     * Holds the generated database that owns this delegate, typed only as RoomDatabase. onOpen
     * casts it back to the concrete class that matches variant, so the cast succeeds only because
     * each constructor assigns both fields together; setting one without the other would make
     * onOpen throw ClassCastException.
     */
    public final RoomDatabase database;

    /**
     * Used for the event-tracking database; it pins variant 0, so every hook takes its first
     * branch and works with the single EventEntity table.
     */
    public RoomSchemaDelegate(AppDatabase_Impl impl) {
        // RoomOpenDelegate takes the schema version, the identity hash and a legacy identity hash.
        // The identity hash here is the same string createAllTables writes into room_master_table
        // for variant 0, and Room compares the stored value with it on open, so changing one
        // without the other makes opening fail.
        super(2, "9e2141e826b18bffbbc9ddda4f56d6df", "ac8b816a7ef83421080977d40f88758e");
        this.variant = 0;
        this.database = impl;
    }

    /**
     * Used for the widget database; variant 1 routes every hook to the AppWidgetDevice branch.
     */
    public RoomSchemaDelegate(DeviceWidgetDataBase_Impl impl) {
        // Schema version 2 for the widget store. The identity hash must stay equal to the literal
        // in the variant 1 INSERT into room_master_table.
        super(2, "de01c01fcee72fa3e0947b2d36377e85", "cd739a887589513ee314e513af8fd0b8");
        this.variant = 1;
        this.database = impl;
    }

    /**
     * Used for the main app database; variant 2 is not matched by any case label, so it always
     * falls to the default branches, which hold the thirteen rr_ tables.
     */
    public RoomSchemaDelegate(RRAppDatabase_Impl impl) {
        // Schema version 8, the highest of the three. Raising it for a schema change also means
        // updating this identity hash and the one inserted at the end of the default branch of
        // createAllTables, plus the column maps below.
        super(8, "e82543410f3cacb4c40e3624e4a73f5c", "0e30d2a0c8bff93718ebc4eb7d78a1f2");
        this.variant = 2;
        this.database = impl;
    }

    /**
     * Runs for the default variant only and checks the thirteen main-database tables one after
     * another: rr_home, rr_device, rr_device_order, rr_product, rr_category, rr_scene,
     * rr_scene_device_relation, rr_iot_product, rr_marketing_count, rr_inbox_message,
     * rr_inbox_unread_detail, rr_activity_latest and rr_activity_combine. It returns at the first
     * table that differs, so a database with several broken tables reports only the earliest one
     * in this order. A success result comes back only after all thirteen match.
     */
    private final ValidationResult validateRrDatabase(final androidx.sqlite.SQLiteConnection connection) {
        // Every column map in this file mirrors a CREATE TABLE statement in createAllTables. Each
        // column gives its name, the declared SQL type and whether it is NOT NULL, then its
        // position in the PRIMARY KEY clause (0 means outside the key; id is 1 here because rr_home
        // declares PRIMARY KEY(`id`)), the DEFAULT clause as written in SQL or null, and where the
        // column came from (1, the entity). Adding, renaming or retyping a column means editing
        // both places.
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrHome = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // uid is NOT NULL but carries key position 0, so it is an ordinary column here; rows are
        // identified by id alone.
        _columnsRrHome.put("uid", new androidx.room.util.TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        // Key position 1 marks id as the first and only member of PRIMARY KEY(`id`) in the rr_home
        // CREATE statement.
        _columnsRrHome.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrHome.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrHome.put("tuyaHomeId", new androidx.room.util.TableInfo.Column("tuyaHomeId", "INTEGER", true, 0, null, 1));
        // rrHomeId is the column that rr_device, rr_scene, rr_scene_device_relation and
        // rr_iot_product point their foreign keys at, rather than at id.
        _columnsRrHome.put("rrHomeId", new androidx.room.util.TableInfo.Column("rrHomeId", "INTEGER", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrHome = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrHome = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // The unique index on rrHomeId matters beyond lookup speed. SQLite requires the parent
        // columns of a foreign key to be the primary key or to carry a unique index, and four
        // child tables reference rr_home(rrHomeId). The name and the unique flag must equal those
        // in the CREATE UNIQUE INDEX statement.
        _indicesRrHome.add(new androidx.room.util.TableInfo.Index("index_rr_home_rrHomeId", true, java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrHome = new androidx.room.util.TableInfo("rr_home", _columnsRrHome, _foreignKeysRrHome, _indicesRrHome);
        // Reads the table's actual columns, foreign keys and indices from the open connection, so
        // the comparison on the next line reflects what is on disk and not what the code expects.
        final androidx.room.util.TableInfo _existingRrHome = androidx.room.util.TableInfo.read(connection, "rr_home");
        // Any difference in a column's type, nullability, key position or default, or in the
        // declared foreign keys or indices, makes the two descriptions unequal and stops
        // validation here.
        if (!_infoRrHome.equals(_existingRrHome)) {
            // The message puts the table name first, then the entity class in parentheses, then
            // both descriptions. Comparing the Expected and Found blocks shows which column or
            // index drifted.
            return new ValidationResult(false, "rr_home(com.zenreno.smart.refactor.data.models.RRHome).\n Expected:\n" + _infoRrHome + "\n Found:\n" + _existingRrHome);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrDevice = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // duid holds key position 1 and rrHomeId position 2, matching PRIMARY KEY(`duid`,
        // `rrHomeId`). The same duid may therefore appear once per home; for example, duid "a"
        // under homes 1 and 2 gives two distinct rows.
        _columnsRrDevice.put("duid", new androidx.room.util.TableInfo.Column("duid", "TEXT", true, 1, null, 1));
        _columnsRrDevice.put("rrHomeId", new androidx.room.util.TableInfo.Column("rrHomeId", "INTEGER", true, 2, null, 1));
        _columnsRrDevice.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("activeTime", new androidx.room.util.TableInfo.Column("activeTime", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("timeZone", new androidx.room.util.TableInfo.Column("timeZone", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("received", new androidx.room.util.TableInfo.Column("received", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("sharing", new androidx.room.util.TableInfo.Column("sharing", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("receivedTime", new androidx.room.util.TableInfo.Column("receivedTime", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("displayOrder", new androidx.room.util.TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("online", new androidx.room.util.TableInfo.Column("online", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("deviceIconUrl", new androidx.room.util.TableInfo.Column("deviceIconUrl", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("fv", new androidx.room.util.TableInfo.Column("fv", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("migrated", new androidx.room.util.TableInfo.Column("migrated", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("sn", new androidx.room.util.TableInfo.Column("sn", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("silentOtaSwitch", new androidx.room.util.TableInfo.Column("silentOtaSwitch", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("featureSet", new androidx.room.util.TableInfo.Column("featureSet", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("newFeatureSet", new androidx.room.util.TableInfo.Column("newFeatureSet", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("settingJson", new androidx.room.util.TableInfo.Column("settingJson", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("roomId", new androidx.room.util.TableInfo.Column("roomId", "TEXT", true, 0, null, 1));
        // A false notNull flag must correspond to a column written without NOT NULL in the CREATE
        // statement. shareType, shareExpiredTime, pairWith, pairWithList and cid are the only
        // nullable rr_device columns.
        _columnsRrDevice.put("shareType", new androidx.room.util.TableInfo.Column("shareType", "TEXT", false, 0, null, 1));
        _columnsRrDevice.put("shareExpiredTime", new androidx.room.util.TableInfo.Column("shareExpiredTime", "TEXT", false, 0, null, 1));
        _columnsRrDevice.put("pairWith", new androidx.room.util.TableInfo.Column("pairWith", "TEXT", false, 0, null, 1));
        _columnsRrDevice.put("pairWithList", new androidx.room.util.TableInfo.Column("pairWithList", "TEXT", false, 0, null, 1));
        _columnsRrDevice.put("extra", new androidx.room.util.TableInfo.Column("extra", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("productId", new androidx.room.util.TableInfo.Column("productId", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("schemaMap", new androidx.room.util.TableInfo.Column("schemaMap", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("aliasId", new androidx.room.util.TableInfo.Column("aliasId", "TEXT", true, 0, null, 1));
        _columnsRrDevice.put("cid", new androidx.room.util.TableInfo.Column("cid", "TEXT", false, 0, null, 1));
        _columnsRrDevice.put("deviceStatus", new androidx.room.util.TableInfo.Column("deviceStatus", "TEXT", true, 0, null, 1));
        // The default is stored as the SQL text '{}', quotes included, exactly as it appears after
        // DEFAULT in createAllTables. Writing it without the quotes would no longer match what the
        // connection reports.
        _columnsRrDevice.put("deviceJsonStr", new androidx.room.util.TableInfo.Column("deviceJsonStr", "TEXT", true, 0, "'{}'", 1));
        _columnsRrDevice.put("f", new androidx.room.util.TableInfo.Column("f", "INTEGER", true, 0, null, 1));
        _columnsRrDevice.put("pv", new androidx.room.util.TableInfo.Column("pv", "TEXT", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrDevice = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. Each rr_device row must name an
        // rrHomeId that exists in rr_home once foreign keys are enforced.
        _foreignKeysRrDevice.add(new androidx.room.util.TableInfo.ForeignKey("rr_home", "NO ACTION", "NO ACTION", java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("rrHomeId")));
        final Set<androidx.room.util.TableInfo.Index> _indicesRrDevice = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // A non-unique index on the foreign-key column, so many devices can share one home. Its
        // name must equal the one in the CREATE INDEX statement for rr_device.
        _indicesRrDevice.add(new androidx.room.util.TableInfo.Index("index_rr_device_rrHomeId", false, java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrDevice = new androidx.room.util.TableInfo("rr_device", _columnsRrDevice, _foreignKeysRrDevice, _indicesRrDevice);
        final androidx.room.util.TableInfo _existingRrDevice = androidx.room.util.TableInfo.read(connection, "rr_device");
        if (!_infoRrDevice.equals(_existingRrDevice)) {
            return new ValidationResult(false, "rr_device(com.zenreno.smart.refactor.data.models.RRDeviceBeanV2).\n Expected:\n" + _infoRrDevice + "\n Found:\n" + _existingRrDevice);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrDeviceOrder = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // Key positions follow the order in PRIMARY KEY(`homeId`, `did`, `type`), not the order of
        // declaration. homeId is 1, did (two lines down) is 2 and type is 3, even though type is
        // declared before did.
        _columnsRrDeviceOrder.put("homeId", new androidx.room.util.TableInfo.Column("homeId", "INTEGER", true, 1, null, 1));
        _columnsRrDeviceOrder.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 3, null, 1));
        _columnsRrDeviceOrder.put("source", new androidx.room.util.TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsRrDeviceOrder.put("did", new androidx.room.util.TableInfo.Column("did", "TEXT", true, 2, null, 1));
        // order is an SQL keyword, which is why the CREATE statement wraps it in backquotes. The
        // name is still matched here as plain text.
        _columnsRrDeviceOrder.put("order", new androidx.room.util.TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrDeviceOrder = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        // Unlike the other child tables, this foreign key targets rr_home.id, the primary key,
        // instead of rr_home.rrHomeId. Rows here must carry a home's id value, not its rrHomeId.
        _foreignKeysRrDeviceOrder.add(new androidx.room.util.TableInfo.ForeignKey("rr_home", "NO ACTION", "NO ACTION", java.util.Collections.singletonList("homeId"), java.util.Collections.singletonList("id")));
        final Set<androidx.room.util.TableInfo.Index> _indicesRrDeviceOrder = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // Indexes only homeId, the leading key column, under the name used by the CREATE INDEX
        // statement.
        _indicesRrDeviceOrder.add(new androidx.room.util.TableInfo.Index("index_rr_device_order_homeId", false, java.util.Collections.singletonList("homeId"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrDeviceOrder = new androidx.room.util.TableInfo("rr_device_order", _columnsRrDeviceOrder, _foreignKeysRrDeviceOrder, _indicesRrDeviceOrder);
        final androidx.room.util.TableInfo _existingRrDeviceOrder = androidx.room.util.TableInfo.read(connection, "rr_device_order");
        if (!_infoRrDeviceOrder.equals(_existingRrDeviceOrder)) {
            return new ValidationResult(false, "rr_device_order(com.zenreno.smart.refactor.data.models.DeviceSortEntity).\n Expected:\n" + _infoRrDeviceOrder + "\n Found:\n" + _existingRrDeviceOrder);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrProduct = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // uid has key position 2 and id, declared four columns later, has position 1, following
        // PRIMARY KEY(`id`, `uid`). The same product id can be stored once per uid.
        _columnsRrProduct.put("uid", new androidx.room.util.TableInfo.Column("uid", "INTEGER", true, 2, null, 1));
        _columnsRrProduct.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRrProduct.put("agreements", new androidx.room.util.TableInfo.Column("agreements", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("cardpicurl", new androidx.room.util.TableInfo.Column("cardpicurl", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrProduct.put("mediumCardpicurl", new androidx.room.util.TableInfo.Column("mediumCardpicurl", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("ncMode", new androidx.room.util.TableInfo.Column("ncMode", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("packagename", new androidx.room.util.TableInfo.Column("packagename", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("pictures", new androidx.room.util.TableInfo.Column("pictures", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("picurl", new androidx.room.util.TableInfo.Column("picurl", "TEXT", true, 0, null, 1));
        // pluginPicUrl is the only rr_product column with a default; its '{}' text must match the
        // DEFAULT clause in the CREATE statement.
        _columnsRrProduct.put("pluginPicUrl", new androidx.room.util.TableInfo.Column("pluginPicUrl", "TEXT", true, 0, "'{}'", 1));
        _columnsRrProduct.put("productTags", new androidx.room.util.TableInfo.Column("productTags", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("resetwifipicurl", new androidx.room.util.TableInfo.Column("resetwifipicurl", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("resetwifitext", new androidx.room.util.TableInfo.Column("resetwifitext", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("rriotid", new androidx.room.util.TableInfo.Column("rriotid", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("scope", new androidx.room.util.TableInfo.Column("scope", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("ssid", new androidx.room.util.TableInfo.Column("ssid", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsRrProduct.put("tuyaid", new androidx.room.util.TableInfo.Column("tuyaid", "TEXT", true, 0, null, 1));
        _columnsRrProduct.put("jsonString", new androidx.room.util.TableInfo.Column("jsonString", "TEXT", true, 0, null, 1));
        // rr_product declares no foreign keys and no indices, so both sets stay empty and the
        // table on disk must have none either.
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrProduct = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrProduct = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        final androidx.room.util.TableInfo _infoRrProduct = new androidx.room.util.TableInfo("rr_product", _columnsRrProduct, _foreignKeysRrProduct, _indicesRrProduct);
        final androidx.room.util.TableInfo _existingRrProduct = androidx.room.util.TableInfo.read(connection, "rr_product");
        if (!_infoRrProduct.equals(_existingRrProduct)) {
            return new ValidationResult(false, "rr_product(com.zenreno.smart.refactor.data.models.ProductEntity).\n Expected:\n" + _infoRrProduct + "\n Found:\n" + _existingRrProduct);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrCategory = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // Same composite key shape as rr_product: id first, uid second, giving one category row
        // per id and uid pair.
        _columnsRrCategory.put("uid", new androidx.room.util.TableInfo.Column("uid", "INTEGER", true, 2, null, 1));
        _columnsRrCategory.put("cardspec", new androidx.room.util.TableInfo.Column("cardspec", "TEXT", true, 0, null, 1));
        _columnsRrCategory.put("code", new androidx.room.util.TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsRrCategory.put("displayName", new androidx.room.util.TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        _columnsRrCategory.put("iconUrl", new androidx.room.util.TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        // minVersion is the only rr_category column with a DEFAULT clause, and the default text is
        // compared exactly as written in SQL.
        _columnsRrCategory.put("minVersion", new androidx.room.util.TableInfo.Column("minVersion", "TEXT", true, 0, "''", 1));
        _columnsRrCategory.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrCategory = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrCategory = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        final androidx.room.util.TableInfo _infoRrCategory = new androidx.room.util.TableInfo("rr_category", _columnsRrCategory, _foreignKeysRrCategory, _indicesRrCategory);
        final androidx.room.util.TableInfo _existingRrCategory = androidx.room.util.TableInfo.read(connection, "rr_category");
        if (!_infoRrCategory.equals(_existingRrCategory)) {
            return new ValidationResult(false, "rr_category(com.zenreno.smart.refactor.data.models.CategoryEntity).\n Expected:\n" + _infoRrCategory + "\n Found:\n" + _existingRrCategory);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrScene = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // Key (id, rrHomeId): id is position 1 and rrHomeId position 2, so scene ids are unique
        // only within a home.
        _columnsRrScene.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrScene.put("rrHomeId", new androidx.room.util.TableInfo.Column("rrHomeId", "INTEGER", true, 2, null, 1));
        _columnsRrScene.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // The numeric default 1 is written without quotes, while the text defaults that follow are
        // quoted. Each must match its DEFAULT clause in the CREATE statement character for
        // character.
        _columnsRrScene.put("enabled", new androidx.room.util.TableInfo.Column("enabled", "INTEGER", true, 0, "1", 1));
        _columnsRrScene.put("paramJson", new androidx.room.util.TableInfo.Column("paramJson", "TEXT", true, 0, "'{}'", 1));
        _columnsRrScene.put("extra", new androidx.room.util.TableInfo.Column("extra", "TEXT", true, 0, "''", 1));
        _columnsRrScene.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, "''", 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrScene = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        // Ties each scene to an existing rr_home.rrHomeId, backed by the unique index checked for
        // rr_home.
        _foreignKeysRrScene.add(new androidx.room.util.TableInfo.ForeignKey("rr_home", "NO ACTION", "NO ACTION", java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("rrHomeId")));
        final Set<androidx.room.util.TableInfo.Index> _indicesRrScene = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        _indicesRrScene.add(new androidx.room.util.TableInfo.Index("index_rr_scene_rrHomeId", false, java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrScene = new androidx.room.util.TableInfo("rr_scene", _columnsRrScene, _foreignKeysRrScene, _indicesRrScene);
        final androidx.room.util.TableInfo _existingRrScene = androidx.room.util.TableInfo.read(connection, "rr_scene");
        if (!_infoRrScene.equals(_existingRrScene)) {
            return new ValidationResult(false, "rr_scene(com.zenreno.smart.refactor.data.models.SceneEntity).\n Expected:\n" + _infoRrScene + "\n Found:\n" + _existingRrScene);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrSceneDeviceRelation = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // rrHomeId is declared first but holds key position 2; duid on the next line is position
        // 1, matching PRIMARY KEY(`duid`, `rrHomeId`).
        _columnsRrSceneDeviceRelation.put("rrHomeId", new androidx.room.util.TableInfo.Column("rrHomeId", "INTEGER", true, 2, null, 1));
        _columnsRrSceneDeviceRelation.put("duid", new androidx.room.util.TableInfo.Column("duid", "TEXT", true, 1, null, 1));
        // sceneIds defaults to the text '[]', so a row inserted without this column still
        // satisfies NOT NULL.
        _columnsRrSceneDeviceRelation.put("sceneIds", new androidx.room.util.TableInfo.Column("sceneIds", "TEXT", true, 0, "'[]'", 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrSceneDeviceRelation = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        _foreignKeysRrSceneDeviceRelation.add(new androidx.room.util.TableInfo.ForeignKey("rr_home", "NO ACTION", "NO ACTION", java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("rrHomeId")));
        final Set<androidx.room.util.TableInfo.Index> _indicesRrSceneDeviceRelation = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        _indicesRrSceneDeviceRelation.add(new androidx.room.util.TableInfo.Index("index_rr_scene_device_relation_rrHomeId", false, java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrSceneDeviceRelation = new androidx.room.util.TableInfo("rr_scene_device_relation", _columnsRrSceneDeviceRelation, _foreignKeysRrSceneDeviceRelation, _indicesRrSceneDeviceRelation);
        final androidx.room.util.TableInfo _existingRrSceneDeviceRelation = androidx.room.util.TableInfo.read(connection, "rr_scene_device_relation");
        if (!_infoRrSceneDeviceRelation.equals(_existingRrSceneDeviceRelation)) {
            return new ValidationResult(false, "rr_scene_device_relation(com.zenreno.smart.refactor.data.models.SceneOrderEntity).\n Expected:\n" + _infoRrSceneDeviceRelation + "\n Found:\n" + _existingRrSceneDeviceRelation);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrIotProduct = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // Key (rrHomeId, id) puts rrHomeId first. Here id is TEXT, unlike the INTEGER id columns
        // of the other tables.
        _columnsRrIotProduct.put("rrHomeId", new androidx.room.util.TableInfo.Column("rrHomeId", "INTEGER", true, 1, null, 1));
        _columnsRrIotProduct.put("capability", new androidx.room.util.TableInfo.Column("capability", "INTEGER", true, 0, null, 1));
        _columnsRrIotProduct.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsRrIotProduct.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 2, null, 1));
        _columnsRrIotProduct.put("model", new androidx.room.util.TableInfo.Column("model", "TEXT", true, 0, null, 1));
        _columnsRrIotProduct.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrIotProduct.put("schema", new androidx.room.util.TableInfo.Column("schema", "TEXT", true, 0, null, 1));
        _columnsRrIotProduct.put("jsonString", new androidx.room.util.TableInfo.Column("jsonString", "TEXT", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrIotProduct = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        // References rr_home.rrHomeId like rr_device and rr_scene. No index is declared for this
        // table, so the index set below stays empty.
        _foreignKeysRrIotProduct.add(new androidx.room.util.TableInfo.ForeignKey("rr_home", "NO ACTION", "NO ACTION", java.util.Collections.singletonList("rrHomeId"), java.util.Collections.singletonList("rrHomeId")));
        final Set<androidx.room.util.TableInfo.Index> _indicesRrIotProduct = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        final androidx.room.util.TableInfo _infoRrIotProduct = new androidx.room.util.TableInfo("rr_iot_product", _columnsRrIotProduct, _foreignKeysRrIotProduct, _indicesRrIotProduct);
        final androidx.room.util.TableInfo _existingRrIotProduct = androidx.room.util.TableInfo.read(connection, "rr_iot_product");
        if (!_infoRrIotProduct.equals(_existingRrIotProduct)) {
            return new ValidationResult(false, "rr_iot_product(com.zenreno.smart.refactor.data.models.IotProductEntity).\n Expected:\n" + _infoRrIotProduct + "\n Found:\n" + _existingRrIotProduct);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrMarketingCount = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // id is INTEGER PRIMARY KEY AUTOINCREMENT in SQL, so SQLite assigns each new row an id
        // larger than any it has used before in this table. The description only records it as key
        // position 1.
        _columnsRrMarketingCount.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrMarketingCount.put("uid", new androidx.room.util.TableInfo.Column("uid", "INTEGER", true, 0, null, 1));
        _columnsRrMarketingCount.put("mid", new androidx.room.util.TableInfo.Column("mid", "INTEGER", true, 0, null, 1));
        _columnsRrMarketingCount.put("total", new androidx.room.util.TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        _columnsRrMarketingCount.put("lastShowTime", new androidx.room.util.TableInfo.Column("lastShowTime", "INTEGER", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrMarketingCount = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrMarketingCount = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        final androidx.room.util.TableInfo _infoRrMarketingCount = new androidx.room.util.TableInfo("rr_marketing_count", _columnsRrMarketingCount, _foreignKeysRrMarketingCount, _indicesRrMarketingCount);
        final androidx.room.util.TableInfo _existingRrMarketingCount = androidx.room.util.TableInfo.read(connection, "rr_marketing_count");
        if (!_infoRrMarketingCount.equals(_existingRrMarketingCount)) {
            return new ValidationResult(false, "rr_marketing_count(com.zenreno.smart.refactor.data.models.MarketingCountEntity).\n Expected:\n" + _infoRrMarketingCount + "\n Found:\n" + _existingRrMarketingCount);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrInboxMessage = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        _columnsRrInboxMessage.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrInboxMessage.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRrInboxMessage.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        // duid, subject, content and extra are nullable in rr_inbox_message, while the same duid
        // is NOT NULL in rr_inbox_unread_detail.
        _columnsRrInboxMessage.put("duid", new androidx.room.util.TableInfo.Column("duid", "TEXT", false, 0, null, 1));
        _columnsRrInboxMessage.put("subject", new androidx.room.util.TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsRrInboxMessage.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsRrInboxMessage.put("extra", new androidx.room.util.TableInfo.Column("extra", "TEXT", false, 0, null, 1));
        _columnsRrInboxMessage.put("read", new androidx.room.util.TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        _columnsRrInboxMessage.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrInboxMessage = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrInboxMessage = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // Two separate non-unique single-column indices are declared, one on uuid and one on duid
        // (next line). Their order in this set does not need to match creation order, but both
        // names must exist on disk.
        _indicesRrInboxMessage.add(new androidx.room.util.TableInfo.Index("index_rr_inbox_message_uuid", false, java.util.Collections.singletonList("uuid"), java.util.Collections.singletonList("ASC")));
        _indicesRrInboxMessage.add(new androidx.room.util.TableInfo.Index("index_rr_inbox_message_duid", false, java.util.Collections.singletonList("duid"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrInboxMessage = new androidx.room.util.TableInfo("rr_inbox_message", _columnsRrInboxMessage, _foreignKeysRrInboxMessage, _indicesRrInboxMessage);
        final androidx.room.util.TableInfo _existingRrInboxMessage = androidx.room.util.TableInfo.read(connection, "rr_inbox_message");
        if (!_infoRrInboxMessage.equals(_existingRrInboxMessage)) {
            return new ValidationResult(false, "rr_inbox_message(com.zenreno.smart.refactor.data.models.InboxMessageEntity).\n Expected:\n" + _infoRrInboxMessage + "\n Found:\n" + _existingRrInboxMessage);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrInboxUnreadDetail = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        // Declared first but outside the key; uniqueness for this table comes from the composite
        // index below and from id.
        _columnsRrInboxUnreadDetail.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRrInboxUnreadDetail.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRrInboxUnreadDetail.put("duid", new androidx.room.util.TableInfo.Column("duid", "TEXT", true, 0, null, 1));
        _columnsRrInboxUnreadDetail.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsRrInboxUnreadDetail.put("read", new androidx.room.util.TableInfo.Column("read", "INTEGER", true, 0, null, 1));
        // id is the last column declared yet the only key column, created as INTEGER PRIMARY KEY
        // AUTOINCREMENT.
        _columnsRrInboxUnreadDetail.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrInboxUnreadDetail = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrInboxUnreadDetail = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // A unique index over uuid, type and duid, each ascending, so at most one row exists per
        // triple. Inserting ("u1", "t", "d1") twice violates it on the second insert, while ("u1",
        // "t", "d2") is accepted.
        _indicesRrInboxUnreadDetail.add(new androidx.room.util.TableInfo.Index("index_rr_inbox_unread_detail_uuid_type_duid", true, java.util.Arrays.asList(new String[]{"uuid", "type", "duid"}), java.util.Arrays.asList(new String[]{"ASC", "ASC", "ASC"})));
        final androidx.room.util.TableInfo _infoRrInboxUnreadDetail = new androidx.room.util.TableInfo("rr_inbox_unread_detail", _columnsRrInboxUnreadDetail, _foreignKeysRrInboxUnreadDetail, _indicesRrInboxUnreadDetail);
        final androidx.room.util.TableInfo _existingRrInboxUnreadDetail = androidx.room.util.TableInfo.read(connection, "rr_inbox_unread_detail");
        if (!_infoRrInboxUnreadDetail.equals(_existingRrInboxUnreadDetail)) {
            return new ValidationResult(false, "rr_inbox_unread_detail(com.zenreno.smart.refactor.data.models.InboxUnreadDetailEntity).\n Expected:\n" + _infoRrInboxUnreadDetail + "\n Found:\n" + _existingRrInboxUnreadDetail);
        }
        // rr_activity_latest and rr_activity_combine have identical columns. They differ only in
        // that this table also carries a unique index on uuid.
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrActivityLatest = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        _columnsRrActivityLatest.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrActivityLatest.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRrActivityLatest.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrActivityLatest.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRrActivityLatest.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsRrActivityLatest.put("endTime", new androidx.room.util.TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsRrActivityLatest.put("displayOrder", new androidx.room.util.TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsRrActivityLatest.put("expired", new androidx.room.util.TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
        // trigger is the only nullable column in this table and in its twin below.
        _columnsRrActivityLatest.put("trigger", new androidx.room.util.TableInfo.Column("trigger", "TEXT", false, 0, null, 1));
        _columnsRrActivityLatest.put("detail", new androidx.room.util.TableInfo.Column("detail", "TEXT", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrActivityLatest = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        final Set<androidx.room.util.TableInfo.Index> _indicesRrActivityLatest = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        // Unique on uuid, so a second activity with the same uuid cannot be stored in
        // rr_activity_latest.
        _indicesRrActivityLatest.add(new androidx.room.util.TableInfo.Index("index_rr_activity_latest_uuid", true, java.util.Collections.singletonList("uuid"), java.util.Collections.singletonList("ASC")));
        final androidx.room.util.TableInfo _infoRrActivityLatest = new androidx.room.util.TableInfo("rr_activity_latest", _columnsRrActivityLatest, _foreignKeysRrActivityLatest, _indicesRrActivityLatest);
        final androidx.room.util.TableInfo _existingRrActivityLatest = androidx.room.util.TableInfo.read(connection, "rr_activity_latest");
        if (!_infoRrActivityLatest.equals(_existingRrActivityLatest)) {
            return new ValidationResult(false, "rr_activity_latest(com.zenreno.smart.refactor.data.models.ActivityLatestEntity).\n Expected:\n" + _infoRrActivityLatest + "\n Found:\n" + _existingRrActivityLatest);
        }
        final Map<String, androidx.room.util.TableInfo.Column> _columnsRrActivityCombine = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
        _columnsRrActivityCombine.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRrActivityCombine.put("uuid", new androidx.room.util.TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsRrActivityCombine.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRrActivityCombine.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRrActivityCombine.put("startTime", new androidx.room.util.TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsRrActivityCombine.put("endTime", new androidx.room.util.TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsRrActivityCombine.put("displayOrder", new androidx.room.util.TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        _columnsRrActivityCombine.put("expired", new androidx.room.util.TableInfo.Column("expired", "INTEGER", true, 0, null, 1));
        _columnsRrActivityCombine.put("trigger", new androidx.room.util.TableInfo.Column("trigger", "TEXT", false, 0, null, 1));
        _columnsRrActivityCombine.put("detail", new androidx.room.util.TableInfo.Column("detail", "TEXT", true, 0, null, 1));
        final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysRrActivityCombine = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
        // rr_activity_combine has no indices, so rows with repeated uuid values are allowed here.
        final Set<androidx.room.util.TableInfo.Index> _indicesRrActivityCombine = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
        final androidx.room.util.TableInfo _infoRrActivityCombine = new androidx.room.util.TableInfo("rr_activity_combine", _columnsRrActivityCombine, _foreignKeysRrActivityCombine, _indicesRrActivityCombine);
        final androidx.room.util.TableInfo _existingRrActivityCombine = androidx.room.util.TableInfo.read(connection, "rr_activity_combine");
        if (!_infoRrActivityCombine.equals(_existingRrActivityCombine)) {
            return new ValidationResult(false, "rr_activity_combine(com.zenreno.smart.refactor.data.models.ActivityCombineEntity).\n Expected:\n" + _infoRrActivityCombine + "\n Found:\n" + _existingRrActivityCombine);
        }
        // Reached only after all thirteen tables matched; the null message is used only for a
        // success result.
        return new ValidationResult(true, null);
    }

    /**
     * Builds a fresh database for the chosen variant. IF NOT EXISTS lets the statements run
     * against a file that already has some of the tables without failing. Each branch ends by
     * creating room_master_table and writing this delegate's identity hash, which Room reads on
     * later opens to detect schema drift.
     */
    @Override
    public final void createAllTables(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            // The event table keys on the TEXT id and stores content as a BLOB; every column is
            // NOT NULL, matching the notNull flags in the variant 0 validation.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `EventEntity` (`id` TEXT NOT NULL, `sid` TEXT NOT NULL, `uid` TEXT NOT NULL, `platform` INTEGER NOT NULL, `netType` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `deviceInfo` TEXT NOT NULL, `deviceOSVersion` TEXT NOT NULL, `type` TEXT NOT NULL, `content` BLOB NOT NULL, `region` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table holds the schema hash. With INSERT OR REPLACE on the fixed id 42
            // in the next statement, it keeps a single row, which is overwritten rather than
            // duplicated on repeat runs.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This literal must equal the identity hash passed to super in the AppDatabase_Impl
            // constructor.
            androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e2141e826b18bffbbc9ddda4f56d6df')");
            break;
        case 1:
            // id is assigned by SQLite through AUTOINCREMENT, and userId and deviceId are the only
            // nullable columns.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AppWidgetDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetId` INTEGER NOT NULL, `userId` TEXT, `deviceId` TEXT, `widgetType` INTEGER NOT NULL)");
            // The unique index allows one AppWidgetDevice row per widgetId; storing a second row
            // for the same widgetId fails.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppWidgetDevice_widgetId` ON `AppWidgetDevice` (`widgetId`)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Must equal the identity hash passed to super in the DeviceWidgetDataBase_Impl
            // constructor.
            androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de01c01fcee72fa3e0947b2d36377e85')");
            break;
        default:
            // rr_home is created first and gets its unique rrHomeId index on the next line. That
            // index is the parent key for the foreign keys declared by rr_device, rr_scene,
            // rr_scene_device_relation and rr_iot_product.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_home` (`uid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `tuyaHomeId` INTEGER NOT NULL, `rrHomeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_home_rrHomeId` ON `rr_home` (`rrHomeId`)");
            // The longest table, with 36 columns and a composite key (duid, rrHomeId).
            // deviceJsonStr is the only column with a DEFAULT, and the nullable columns are
            // exactly those flagged false in validateRrDatabase.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_device` (`duid` TEXT NOT NULL, `rrHomeId` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `activeTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `received` INTEGER NOT NULL, `sharing` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `online` INTEGER NOT NULL, `deviceIconUrl` TEXT NOT NULL, `fv` TEXT NOT NULL, `migrated` INTEGER NOT NULL, `sn` TEXT NOT NULL, `silentOtaSwitch` INTEGER NOT NULL, `featureSet` TEXT NOT NULL, `newFeatureSet` TEXT NOT NULL, `settingJson` TEXT NOT NULL, `roomId` TEXT NOT NULL, `shareType` TEXT, `shareExpiredTime` TEXT, `pairWith` TEXT, `pairWithList` TEXT, `extra` TEXT NOT NULL, `productId` TEXT NOT NULL, `model` TEXT NOT NULL, `schemaMap` TEXT NOT NULL, `aliasId` TEXT NOT NULL, `cid` TEXT, `deviceStatus` TEXT NOT NULL, `deviceJsonStr` TEXT NOT NULL DEFAULT '{}', `f` INTEGER NOT NULL, `pv` TEXT NOT NULL, PRIMARY KEY(`duid`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_device_rrHomeId` ON `rr_device` (`rrHomeId`)");
            // The `order` column needs its backquotes because ORDER is a keyword. The foreign key
            // here targets rr_home(`id`), not rr_home(`rrHomeId`).
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_device_order` (`homeId` INTEGER NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `did` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`homeId`, `did`, `type`), FOREIGN KEY(`homeId`) REFERENCES `rr_home`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_device_order_homeId` ON `rr_device_order` (`homeId`)");
            // rr_product and rr_category on the next line share the PRIMARY KEY(`id`, `uid`) shape
            // and declare no foreign keys.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_product` (`uid` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `agreements` TEXT NOT NULL, `cardpicurl` TEXT NOT NULL, `id` INTEGER NOT NULL, `mediumCardpicurl` TEXT NOT NULL, `model` TEXT NOT NULL, `name` TEXT NOT NULL, `ncMode` TEXT NOT NULL, `packagename` TEXT NOT NULL, `pictures` TEXT NOT NULL, `picurl` TEXT NOT NULL, `pluginPicUrl` TEXT NOT NULL DEFAULT '{}', `productTags` TEXT NOT NULL, `resetwifipicurl` TEXT NOT NULL, `resetwifitext` TEXT NOT NULL, `rriotid` TEXT NOT NULL, `scope` TEXT NOT NULL, `ssid` TEXT NOT NULL, `status` INTEGER NOT NULL, `tuyaid` TEXT NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`id`, `uid`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_category` (`uid` INTEGER NOT NULL, `cardspec` TEXT NOT NULL, `code` TEXT NOT NULL, `displayName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `minVersion` TEXT NOT NULL DEFAULT '', `id` INTEGER NOT NULL, PRIMARY KEY(`id`, `uid`))");
            // Text defaults are written with quotes and the numeric default 1 without; the
            // validation map copies these clauses verbatim.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_scene` (`id` INTEGER NOT NULL, `rrHomeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, `paramJson` TEXT NOT NULL DEFAULT '{}', `extra` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_scene_rrHomeId` ON `rr_scene` (`rrHomeId`)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_scene_device_relation` (`rrHomeId` INTEGER NOT NULL, `duid` TEXT NOT NULL, `sceneIds` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`duid`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_scene_device_relation_rrHomeId` ON `rr_scene_device_relation` (`rrHomeId`)");
            // No index is created for rr_iot_product, matching the empty index set in its
            // validation block.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_iot_product` (`rrHomeId` INTEGER NOT NULL, `capability` INTEGER NOT NULL, `category` TEXT NOT NULL, `id` TEXT NOT NULL, `model` TEXT NOT NULL, `name` TEXT NOT NULL, `schema` TEXT NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`rrHomeId`, `id`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            // AUTOINCREMENT on id makes SQLite keep a sequence for this table, so ids are not
            // reused after deletes.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_marketing_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)");
            // Two plain indices follow, one on uuid and one on duid; duid stays nullable.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_inbox_message` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT, `subject` TEXT, `content` TEXT, `extra` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_uuid` ON `rr_inbox_message` (`uuid`)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_duid` ON `rr_inbox_message` (`duid`)");
            // id is declared last and generated by SQLite; the composite unique index on the next
            // line enforces one row per uuid, type and duid.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_inbox_unread_detail` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `read` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_inbox_unread_detail_uuid_type_duid` ON `rr_inbox_unread_detail` (`uuid`, `type`, `duid`)");
            // Same columns as rr_activity_combine two statements later; only this table gets the
            // unique uuid index.
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_activity_latest` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_activity_latest_uuid` ON `rr_activity_latest` (`uuid`)");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rr_activity_combine` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
            androidx.sqlite.SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Must equal the identity hash passed to super in the RRAppDatabase_Impl constructor.
            androidx.sqlite.SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e82543410f3cacb4c40e3624e4a73f5c')");
            break;
        }
    }

    /**
     * Removes the entity tables of the chosen variant, used by Room when it falls back to
     * rebuilding the schema. room_master_table is not dropped here, and createAllTables overwrites
     * its row afterwards.
     */
    @Override
    public final void dropAllTables(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `EventEntity`");
            break;
        case 1:
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AppWidgetDevice`");
            break;
        default:
            // The default branch drops each of the thirteen tables that createAllTables creates
            // for the main database. A table added there must also get a DROP line here, or it
            // survives a rebuild with its old shape.
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_home`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_device`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_device_order`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_product`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_category`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_scene`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_scene_device_relation`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_iot_product`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_marketing_count`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_inbox_message`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_inbox_unread_detail`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_activity_latest`");
            androidx.sqlite.SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rr_activity_combine`");
            break;
        }
    }

    /**
     * No extra step follows table creation; everything a new database needs is done in
     * createAllTables.
     */
    @Override
    public final void onCreate(@NonNull SQLiteConnection connection) {
    }

    /**
     * Runs each time a database is opened. Each variant passes the connection to its own
     * database's invalidation tracker, which relies on the database field matching the variant set
     * in the constructor.
     */
    @Override
    public final void onOpen(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            ((AppDatabase_Impl) database).initInvalidationTracker(connection);
            break;
        case 1:
            ((DeviceWidgetDataBase_Impl) database).initInvalidationTracker(connection);
            break;
        default:
            androidx.sqlite.SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
            ((RRAppDatabase_Impl) database).initInvalidationTracker(connection);
            break;
        }
    }

    /**
     * No cleanup is needed after migrations; validation is handled separately through
     * onValidateSchema.
     */
    @Override
    public final void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

    /**
     * Called before migrations run. Every variant makes the same call, removing Room's FTS sync
     * triggers from the connection.
     */
    @Override
    public final void onPreMigrate(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
            break;
        case 1:
            androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
            break;
        default:
            androidx.room.util.DBUtil.dropFtsSyncTriggers(connection);
            break;
        }
    }

    /**
     * Decides whether the opened file matches the schema this code expects. A false result carries
     * the Expected and Found text, which Room reports as an error on open. Variants 0 and 1 check
     * their single table inline, while the main database's thirteen checks live in
     * validateRrDatabase.
     */
    @Override
    @NonNull
    public final ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            final Map<String, androidx.room.util.TableInfo.Column> _columnsEventEntity = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
            // The TEXT id is key position 1, matching PRIMARY KEY(`id`), and every other column
            // has position 0.
            _columnsEventEntity.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
            _columnsEventEntity.put("sid", new androidx.room.util.TableInfo.Column("sid", "TEXT", true, 0, null, 1));
            _columnsEventEntity.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", true, 0, null, 1));
            _columnsEventEntity.put("platform", new androidx.room.util.TableInfo.Column("platform", "INTEGER", true, 0, null, 1));
            _columnsEventEntity.put("netType", new androidx.room.util.TableInfo.Column("netType", "INTEGER", true, 0, null, 1));
            _columnsEventEntity.put("appVersion", new androidx.room.util.TableInfo.Column("appVersion", "TEXT", true, 0, null, 1));
            _columnsEventEntity.put("deviceInfo", new androidx.room.util.TableInfo.Column("deviceInfo", "TEXT", true, 0, null, 1));
            _columnsEventEntity.put("deviceOSVersion", new androidx.room.util.TableInfo.Column("deviceOSVersion", "TEXT", true, 0, null, 1));
            _columnsEventEntity.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
            // content is the only BLOB column; a table on disk declaring it with another type
            // fails the comparison below.
            _columnsEventEntity.put("content", new androidx.room.util.TableInfo.Column("content", "BLOB", true, 0, null, 1));
            _columnsEventEntity.put("region", new androidx.room.util.TableInfo.Column("region", "TEXT", true, 0, null, 1));
            final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysEventEntity = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
            final Set<androidx.room.util.TableInfo.Index> _indicesEventEntity = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
            final androidx.room.util.TableInfo _infoEventEntity = new androidx.room.util.TableInfo("EventEntity", _columnsEventEntity, _foreignKeysEventEntity, _indicesEventEntity);
            // Reads the live EventEntity table so any difference from the description above
            // surfaces as a failed result.
            final androidx.room.util.TableInfo _existingEventEntity = androidx.room.util.TableInfo.read(connection, "EventEntity");
            if (!_infoEventEntity.equals(_existingEventEntity)) {
                // The message names the table and the event entity class, followed by both
                // descriptions.
                return new ValidationResult(false, "EventEntity(com.zenreno.smart.sdk.track.EventEntity).\n Expected:\n" + _infoEventEntity + "\n Found:\n" + _existingEventEntity);
            }
            return new ValidationResult(true, null);
        case 1:
            final Map<String, androidx.room.util.TableInfo.Column> _columnsAppWidgetDevice = new LinkedHashMap<String, androidx.room.util.TableInfo.Column>();
            // id is key position 1, matching the INTEGER PRIMARY KEY AUTOINCREMENT column in the
            // widget table.
            _columnsAppWidgetDevice.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsAppWidgetDevice.put("widgetId", new androidx.room.util.TableInfo.Column("widgetId", "INTEGER", true, 0, null, 1));
            // userId and deviceId are flagged nullable because their CREATE clauses omit NOT NULL.
            _columnsAppWidgetDevice.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", false, 0, null, 1));
            _columnsAppWidgetDevice.put("deviceId", new androidx.room.util.TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
            _columnsAppWidgetDevice.put("widgetType", new androidx.room.util.TableInfo.Column("widgetType", "INTEGER", true, 0, null, 1));
            final Set<androidx.room.util.TableInfo.ForeignKey> _foreignKeysAppWidgetDevice = new LinkedHashSet<androidx.room.util.TableInfo.ForeignKey>();
            final Set<androidx.room.util.TableInfo.Index> _indicesAppWidgetDevice = new LinkedHashSet<androidx.room.util.TableInfo.Index>();
            // Must match the CREATE UNIQUE INDEX on widgetId by name, unique flag, column and
            // order.
            _indicesAppWidgetDevice.add(new androidx.room.util.TableInfo.Index("index_AppWidgetDevice_widgetId", true, java.util.Collections.singletonList("widgetId"), java.util.Collections.singletonList("ASC")));
            final androidx.room.util.TableInfo _infoAppWidgetDevice = new androidx.room.util.TableInfo("AppWidgetDevice", _columnsAppWidgetDevice, _foreignKeysAppWidgetDevice, _indicesAppWidgetDevice);
            final androidx.room.util.TableInfo _existingAppWidgetDevice = androidx.room.util.TableInfo.read(connection, "AppWidgetDevice");
            if (!_infoAppWidgetDevice.equals(_existingAppWidgetDevice)) {
                return new ValidationResult(false, "AppWidgetDevice(com.zenreno.smart.appwidget.data.AppWidgetDevice).\n Expected:\n" + _infoAppWidgetDevice + "\n Found:\n" + _existingAppWidgetDevice);
            }
            return new ValidationResult(true, null);
        default:
            // Variant 2, and any other value that is neither 0 nor 1, is checked against the
            // main-database tables.
            return validateRrDatabase(connection);
        }
    }
}
