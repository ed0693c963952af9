package com.zenreno.smart.sdk.track;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import com.zenreno.smart.appwidget.data.DeviceWidgetDataBase_Impl;
import com.zenreno.smart.refactor.data.database.RRAppDatabase_Impl;

import sqlexec.SqlStatementRunner;
import tableinfo.AttachmentState;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Room open delegate shared by three databases. Each constructor fixes variant and database
 * together, and every override switches on variant. As a result, the tables created, dropped and
 * validated always belong to the database this instance was built for.
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    // 0: event tracking database, 1: app widget database, otherwise the main app database
    public final int variant;

    /**
     * Used only in onOpen, to hand the connection to the owning database's invalidation tracker.
     * Its runtime type always matches variant, because the same constructor assigns both.
     */
    public final RoomDatabase database;

    /**
     * Delegate for the database that holds the single EventEntity table.
     */
    public RoomSchemaDelegate(AppDatabase_Impl impl) {
        // The arguments are the schema version, the identity hash and the legacy identity hash.
        // The identity hash is the same text that createAllTables stores in room_master_table for
        // variant 0. Room compares the stored hash with this one on open, so changing one without
        // the other makes an existing database fail that check. Raising the version needs a
        // matching migration.
        super(2, "9e2141e826b18bffbbc9ddda4f56d6df", "ac4bf18788124304a5973dd0d8d807c2");
        this.variant = 0;
        this.database = impl;
    }

    /**
     * Delegate for the database that holds the single AppWidgetDevice table.
     */
    public RoomSchemaDelegate(DeviceWidgetDataBase_Impl impl) {
        // The identity hash is repeated in the variant 1 branch of createAllTables, and the two
        // must stay equal.
        super(2, "de01c01fcee72fa3e0947b2d36377e85", "cd6bc8443ebb18eb1d20e466bce24b6a");
        this.variant = 1;
        this.database = impl;
    }

    /**
     * Delegate for the main app database, whose thirteen tables are checked by validateRrDatabase.
     */
    public RoomSchemaDelegate(RRAppDatabase_Impl impl) {
        // Schema version 8. The identity hash is repeated in the default branch of
        // createAllTables, and the two must stay equal.
        super(8, "e82543410f3cacb4c40e3624e4a73f5c", "0e17265f9b2429817f8d7a6f34bbbba3");
        this.variant = 2;
        this.database = impl;
    }

    /**
     * Validates the main app database. For each table it builds the expected description from
     * literals, reads the live table with readTableInfo and compares the two with equals. The
     * thirteen tables are checked in a fixed order, and the first mismatch returns at once. A
     * failure message therefore names only one table, even if later tables also differ.
     */
    private final ValidationResult validateRrDatabase(final androidx.sqlite.SQLiteConnection connection) {
        // Every column map in this file mirrors a CREATE TABLE statement in createAllTables. The
        // first number is the column's position in the PRIMARY KEY clause, and 0 means the column
        // is outside the key. Here id is 1 because rr_home declares PRIMARY KEY(`id`). Next come
        // the name and the declared SQL type. The fifth argument is the DEFAULT clause as written
        // in SQL, or null when there is none. The final boolean is true exactly for NOT NULL
        // columns. Adding, renaming or retyping a column means editing both places.
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrHome = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrHome.put("uid", new androidx.room.util.OooOOOO_2(0, 1, "uid", "INTEGER", null, true));
        _columnsRrHome.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrHome.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrHome.put("tuyaHomeId", new androidx.room.util.OooOOOO_2(0, 1, "tuyaHomeId", "INTEGER", null, true));
        _columnsRrHome.put("rrHomeId", new androidx.room.util.OooOOOO_2(0, 1, "rrHomeId", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrHome = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrHome = new LinkedHashSet<androidx.room.util.OooOo_2>();
        // The boolean after the index name is true here, matching CREATE UNIQUE INDEX, and false
        // for each plain CREATE INDEX below. This unique index on rrHomeId is what makes rr_home a
        // valid foreign key parent for the tables that reference rr_home(rrHomeId).
        _indicesRrHome.add(new androidx.room.util.OooOo_2("index_rr_home_rrHomeId", true, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrHome = new androidx.room.util.Oooo000_2("rr_home", _columnsRrHome, _foreignKeysRrHome, _indicesRrHome);
        final androidx.room.util.Oooo000_2 _existingRrHome = AttachmentState.readTableInfo(connection, "rr_home");
        if (!_infoRrHome.equals(_existingRrHome)) {
            // The message gives the table name and its entity class, followed by the expected and
            // the found descriptions.
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_home(com.zenreno.smart.refactor.data.models.RRHome).\n Expected:\n", _infoRrHome, "\n Found:\n", _existingRrHome));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrDevice = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // duid is 1 and rrHomeId is 2 because the key is PRIMARY KEY(`duid`, `rrHomeId`). The same
        // duid can therefore be stored once per home.
        _columnsRrDevice.put("duid", new androidx.room.util.OooOOOO_2(1, 1, "duid", "TEXT", null, true));
        _columnsRrDevice.put("rrHomeId", new androidx.room.util.OooOOOO_2(2, 1, "rrHomeId", "INTEGER", null, true));
        _columnsRrDevice.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
        _columnsRrDevice.put("uuid", new androidx.room.util.OooOOOO_2(0, 1, "uuid", "TEXT", null, true));
        _columnsRrDevice.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrDevice.put("activeTime", new androidx.room.util.OooOOOO_2(0, 1, "activeTime", "INTEGER", null, true));
        _columnsRrDevice.put("createTime", new androidx.room.util.OooOOOO_2(0, 1, "createTime", "INTEGER", null, true));
        _columnsRrDevice.put("timeZone", new androidx.room.util.OooOOOO_2(0, 1, "timeZone", "TEXT", null, true));
        _columnsRrDevice.put("received", new androidx.room.util.OooOOOO_2(0, 1, "received", "INTEGER", null, true));
        _columnsRrDevice.put("sharing", new androidx.room.util.OooOOOO_2(0, 1, "sharing", "INTEGER", null, true));
        _columnsRrDevice.put("receivedTime", new androidx.room.util.OooOOOO_2(0, 1, "receivedTime", "INTEGER", null, true));
        _columnsRrDevice.put("displayOrder", new androidx.room.util.OooOOOO_2(0, 1, "displayOrder", "INTEGER", null, true));
        _columnsRrDevice.put("online", new androidx.room.util.OooOOOO_2(0, 1, "online", "INTEGER", null, true));
        _columnsRrDevice.put("deviceIconUrl", new androidx.room.util.OooOOOO_2(0, 1, "deviceIconUrl", "TEXT", null, true));
        _columnsRrDevice.put("fv", new androidx.room.util.OooOOOO_2(0, 1, "fv", "TEXT", null, true));
        _columnsRrDevice.put("migrated", new androidx.room.util.OooOOOO_2(0, 1, "migrated", "INTEGER", null, true));
        _columnsRrDevice.put("sn", new androidx.room.util.OooOOOO_2(0, 1, "sn", "TEXT", null, true));
        _columnsRrDevice.put("silentOtaSwitch", new androidx.room.util.OooOOOO_2(0, 1, "silentOtaSwitch", "INTEGER", null, true));
        _columnsRrDevice.put("featureSet", new androidx.room.util.OooOOOO_2(0, 1, "featureSet", "TEXT", null, true));
        _columnsRrDevice.put("newFeatureSet", new androidx.room.util.OooOOOO_2(0, 1, "newFeatureSet", "TEXT", null, true));
        _columnsRrDevice.put("settingJson", new androidx.room.util.OooOOOO_2(0, 1, "settingJson", "TEXT", null, true));
        _columnsRrDevice.put("roomId", new androidx.room.util.OooOOOO_2(0, 1, "roomId", "TEXT", null, true));
        // shareType, shareExpiredTime, pairWith, pairWithList and cid are the only nullable
        // rr_device columns. Their last argument is false because the CREATE statement has no NOT
        // NULL for them.
        _columnsRrDevice.put("shareType", new androidx.room.util.OooOOOO_2(0, 1, "shareType", "TEXT", null, false));
        _columnsRrDevice.put("shareExpiredTime", new androidx.room.util.OooOOOO_2(0, 1, "shareExpiredTime", "TEXT", null, false));
        _columnsRrDevice.put("pairWith", new androidx.room.util.OooOOOO_2(0, 1, "pairWith", "TEXT", null, false));
        _columnsRrDevice.put("pairWithList", new androidx.room.util.OooOOOO_2(0, 1, "pairWithList", "TEXT", null, false));
        _columnsRrDevice.put("extra", new androidx.room.util.OooOOOO_2(0, 1, "extra", "TEXT", null, true));
        _columnsRrDevice.put("productId", new androidx.room.util.OooOOOO_2(0, 1, "productId", "TEXT", null, true));
        _columnsRrDevice.put("model", new androidx.room.util.OooOOOO_2(0, 1, "model", "TEXT", null, true));
        _columnsRrDevice.put("schemaMap", new androidx.room.util.OooOOOO_2(0, 1, "schemaMap", "TEXT", null, true));
        _columnsRrDevice.put("aliasId", new androidx.room.util.OooOOOO_2(0, 1, "aliasId", "TEXT", null, true));
        _columnsRrDevice.put("cid", new androidx.room.util.OooOOOO_2(0, 1, "cid", "TEXT", null, false));
        _columnsRrDevice.put("deviceStatus", new androidx.room.util.OooOOOO_2(0, 1, "deviceStatus", "TEXT", null, true));
        // The default is the SQL literal including its quotes, the same text as DEFAULT '{}' in
        // the CREATE statement.
        _columnsRrDevice.put("deviceJsonStr", new androidx.room.util.OooOOOO_2(0, 1, "deviceJsonStr", "TEXT", "'{}'", true));
        _columnsRrDevice.put("f", new androidx.room.util.OooOOOO_2(0, 1, "f", "INTEGER", null, true));
        _columnsRrDevice.put("pv", new androidx.room.util.OooOOOO_2(0, 1, "pv", "TEXT", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrDevice = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        // NO ACTION on update and delete means that, once onOpen has switched enforcement on,
        // deleting or rekeying an rr_home row that still has devices makes the statement fail.
        _foreignKeysRrDevice.add(new androidx.room.util.OooOo00_2("rr_home", "NO ACTION", "NO ACTION", com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId")));
        final Set<androidx.room.util.OooOo_2> _indicesRrDevice = new LinkedHashSet<androidx.room.util.OooOo_2>();
        _indicesRrDevice.add(new androidx.room.util.OooOo_2("index_rr_device_rrHomeId", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrDevice = new androidx.room.util.Oooo000_2("rr_device", _columnsRrDevice, _foreignKeysRrDevice, _indicesRrDevice);
        final androidx.room.util.Oooo000_2 _existingRrDevice = AttachmentState.readTableInfo(connection, "rr_device");
        if (!_infoRrDevice.equals(_existingRrDevice)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_device(com.zenreno.smart.refactor.data.models.RRDeviceBeanV2).\n Expected:\n", _infoRrDevice, "\n Found:\n", _existingRrDevice));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrDeviceOrder = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // The key order is homeId, did, type (1, 2, 3), as in PRIMARY KEY(`homeId`, `did`,
        // `type`). The map itself follows the column order of the CREATE statement, not the key
        // order.
        _columnsRrDeviceOrder.put("homeId", new androidx.room.util.OooOOOO_2(1, 1, "homeId", "INTEGER", null, true));
        _columnsRrDeviceOrder.put("type", new androidx.room.util.OooOOOO_2(3, 1, "type", "TEXT", null, true));
        _columnsRrDeviceOrder.put("source", new androidx.room.util.OooOOOO_2(0, 1, "source", "TEXT", null, true));
        _columnsRrDeviceOrder.put("did", new androidx.room.util.OooOOOO_2(2, 1, "did", "TEXT", null, true));
        // order is an SQL keyword, so the CREATE statement must keep the column name in backticks.
        _columnsRrDeviceOrder.put("order", new androidx.room.util.OooOOOO_2(0, 1, "order", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrDeviceOrder = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        // Unlike the other child tables, this foreign key points at rr_home(id), the primary key,
        // rather than at rr_home(rrHomeId).
        _foreignKeysRrDeviceOrder.add(new androidx.room.util.OooOo00_2("rr_home", "NO ACTION", "NO ACTION", com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("homeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("id")));
        final Set<androidx.room.util.OooOo_2> _indicesRrDeviceOrder = new LinkedHashSet<androidx.room.util.OooOo_2>();
        _indicesRrDeviceOrder.add(new androidx.room.util.OooOo_2("index_rr_device_order_homeId", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("homeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrDeviceOrder = new androidx.room.util.Oooo000_2("rr_device_order", _columnsRrDeviceOrder, _foreignKeysRrDeviceOrder, _indicesRrDeviceOrder);
        final androidx.room.util.Oooo000_2 _existingRrDeviceOrder = AttachmentState.readTableInfo(connection, "rr_device_order");
        if (!_infoRrDeviceOrder.equals(_existingRrDeviceOrder)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_device_order(com.zenreno.smart.refactor.data.models.DeviceSortEntity).\n Expected:\n", _infoRrDeviceOrder, "\n Found:\n", _existingRrDeviceOrder));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrProduct = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // uid is 2 and id is 1 because the key is PRIMARY KEY(`id`, `uid`). The same product id
        // can be kept once for each uid.
        _columnsRrProduct.put("uid", new androidx.room.util.OooOOOO_2(2, 1, "uid", "INTEGER", null, true));
        _columnsRrProduct.put("categoryId", new androidx.room.util.OooOOOO_2(0, 1, "categoryId", "INTEGER", null, true));
        _columnsRrProduct.put("agreements", new androidx.room.util.OooOOOO_2(0, 1, "agreements", "TEXT", null, true));
        _columnsRrProduct.put("cardpicurl", new androidx.room.util.OooOOOO_2(0, 1, "cardpicurl", "TEXT", null, true));
        _columnsRrProduct.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrProduct.put("mediumCardpicurl", new androidx.room.util.OooOOOO_2(0, 1, "mediumCardpicurl", "TEXT", null, true));
        _columnsRrProduct.put("model", new androidx.room.util.OooOOOO_2(0, 1, "model", "TEXT", null, true));
        _columnsRrProduct.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrProduct.put("ncMode", new androidx.room.util.OooOOOO_2(0, 1, "ncMode", "TEXT", null, true));
        _columnsRrProduct.put("packagename", new androidx.room.util.OooOOOO_2(0, 1, "packagename", "TEXT", null, true));
        _columnsRrProduct.put("pictures", new androidx.room.util.OooOOOO_2(0, 1, "pictures", "TEXT", null, true));
        _columnsRrProduct.put("picurl", new androidx.room.util.OooOOOO_2(0, 1, "picurl", "TEXT", null, true));
        _columnsRrProduct.put("pluginPicUrl", new androidx.room.util.OooOOOO_2(0, 1, "pluginPicUrl", "TEXT", "'{}'", true));
        _columnsRrProduct.put("productTags", new androidx.room.util.OooOOOO_2(0, 1, "productTags", "TEXT", null, true));
        _columnsRrProduct.put("resetwifipicurl", new androidx.room.util.OooOOOO_2(0, 1, "resetwifipicurl", "TEXT", null, true));
        _columnsRrProduct.put("resetwifitext", new androidx.room.util.OooOOOO_2(0, 1, "resetwifitext", "TEXT", null, true));
        _columnsRrProduct.put("rriotid", new androidx.room.util.OooOOOO_2(0, 1, "rriotid", "TEXT", null, true));
        _columnsRrProduct.put("scope", new androidx.room.util.OooOOOO_2(0, 1, "scope", "TEXT", null, true));
        _columnsRrProduct.put("ssid", new androidx.room.util.OooOOOO_2(0, 1, "ssid", "TEXT", null, true));
        _columnsRrProduct.put("status", new androidx.room.util.OooOOOO_2(0, 1, "status", "INTEGER", null, true));
        _columnsRrProduct.put("tuyaid", new androidx.room.util.OooOOOO_2(0, 1, "tuyaid", "TEXT", null, true));
        _columnsRrProduct.put("jsonString", new androidx.room.util.OooOOOO_2(0, 1, "jsonString", "TEXT", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrProduct = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrProduct = new LinkedHashSet<androidx.room.util.OooOo_2>();
        final androidx.room.util.Oooo000_2 _infoRrProduct = new androidx.room.util.Oooo000_2("rr_product", _columnsRrProduct, _foreignKeysRrProduct, _indicesRrProduct);
        final androidx.room.util.Oooo000_2 _existingRrProduct = AttachmentState.readTableInfo(connection, "rr_product");
        if (!_infoRrProduct.equals(_existingRrProduct)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_product(com.zenreno.smart.refactor.data.models.ProductEntity).\n Expected:\n", _infoRrProduct, "\n Found:\n", _existingRrProduct));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrCategory = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // rr_category uses the same (id, uid) key as rr_product.
        _columnsRrCategory.put("uid", new androidx.room.util.OooOOOO_2(2, 1, "uid", "INTEGER", null, true));
        _columnsRrCategory.put("cardspec", new androidx.room.util.OooOOOO_2(0, 1, "cardspec", "TEXT", null, true));
        _columnsRrCategory.put("code", new androidx.room.util.OooOOOO_2(0, 1, "code", "TEXT", null, true));
        _columnsRrCategory.put("displayName", new androidx.room.util.OooOOOO_2(0, 1, "displayName", "TEXT", null, true));
        _columnsRrCategory.put("iconUrl", new androidx.room.util.OooOOOO_2(0, 1, "iconUrl", "TEXT", null, true));
        _columnsRrCategory.put("minVersion", new androidx.room.util.OooOOOO_2(0, 1, "minVersion", "TEXT", "''", true));
        _columnsRrCategory.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrCategory = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrCategory = new LinkedHashSet<androidx.room.util.OooOo_2>();
        final androidx.room.util.Oooo000_2 _infoRrCategory = new androidx.room.util.Oooo000_2("rr_category", _columnsRrCategory, _foreignKeysRrCategory, _indicesRrCategory);
        final androidx.room.util.Oooo000_2 _existingRrCategory = AttachmentState.readTableInfo(connection, "rr_category");
        if (!_infoRrCategory.equals(_existingRrCategory)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_category(com.zenreno.smart.refactor.data.models.CategoryEntity).\n Expected:\n", _infoRrCategory, "\n Found:\n", _existingRrCategory));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrScene = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrScene.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrScene.put("rrHomeId", new androidx.room.util.OooOOOO_2(2, 1, "rrHomeId", "INTEGER", null, true));
        _columnsRrScene.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        // enabled defaults to the unquoted integer 1. The other defaults in this table are quoted
        // text literals.
        _columnsRrScene.put("enabled", new androidx.room.util.OooOOOO_2(0, 1, "enabled", "INTEGER", "1", true));
        _columnsRrScene.put("paramJson", new androidx.room.util.OooOOOO_2(0, 1, "paramJson", "TEXT", "'{}'", true));
        _columnsRrScene.put("extra", new androidx.room.util.OooOOOO_2(0, 1, "extra", "TEXT", "''", true));
        _columnsRrScene.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", "''", true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrScene = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        _foreignKeysRrScene.add(new androidx.room.util.OooOo00_2("rr_home", "NO ACTION", "NO ACTION", com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId")));
        final Set<androidx.room.util.OooOo_2> _indicesRrScene = new LinkedHashSet<androidx.room.util.OooOo_2>();
        _indicesRrScene.add(new androidx.room.util.OooOo_2("index_rr_scene_rrHomeId", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrScene = new androidx.room.util.Oooo000_2("rr_scene", _columnsRrScene, _foreignKeysRrScene, _indicesRrScene);
        final androidx.room.util.Oooo000_2 _existingRrScene = AttachmentState.readTableInfo(connection, "rr_scene");
        if (!_infoRrScene.equals(_existingRrScene)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_scene(com.zenreno.smart.refactor.data.models.SceneEntity).\n Expected:\n", _infoRrScene, "\n Found:\n", _existingRrScene));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrSceneDeviceRelation = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrSceneDeviceRelation.put("rrHomeId", new androidx.room.util.OooOOOO_2(2, 1, "rrHomeId", "INTEGER", null, true));
        _columnsRrSceneDeviceRelation.put("duid", new androidx.room.util.OooOOOO_2(1, 1, "duid", "TEXT", null, true));
        // The key is (duid, rrHomeId) with duid first, even though rrHomeId is declared first.
        // sceneIds defaults to the text '[]'.
        _columnsRrSceneDeviceRelation.put("sceneIds", new androidx.room.util.OooOOOO_2(0, 1, "sceneIds", "TEXT", "'[]'", true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrSceneDeviceRelation = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        _foreignKeysRrSceneDeviceRelation.add(new androidx.room.util.OooOo00_2("rr_home", "NO ACTION", "NO ACTION", com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId")));
        final Set<androidx.room.util.OooOo_2> _indicesRrSceneDeviceRelation = new LinkedHashSet<androidx.room.util.OooOo_2>();
        _indicesRrSceneDeviceRelation.add(new androidx.room.util.OooOo_2("index_rr_scene_device_relation_rrHomeId", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrSceneDeviceRelation = new androidx.room.util.Oooo000_2("rr_scene_device_relation", _columnsRrSceneDeviceRelation, _foreignKeysRrSceneDeviceRelation, _indicesRrSceneDeviceRelation);
        final androidx.room.util.Oooo000_2 _existingRrSceneDeviceRelation = AttachmentState.readTableInfo(connection, "rr_scene_device_relation");
        if (!_infoRrSceneDeviceRelation.equals(_existingRrSceneDeviceRelation)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_scene_device_relation(com.zenreno.smart.refactor.data.models.SceneOrderEntity).\n Expected:\n", _infoRrSceneDeviceRelation, "\n Found:\n", _existingRrSceneDeviceRelation));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrIotProduct = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // The key is (rrHomeId, id). createAllTables creates no separate index for this table, so
        // the index set below stays empty even though it has a foreign key onto rr_home.
        _columnsRrIotProduct.put("rrHomeId", new androidx.room.util.OooOOOO_2(1, 1, "rrHomeId", "INTEGER", null, true));
        _columnsRrIotProduct.put("capability", new androidx.room.util.OooOOOO_2(0, 1, "capability", "INTEGER", null, true));
        _columnsRrIotProduct.put("category", new androidx.room.util.OooOOOO_2(0, 1, "category", "TEXT", null, true));
        _columnsRrIotProduct.put("id", new androidx.room.util.OooOOOO_2(2, 1, "id", "TEXT", null, true));
        _columnsRrIotProduct.put("model", new androidx.room.util.OooOOOO_2(0, 1, "model", "TEXT", null, true));
        _columnsRrIotProduct.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrIotProduct.put("schema", new androidx.room.util.OooOOOO_2(0, 1, "schema", "TEXT", null, true));
        _columnsRrIotProduct.put("jsonString", new androidx.room.util.OooOOOO_2(0, 1, "jsonString", "TEXT", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrIotProduct = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        _foreignKeysRrIotProduct.add(new androidx.room.util.OooOo00_2("rr_home", "NO ACTION", "NO ACTION", com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("rrHomeId")));
        final Set<androidx.room.util.OooOo_2> _indicesRrIotProduct = new LinkedHashSet<androidx.room.util.OooOo_2>();
        final androidx.room.util.Oooo000_2 _infoRrIotProduct = new androidx.room.util.Oooo000_2("rr_iot_product", _columnsRrIotProduct, _foreignKeysRrIotProduct, _indicesRrIotProduct);
        final androidx.room.util.Oooo000_2 _existingRrIotProduct = AttachmentState.readTableInfo(connection, "rr_iot_product");
        if (!_infoRrIotProduct.equals(_existingRrIotProduct)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_iot_product(com.zenreno.smart.refactor.data.models.IotProductEntity).\n Expected:\n", _infoRrIotProduct, "\n Found:\n", _existingRrIotProduct));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrMarketingCount = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        // In createAllTables this id is INTEGER PRIMARY KEY AUTOINCREMENT. Here it is still
        // described as key position 1, type INTEGER, not null.
        _columnsRrMarketingCount.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrMarketingCount.put("uid", new androidx.room.util.OooOOOO_2(0, 1, "uid", "INTEGER", null, true));
        _columnsRrMarketingCount.put("mid", new androidx.room.util.OooOOOO_2(0, 1, "mid", "INTEGER", null, true));
        _columnsRrMarketingCount.put("total", new androidx.room.util.OooOOOO_2(0, 1, "total", "INTEGER", null, true));
        _columnsRrMarketingCount.put("lastShowTime", new androidx.room.util.OooOOOO_2(0, 1, "lastShowTime", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrMarketingCount = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrMarketingCount = new LinkedHashSet<androidx.room.util.OooOo_2>();
        final androidx.room.util.Oooo000_2 _infoRrMarketingCount = new androidx.room.util.Oooo000_2("rr_marketing_count", _columnsRrMarketingCount, _foreignKeysRrMarketingCount, _indicesRrMarketingCount);
        final androidx.room.util.Oooo000_2 _existingRrMarketingCount = AttachmentState.readTableInfo(connection, "rr_marketing_count");
        if (!_infoRrMarketingCount.equals(_existingRrMarketingCount)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_marketing_count(com.zenreno.smart.refactor.data.models.MarketingCountEntity).\n Expected:\n", _infoRrMarketingCount, "\n Found:\n", _existingRrMarketingCount));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrInboxMessage = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrInboxMessage.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrInboxMessage.put("uuid", new androidx.room.util.OooOOOO_2(0, 1, "uuid", "TEXT", null, true));
        _columnsRrInboxMessage.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
        // duid may be null but is still indexed. Both indexes on this table are non-unique, so
        // several messages can share a uuid or a duid.
        _columnsRrInboxMessage.put("duid", new androidx.room.util.OooOOOO_2(0, 1, "duid", "TEXT", null, false));
        _columnsRrInboxMessage.put("subject", new androidx.room.util.OooOOOO_2(0, 1, "subject", "TEXT", null, false));
        _columnsRrInboxMessage.put("content", new androidx.room.util.OooOOOO_2(0, 1, "content", "TEXT", null, false));
        _columnsRrInboxMessage.put("extra", new androidx.room.util.OooOOOO_2(0, 1, "extra", "TEXT", null, false));
        _columnsRrInboxMessage.put("read", new androidx.room.util.OooOOOO_2(0, 1, "read", "INTEGER", null, true));
        _columnsRrInboxMessage.put("createTime", new androidx.room.util.OooOOOO_2(0, 1, "createTime", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrInboxMessage = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrInboxMessage = new LinkedHashSet<androidx.room.util.OooOo_2>();
        _indicesRrInboxMessage.add(new androidx.room.util.OooOo_2("index_rr_inbox_message_uuid", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("uuid"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        _indicesRrInboxMessage.add(new androidx.room.util.OooOo_2("index_rr_inbox_message_duid", false, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("duid"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrInboxMessage = new androidx.room.util.Oooo000_2("rr_inbox_message", _columnsRrInboxMessage, _foreignKeysRrInboxMessage, _indicesRrInboxMessage);
        final androidx.room.util.Oooo000_2 _existingRrInboxMessage = AttachmentState.readTableInfo(connection, "rr_inbox_message");
        if (!_infoRrInboxMessage.equals(_existingRrInboxMessage)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_inbox_message(com.zenreno.smart.refactor.data.models.InboxMessageEntity).\n Expected:\n", _infoRrInboxMessage, "\n Found:\n", _existingRrInboxMessage));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrInboxUnreadDetail = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrInboxUnreadDetail.put("uuid", new androidx.room.util.OooOOOO_2(0, 1, "uuid", "TEXT", null, true));
        _columnsRrInboxUnreadDetail.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
        _columnsRrInboxUnreadDetail.put("duid", new androidx.room.util.OooOOOO_2(0, 1, "duid", "TEXT", null, true));
        _columnsRrInboxUnreadDetail.put("timestamp", new androidx.room.util.OooOOOO_2(0, 1, "timestamp", "INTEGER", null, true));
        _columnsRrInboxUnreadDetail.put("read", new androidx.room.util.OooOOOO_2(0, 1, "read", "INTEGER", null, true));
        // id is declared last in the CREATE statement and is the AUTOINCREMENT primary key.
        _columnsRrInboxUnreadDetail.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrInboxUnreadDetail = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrInboxUnreadDetail = new LinkedHashSet<androidx.room.util.OooOo_2>();
        // This unique index spans uuid, type and duid, so a second row with the same three values
        // violates the constraint. The column list and the order list are parallel, with one "ASC"
        // per column.
        _indicesRrInboxUnreadDetail.add(new androidx.room.util.OooOo_2("index_rr_inbox_unread_detail_uuid_type_duid", true, com.badlogic.gdx.utils.OooOOOO_2.OooOOo0(new String[]{"uuid", "type", "duid"}), com.badlogic.gdx.utils.OooOOOO_2.OooOOo0(new String[]{"ASC", "ASC", "ASC"})));
        final androidx.room.util.Oooo000_2 _infoRrInboxUnreadDetail = new androidx.room.util.Oooo000_2("rr_inbox_unread_detail", _columnsRrInboxUnreadDetail, _foreignKeysRrInboxUnreadDetail, _indicesRrInboxUnreadDetail);
        final androidx.room.util.Oooo000_2 _existingRrInboxUnreadDetail = AttachmentState.readTableInfo(connection, "rr_inbox_unread_detail");
        if (!_infoRrInboxUnreadDetail.equals(_existingRrInboxUnreadDetail)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_inbox_unread_detail(com.zenreno.smart.refactor.data.models.InboxUnreadDetailEntity).\n Expected:\n", _infoRrInboxUnreadDetail, "\n Found:\n", _existingRrInboxUnreadDetail));
        }
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrActivityLatest = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrActivityLatest.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrActivityLatest.put("uuid", new androidx.room.util.OooOOOO_2(0, 1, "uuid", "TEXT", null, true));
        _columnsRrActivityLatest.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrActivityLatest.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
        _columnsRrActivityLatest.put("startTime", new androidx.room.util.OooOOOO_2(0, 1, "startTime", "INTEGER", null, true));
        _columnsRrActivityLatest.put("endTime", new androidx.room.util.OooOOOO_2(0, 1, "endTime", "INTEGER", null, true));
        _columnsRrActivityLatest.put("displayOrder", new androidx.room.util.OooOOOO_2(0, 1, "displayOrder", "INTEGER", null, true));
        _columnsRrActivityLatest.put("expired", new androidx.room.util.OooOOOO_2(0, 1, "expired", "INTEGER", null, true));
        _columnsRrActivityLatest.put("trigger", new androidx.room.util.OooOOOO_2(0, 1, "trigger", "TEXT", null, false));
        _columnsRrActivityLatest.put("detail", new androidx.room.util.OooOOOO_2(0, 1, "detail", "TEXT", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrActivityLatest = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrActivityLatest = new LinkedHashSet<androidx.room.util.OooOo_2>();
        // uuid is unique in rr_activity_latest, so each uuid appears at most once there.
        _indicesRrActivityLatest.add(new androidx.room.util.OooOo_2("index_rr_activity_latest_uuid", true, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("uuid"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
        final androidx.room.util.Oooo000_2 _infoRrActivityLatest = new androidx.room.util.Oooo000_2("rr_activity_latest", _columnsRrActivityLatest, _foreignKeysRrActivityLatest, _indicesRrActivityLatest);
        final androidx.room.util.Oooo000_2 _existingRrActivityLatest = AttachmentState.readTableInfo(connection, "rr_activity_latest");
        if (!_infoRrActivityLatest.equals(_existingRrActivityLatest)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_activity_latest(com.zenreno.smart.refactor.data.models.ActivityLatestEntity).\n Expected:\n", _infoRrActivityLatest, "\n Found:\n", _existingRrActivityLatest));
        }
        // rr_activity_combine has the same columns as rr_activity_latest but no uuid index, so it
        // may hold several rows with the same uuid.
        final Map<String, androidx.room.util.OooOOOO_2> _columnsRrActivityCombine = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
        _columnsRrActivityCombine.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
        _columnsRrActivityCombine.put("uuid", new androidx.room.util.OooOOOO_2(0, 1, "uuid", "TEXT", null, true));
        _columnsRrActivityCombine.put("name", new androidx.room.util.OooOOOO_2(0, 1, "name", "TEXT", null, true));
        _columnsRrActivityCombine.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
        _columnsRrActivityCombine.put("startTime", new androidx.room.util.OooOOOO_2(0, 1, "startTime", "INTEGER", null, true));
        _columnsRrActivityCombine.put("endTime", new androidx.room.util.OooOOOO_2(0, 1, "endTime", "INTEGER", null, true));
        _columnsRrActivityCombine.put("displayOrder", new androidx.room.util.OooOOOO_2(0, 1, "displayOrder", "INTEGER", null, true));
        _columnsRrActivityCombine.put("expired", new androidx.room.util.OooOOOO_2(0, 1, "expired", "INTEGER", null, true));
        _columnsRrActivityCombine.put("trigger", new androidx.room.util.OooOOOO_2(0, 1, "trigger", "TEXT", null, false));
        _columnsRrActivityCombine.put("detail", new androidx.room.util.OooOOOO_2(0, 1, "detail", "TEXT", null, true));
        final Set<androidx.room.util.OooOo00_2> _foreignKeysRrActivityCombine = new LinkedHashSet<androidx.room.util.OooOo00_2>();
        final Set<androidx.room.util.OooOo_2> _indicesRrActivityCombine = new LinkedHashSet<androidx.room.util.OooOo_2>();
        final androidx.room.util.Oooo000_2 _infoRrActivityCombine = new androidx.room.util.Oooo000_2("rr_activity_combine", _columnsRrActivityCombine, _foreignKeysRrActivityCombine, _indicesRrActivityCombine);
        final androidx.room.util.Oooo000_2 _existingRrActivityCombine = AttachmentState.readTableInfo(connection, "rr_activity_combine");
        if (!_infoRrActivityCombine.equals(_existingRrActivityCombine)) {
            return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("rr_activity_combine(com.zenreno.smart.refactor.data.models.ActivityCombineEntity).\n Expected:\n", _infoRrActivityCombine, "\n Found:\n", _existingRrActivityCombine));
        }
        // Reached only when all thirteen tables matched, and only then is the message null.
        return new ValidationResult(true, null);
    }

    /**
     * Creates the tables of the database this delegate serves. Every statement uses IF NOT EXISTS,
     * so running it against a database that already has some of these tables or indexes does not
     * fail. Each branch ends by creating room_master_table and storing the identity hash given to
     * the matching constructor.
     */
    @Override
    public final void createAllTables(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `EventEntity` (`id` TEXT NOT NULL, `sid` TEXT NOT NULL, `uid` TEXT NOT NULL, `platform` INTEGER NOT NULL, `netType` INTEGER NOT NULL, `appVersion` TEXT NOT NULL, `deviceInfo` TEXT NOT NULL, `deviceOSVersion` TEXT NOT NULL, `type` TEXT NOT NULL, `content` BLOB NOT NULL, `region` TEXT NOT NULL, PRIMARY KEY(`id`))");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // room_master_table always holds a single row with id 42. INSERT OR REPLACE overwrites
            // an earlier hash in that row instead of failing on the key.
            SqlStatementRunner.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e2141e826b18bffbbc9ddda4f56d6df')");
            break;
        case 1:
            // widgetId gets its own unique index below, so each widget id can appear in only one
            // row.
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `AppWidgetDevice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `widgetId` INTEGER NOT NULL, `userId` TEXT, `deviceId` TEXT, `widgetType` INTEGER NOT NULL)");
            SqlStatementRunner.executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppWidgetDevice_widgetId` ON `AppWidgetDevice` (`widgetId`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must be the same text as the identity hash given to super in the
            // DeviceWidgetDataBase_Impl constructor.
            SqlStatementRunner.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de01c01fcee72fa3e0947b2d36377e85')");
            break;
        // Only variant 2, set by the RRAppDatabase_Impl constructor, can reach this branch, since
        // variant is final and no constructor sets another value.
        default:
            // rr_home is created first, and its unique index on rrHomeId follows at once.
            // rr_device, rr_scene, rr_scene_device_relation and rr_iot_product reference
            // rr_home(rrHomeId), which is not rr_home's primary key. SQLite accepts such a parent
            // only if it carries a unique index, and reports a foreign key mismatch on writes to
            // the child tables when it does not.
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_home` (`uid` INTEGER NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `tuyaHomeId` INTEGER NOT NULL, `rrHomeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            SqlStatementRunner.executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_home_rrHomeId` ON `rr_home` (`rrHomeId`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_device` (`duid` TEXT NOT NULL, `rrHomeId` INTEGER NOT NULL, `type` TEXT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `activeTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, `received` INTEGER NOT NULL, `sharing` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `online` INTEGER NOT NULL, `deviceIconUrl` TEXT NOT NULL, `fv` TEXT NOT NULL, `migrated` INTEGER NOT NULL, `sn` TEXT NOT NULL, `silentOtaSwitch` INTEGER NOT NULL, `featureSet` TEXT NOT NULL, `newFeatureSet` TEXT NOT NULL, `settingJson` TEXT NOT NULL, `roomId` TEXT NOT NULL, `shareType` TEXT, `shareExpiredTime` TEXT, `pairWith` TEXT, `pairWithList` TEXT, `extra` TEXT NOT NULL, `productId` TEXT NOT NULL, `model` TEXT NOT NULL, `schemaMap` TEXT NOT NULL, `aliasId` TEXT NOT NULL, `cid` TEXT, `deviceStatus` TEXT NOT NULL, `deviceJsonStr` TEXT NOT NULL DEFAULT '{}', `f` INTEGER NOT NULL, `pv` TEXT NOT NULL, PRIMARY KEY(`duid`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_device_rrHomeId` ON `rr_device` (`rrHomeId`)");
            // The backticks around `order` are required because ORDER is a keyword in SQL.
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_device_order` (`homeId` INTEGER NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `did` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`homeId`, `did`, `type`), FOREIGN KEY(`homeId`) REFERENCES `rr_home`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_device_order_homeId` ON `rr_device_order` (`homeId`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_product` (`uid` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `agreements` TEXT NOT NULL, `cardpicurl` TEXT NOT NULL, `id` INTEGER NOT NULL, `mediumCardpicurl` TEXT NOT NULL, `model` TEXT NOT NULL, `name` TEXT NOT NULL, `ncMode` TEXT NOT NULL, `packagename` TEXT NOT NULL, `pictures` TEXT NOT NULL, `picurl` TEXT NOT NULL, `pluginPicUrl` TEXT NOT NULL DEFAULT '{}', `productTags` TEXT NOT NULL, `resetwifipicurl` TEXT NOT NULL, `resetwifitext` TEXT NOT NULL, `rriotid` TEXT NOT NULL, `scope` TEXT NOT NULL, `ssid` TEXT NOT NULL, `status` INTEGER NOT NULL, `tuyaid` TEXT NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`id`, `uid`))");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_category` (`uid` INTEGER NOT NULL, `cardspec` TEXT NOT NULL, `code` TEXT NOT NULL, `displayName` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `minVersion` TEXT NOT NULL DEFAULT '', `id` INTEGER NOT NULL, PRIMARY KEY(`id`, `uid`))");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_scene` (`id` INTEGER NOT NULL, `rrHomeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, `paramJson` TEXT NOT NULL DEFAULT '{}', `extra` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_scene_rrHomeId` ON `rr_scene` (`rrHomeId`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_scene_device_relation` (`rrHomeId` INTEGER NOT NULL, `duid` TEXT NOT NULL, `sceneIds` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`duid`, `rrHomeId`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_scene_device_relation_rrHomeId` ON `rr_scene_device_relation` (`rrHomeId`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_iot_product` (`rrHomeId` INTEGER NOT NULL, `capability` INTEGER NOT NULL, `category` TEXT NOT NULL, `id` TEXT NOT NULL, `model` TEXT NOT NULL, `name` TEXT NOT NULL, `schema` TEXT NOT NULL, `jsonString` TEXT NOT NULL, PRIMARY KEY(`rrHomeId`, `id`), FOREIGN KEY(`rrHomeId`) REFERENCES `rr_home`(`rrHomeId`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
            // id is an AUTOINCREMENT primary key, so SQLite assigns it when a row is inserted
            // without one.
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_marketing_count` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` INTEGER NOT NULL, `mid` INTEGER NOT NULL, `total` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_inbox_message` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT, `subject` TEXT, `content` TEXT, `extra` TEXT, `read` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_uuid` ON `rr_inbox_message` (`uuid`)");
            SqlStatementRunner.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_rr_inbox_message_duid` ON `rr_inbox_message` (`duid`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_inbox_unread_detail` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `duid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `read` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            SqlStatementRunner.executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_inbox_unread_detail_uuid_type_duid` ON `rr_inbox_unread_detail` (`uuid`, `type`, `duid`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_activity_latest` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
            SqlStatementRunner.executeSql(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_rr_activity_latest_uuid` ON `rr_activity_latest` (`uuid`)");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS `rr_activity_combine` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `displayOrder` INTEGER NOT NULL, `expired` INTEGER NOT NULL, `trigger` TEXT, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))");
            SqlStatementRunner.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must be the same text as the identity hash given to super in the
            // RRAppDatabase_Impl constructor.
            SqlStatementRunner.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e82543410f3cacb4c40e3624e4a73f5c')");
            break;
        }
    }

    /**
     * Drops exactly the tables that createAllTables creates. SQLite removes their indexes along
     * with them, and room_master_table is left in place.
     */
    @Override
    public final void dropAllTables(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `EventEntity`");
            break;
        case 1:
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `AppWidgetDevice`");
            break;
        default:
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_home`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_device`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_device_order`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_product`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_category`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_scene`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_scene_device_relation`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_iot_product`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_marketing_count`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_inbox_message`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_inbox_unread_detail`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_activity_latest`");
            SqlStatementRunner.executeSql(connection, "DROP TABLE IF EXISTS `rr_activity_combine`");
            break;
        }
    }

    /**
     * Nothing runs here, because createAllTables already writes the identity row.
     */
    @Override
    public final void onCreate(@NonNull SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            ((AppDatabase_Impl) database).internalInitInvalidationTracker(connection);
            break;
        case 1:
            ((DeviceWidgetDataBase_Impl) database).internalInitInvalidationTracker(connection);
            break;
        default:
            SqlStatementRunner.executeSql(connection, "PRAGMA foreign_keys = ON");
            ((RRAppDatabase_Impl) database).internalInitInvalidationTracker(connection);
            break;
        }
    }

    @Override
    public final void onPostMigrate(@NonNull SQLiteConnection connection) {
    }

    /**
     * Every variant makes the same call before migrations run.
     */
    @Override
    public final void onPreMigrate(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            androidx.room.util.OooO0O0_2.OooO00o(connection);
            break;
        case 1:
            androidx.room.util.OooO0O0_2.OooO00o(connection);
            break;
        default:
            androidx.room.util.OooO0O0_2.OooO00o(connection);
            break;
        }
    }

    /**
     * Compares the live schema with the expected one. Variants 0 and 1 check one table each, and
     * the main database is handed to validateRrDatabase.
     */
    @Override
    @NonNull
    public final ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
        switch(this.variant) {
        case 0:
            final Map<String, androidx.room.util.OooOOOO_2> _columnsEventEntity = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
            _columnsEventEntity.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "TEXT", null, true));
            _columnsEventEntity.put("sid", new androidx.room.util.OooOOOO_2(0, 1, "sid", "TEXT", null, true));
            _columnsEventEntity.put("uid", new androidx.room.util.OooOOOO_2(0, 1, "uid", "TEXT", null, true));
            _columnsEventEntity.put("platform", new androidx.room.util.OooOOOO_2(0, 1, "platform", "INTEGER", null, true));
            _columnsEventEntity.put("netType", new androidx.room.util.OooOOOO_2(0, 1, "netType", "INTEGER", null, true));
            _columnsEventEntity.put("appVersion", new androidx.room.util.OooOOOO_2(0, 1, "appVersion", "TEXT", null, true));
            _columnsEventEntity.put("deviceInfo", new androidx.room.util.OooOOOO_2(0, 1, "deviceInfo", "TEXT", null, true));
            _columnsEventEntity.put("deviceOSVersion", new androidx.room.util.OooOOOO_2(0, 1, "deviceOSVersion", "TEXT", null, true));
            _columnsEventEntity.put("type", new androidx.room.util.OooOOOO_2(0, 1, "type", "TEXT", null, true));
            // content is the only BLOB column, matching `content` BLOB NOT NULL in the CREATE
            // statement.
            _columnsEventEntity.put("content", new androidx.room.util.OooOOOO_2(0, 1, "content", "BLOB", null, true));
            _columnsEventEntity.put("region", new androidx.room.util.OooOOOO_2(0, 1, "region", "TEXT", null, true));
            final Set<androidx.room.util.OooOo00_2> _foreignKeysEventEntity = new LinkedHashSet<androidx.room.util.OooOo00_2>();
            final Set<androidx.room.util.OooOo_2> _indicesEventEntity = new LinkedHashSet<androidx.room.util.OooOo_2>();
            final androidx.room.util.Oooo000_2 _infoEventEntity = new androidx.room.util.Oooo000_2("EventEntity", _columnsEventEntity, _foreignKeysEventEntity, _indicesEventEntity);
            final androidx.room.util.Oooo000_2 _existingEventEntity = AttachmentState.readTableInfo(connection, "EventEntity");
            if (!_infoEventEntity.equals(_existingEventEntity)) {
                return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("EventEntity(com.zenreno.smart.sdk.track.EventEntity).\n Expected:\n", _infoEventEntity, "\n Found:\n", _existingEventEntity));
            }
            return new ValidationResult(true, null);
        case 1:
            final Map<String, androidx.room.util.OooOOOO_2> _columnsAppWidgetDevice = new LinkedHashMap<String, androidx.room.util.OooOOOO_2>();
            _columnsAppWidgetDevice.put("id", new androidx.room.util.OooOOOO_2(1, 1, "id", "INTEGER", null, true));
            _columnsAppWidgetDevice.put("widgetId", new androidx.room.util.OooOOOO_2(0, 1, "widgetId", "INTEGER", null, true));
            // userId and deviceId are the only nullable columns, so their last argument is false.
            _columnsAppWidgetDevice.put("userId", new androidx.room.util.OooOOOO_2(0, 1, "userId", "TEXT", null, false));
            _columnsAppWidgetDevice.put("deviceId", new androidx.room.util.OooOOOO_2(0, 1, "deviceId", "TEXT", null, false));
            _columnsAppWidgetDevice.put("widgetType", new androidx.room.util.OooOOOO_2(0, 1, "widgetType", "INTEGER", null, true));
            final Set<androidx.room.util.OooOo00_2> _foreignKeysAppWidgetDevice = new LinkedHashSet<androidx.room.util.OooOo00_2>();
            final Set<androidx.room.util.OooOo_2> _indicesAppWidgetDevice = new LinkedHashSet<androidx.room.util.OooOo_2>();
            // Unique index on widgetId, matching the CREATE UNIQUE INDEX in createAllTables.
            _indicesAppWidgetDevice.add(new androidx.room.util.OooOo_2("index_AppWidgetDevice_widgetId", true, com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("widgetId"), com.badlogic.gdx.utils.OooOOOO_2.OooOOOo("ASC")));
            final androidx.room.util.Oooo000_2 _infoAppWidgetDevice = new androidx.room.util.Oooo000_2("AppWidgetDevice", _columnsAppWidgetDevice, _foreignKeysAppWidgetDevice, _indicesAppWidgetDevice);
            final androidx.room.util.Oooo000_2 _existingAppWidgetDevice = AttachmentState.readTableInfo(connection, "AppWidgetDevice");
            if (!_infoAppWidgetDevice.equals(_existingAppWidgetDevice)) {
                return new ValidationResult(false, androidx.compose.material3.o0000oo_2.OooOOo0("AppWidgetDevice(com.zenreno.smart.appwidget.data.AppWidgetDevice).\n Expected:\n", _infoAppWidgetDevice, "\n Found:\n", _existingAppWidgetDevice));
            }
            return new ValidationResult(true, null);
        default:
            return validateRrDatabase(connection);
        }
    }
}
