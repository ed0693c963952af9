/*
 * Packs three database operations on one device into a single callable that takes a
 * SQLiteConnection: renaming the device, loading its row, and loading its scene relation rows. The
 * variant field chooses the operation, and the meaning of text and argument changes with it. For
 * variant 0, text is the new name and argument the duid. For variant 1, text is the duid and
 * argument a DeviceDaoImpl. Otherwise, text is the duid and argument a SceneDaoImpl. Every branch
 * filters by home id and duid and closes its prepared statement in a finally block.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.DeviceType;
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.data.models.SceneOrderEntity;
import com.zenreno.smart.refactor.data.models.SchemaBean2;
import com.zenreno.smart.refactor.data.repo.scene.SceneDaoImpl;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonElement;

/**
 * Each branch returns a different kind of value: Unit after the update, a single RRDeviceBeanV2 or
 * null, or a list of SceneOrderEntity. Callers must know which variant they built to cast the
 * result.
 */
public final class DeviceDbCallback implements Function1 {
    // 0: rename a device, 1: load a single device, otherwise: load the scene relations of a device
    public final int variant;
    /**
     * Bound as the rrHomeId filter in all three statements.
     */
    public final long homeId;
    /**
     * Holds the new device name in variant 0 and the duid being looked up in every other variant.
     */
    public final String text;
    /**
     * Declared as Object because its type depends on variant. Each branch casts it, so a
     * mismatched type throws ClassCastException when invoke runs.
     */
    public final Object argument;

    /**
     * Always builds variant 0, the rename, with argument holding the duid as a String. Note the
     * parameter order: home id, then the new name, then the duid.
     */
    public DeviceDbCallback(long homeId, String text, String argument) {
        this.variant = 0;
        this.text = text;
        this.homeId = homeId;
        this.argument = argument;
    }

    /**
     * input must be the SQLiteConnection that the chosen statement is prepared on.
     */
    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            // Each case returns from inside its try, so control never falls through into the next
            // case.
            case 0:
                String newName = this.text;
                long targetHomeId = this.homeId;
                String targetDuid = (String) this.argument;
                SQLiteConnection connection = (SQLiteConnection) input;
                // Parameters are bound in the order name, home id, duid, matching the three
                // placeholders from left to right.
                SQLiteStatement statement = connection.prepare("update rr_device set name=? where rrHomeId=? and duid=?");
                try {
                    statement.bindText(1, newName);
                    statement.bindLong(2, targetHomeId);
                    statement.bindText(3, targetDuid);
                    // A single step runs the update. When no row has this home id and duid,
                    // nothing changes and Unit is still returned.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            case 1:
                long queryHomeId = this.homeId;
                String queryDuid = this.text;
                // Only this DAO's type converter is used, obtained through getTypeConverter.
                DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.argument;
                SQLiteConnection queryConnection = (SQLiteConnection) input;
                SQLiteStatement queryStatement = queryConnection.prepare("select * from rr_device where rrHomeId=? and duid=?");
                try {
                    queryStatement.bindLong(1, queryHomeId);
                    queryStatement.bindText(2, queryDuid);
                    // Every column name is resolved before any row is read, and
                    // getColumnIndexOrThrow throws if select * does not produce that column. A
                    // renamed or dropped column therefore fails here, not partway through a row.
                    int duidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "duid");
                    int homeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "rrHomeId");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "type");
                    int uuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "uuid");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "name");
                    int activeTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "activeTime");
                    int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "createTime");
                    int timeZoneIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "timeZone");
                    int receivedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "received");
                    int sharingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "sharing");
                    int receivedTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "receivedTime");
                    int displayOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "displayOrder");
                    int onlineIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "online");
                    int deviceIconUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "deviceIconUrl");
                    int fvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "fv");
                    int migratedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "migrated");
                    int snIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "sn");
                    int silentOtaSwitchIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "silentOtaSwitch");
                    int featureSetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "featureSet");
                    int newFeatureSetIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "newFeatureSet");
                    int settingJsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "settingJson");
                    int roomIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "roomId");
                    int shareTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "shareType");
                    int shareExpiredTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "shareExpiredTime");
                    int pairWithIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "pairWith");
                    int pairWithListIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "pairWithList");
                    int extraIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "extra");
                    int productIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "productId");
                    int modelIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "model");
                    int schemaMapIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "schemaMap");
                    int aliasIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "aliasId");
                    int cidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "cid");
                    int deviceStatusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "deviceStatus");
                    int deviceJsonStrIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "deviceJsonStr");
                    int fIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "f");
                    int pvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(queryStatement, "pv");
                    // Stays null when no row matches, and null is then what the branch returns.
                    RRDeviceBeanV2 device = null;
                    // An if rather than a loop, so if several rows matched, only the first one
                    // becomes a device.
                    if (queryStatement.step()) {
                        String duid = queryStatement.getText(duidIndex);
                        long rrHomeId = queryStatement.getLong(homeIdIndex);
                        DeviceType deviceType = DeviceDaoImpl.parseDeviceType(queryStatement.getText(typeIndex));
                        DeviceTypeConverter converter = deviceDaoImpl.getTypeConverter();
                        String uuid = queryStatement.getText(uuidIndex);
                        String name = queryStatement.getText(nameIndex);
                        long activeTime = queryStatement.getLong(activeTimeIndex);
                        long createTime = queryStatement.getLong(createTimeIndex);
                        String timeZone = queryStatement.getText(timeZoneIndex);
                        // Integer flag columns become booleans by comparing with zero, so 0 gives
                        // false and 1 gives true.
                        boolean received = ((int) queryStatement.getLong(receivedIndex)) != 0;
                        boolean sharing = ((int) queryStatement.getLong(sharingIndex)) != 0;
                        long receivedTime = queryStatement.getLong(receivedTimeIndex);
                        int displayOrder = (int) queryStatement.getLong(displayOrderIndex);
                        boolean online = ((int) queryStatement.getLong(onlineIndex)) != 0;
                        String deviceIconUrl = queryStatement.getText(deviceIconUrlIndex);
                        String fv = queryStatement.getText(fvIndex);
                        boolean migrated = ((int) queryStatement.getLong(migratedIndex)) != 0;
                        String sn = queryStatement.getText(snIndex);
                        boolean silentOtaSwitch = ((int) queryStatement.getLong(silentOtaSwitchIndex)) != 0;
                        String featureSet = queryStatement.getText(featureSetIndex);
                        String newFeatureSet = queryStatement.getText(newFeatureSetIndex);
                        String settingJson = queryStatement.getText(settingJsonIndex);
                        String roomId = queryStatement.getText(roomIdIndex);
                        // These four columns and cid are checked with isNull before reading, so a
                        // SQL NULL gives a Java null. All other text columns go straight to
                        // getText.
                        String shareType = queryStatement.isNull(shareTypeIndex) ? null : queryStatement.getText(shareTypeIndex);
                        String shareExpiredTime = queryStatement.isNull(shareExpiredTimeIndex) ? null : queryStatement.getText(shareExpiredTimeIndex);
                        String pairWith = queryStatement.isNull(pairWithIndex) ? null : queryStatement.getText(pairWithIndex);
                        String pairWithList = queryStatement.isNull(pairWithListIndex) ? null : queryStatement.getText(pairWithListIndex);
                        String extra = queryStatement.getText(extraIndex);
                        String productId = queryStatement.getText(productIdIndex);
                        String model = queryStatement.getText(modelIndex);
                        // The converter turns the stored schemaMap and deviceStatus strings back
                        // into maps before they reach the bean.
                        Map<String, SchemaBean2> schemaFromString = converter.getSchemaFromString(queryStatement.getText(schemaMapIndex));
                        String aliasId = queryStatement.getText(aliasIdIndex);
                        String cid = queryStatement.isNull(cidIndex) ? null : queryStatement.getText(cidIndex);
                        Map<Integer, JsonElement> deviceStatusMapFromString = converter.getDeviceStatusMapFromString(queryStatement.getText(deviceStatusIndex));
                        String deviceJsonStr = queryStatement.getText(deviceJsonStrIndex);
                        boolean f = ((int) queryStatement.getLong(fIndex)) != 0;
                        String pv = queryStatement.getText(pvIndex);
                        // Arguments follow the RRDeviceBeanV2 constructor order. Many adjacent
                        // parameters share a type, so a swapped pair would still compile.
                        device = new RRDeviceBeanV2(duid, rrHomeId, deviceType, uuid, name, activeTime, createTime, timeZone, received, sharing, receivedTime, displayOrder, online, deviceIconUrl, fv, migrated, sn, silentOtaSwitch, featureSet, newFeatureSet, settingJson, roomId, shareType, shareExpiredTime, pairWith, pairWithList, extra, productId, model, schemaFromString, aliasId, cid, deviceStatusMapFromString, deviceJsonStr, f, pv);
                    }
                    return device;
                } finally {
                    queryStatement.close();
                }
            // Any variant other than 0 or 1 ends up here, and argument must then be a
            // SceneDaoImpl.
            default:
                long relationHomeId = this.homeId;
                String relationDuid = this.text;
                SceneDaoImpl sceneDaoImpl = (SceneDaoImpl) this.argument;
                SQLiteConnection relationConnection = (SQLiteConnection) input;
                // Unlike variant 1, this reads every matching row, and it returns an empty list
                // when the device has no relation rows.
                SQLiteStatement relationStatement = relationConnection.prepare("select * from rr_scene_device_relation where rrHomeId=? and duid=?");
                try {
                    relationStatement.bindLong(1, relationHomeId);
                    relationStatement.bindText(2, relationDuid);
                    int relationHomeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(relationStatement, "rrHomeId");
                    int relationDuidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(relationStatement, "duid");
                    int sceneIdsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(relationStatement, "sceneIds");
                    ArrayList relations = new ArrayList();
                    while (relationStatement.step()) {
                        // Each row becomes a SceneOrderEntity holding the home id, the duid and
                        // the scene ids. The scene ids are decoded from their stored string by the
                        // scene DAO's type converter.
                        relations.add(new SceneOrderEntity(relationStatement.getLong(relationHomeIdIndex), relationStatement.getText(relationDuidIndex), sceneDaoImpl.__typeConverter.getSceneIdsFromString(relationStatement.getText(sceneIdsIndex))));
                    }
                    return relations;
                } finally {
                    relationStatement.close();
                }
        }
    }

    /**
     * The variant is taken as given, with no check that argument has the type that variant's
     * branch casts to. For example, variant 1 with a SceneDaoImpl compiles but throws
     * ClassCastException when invoked.
     */
    public DeviceDbCallback(long homeId, String text, Object argument, int variant) {
        this.variant = variant;
        this.homeId = homeId;
        this.text = text;
        this.argument = argument;
    }
}
