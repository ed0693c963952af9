/*
 * Runs one prepared query on a SQLite connection and turns each result row into an RRDeviceBeanV2,
 * returning them as a list in row order. The object is built with the SQL text, a home id, a list
 * of duids and the DeviceDaoImpl whose type converter decodes stored strings; invoke then gets the
 * connection as its only argument. The SQL must put the home id parameter first and one parameter
 * per duid after it, because binding follows exactly that order. The statement is closed on every
 * exit, including when a read or a conversion throws.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.DeviceType;
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.data.models.SchemaBean2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import protocol.Agreement;

/**
 * All inputs are final fields set once in the constructor, so invoke depends only on them and on
 * the connection it is handed.
 */
public final class DevicesByDuidsQuery implements Function1 {
    public final String sql;
    public final long homeId;
    /**
     * Each element is cast to String when bound, so a non-String element throws ClassCastException
     * during invoke. An empty list binds only the home id.
     */
    public final List duids;
    /**
     * Only its typeConverter field is used here, read once per row to decode the schemaMap and
     * deviceStatus columns.
     */
    public final DeviceDaoImpl deviceDaoImpl;

    public DevicesByDuidsQuery(String sql, long homeId, List duids, DeviceDaoImpl deviceDaoImpl) {
        this.sql = sql;
        this.homeId = homeId;
        this.duids = duids;
        this.deviceDaoImpl = deviceDaoImpl;
    }

    /**
     * input must be a SQLiteConnection, or the cast fails before any statement is prepared.
     * Returns an ArrayList of RRDeviceBeanV2, which is empty when no row matches.
     */
    @Override
    public final Object invoke(Object input) {
        SQLiteConnection connection = (SQLiteConnection) input;
        SQLiteStatement statement = connection.prepare(this.sql);
        try {
            // Parameter indexes start at 1, so the home id takes slot 1.
            statement.bindLong(1, this.homeId);
            // the duids fill the placeholders that follow the home id
            Iterator iterator = this.duids.iterator();
            // Example: duids ["a", "b"] bind "a" at 2 and "b" at 3, so the SQL needs three
            // placeholders in total.
            int bindIndex = 2;
            while (iterator.hasNext()) {
                statement.bindText(bindIndex, (String) iterator.next());
                bindIndex++;
            }
            // Each column name goes through OooO0O0 once, before any row is stepped, and the int
            // it returns is the index every read in the loop uses for that column. A field added
            // to RRDeviceBeanV2 needs both a line here and a read in the loop.
            int duidIndex = SQLiteStatementUtil.OooO0O0(statement, "duid");
            int homeIdIndex = SQLiteStatementUtil.OooO0O0(statement, "rrHomeId");
            int typeIndex = SQLiteStatementUtil.OooO0O0(statement, "type");
            int uuidIndex = SQLiteStatementUtil.OooO0O0(statement, "uuid");
            int nameIndex = SQLiteStatementUtil.OooO0O0(statement, "name");
            int activeTimeIndex = SQLiteStatementUtil.OooO0O0(statement, "activeTime");
            int createTimeIndex = SQLiteStatementUtil.OooO0O0(statement, "createTime");
            int timeZoneIndex = SQLiteStatementUtil.OooO0O0(statement, "timeZone");
            int receivedIndex = SQLiteStatementUtil.OooO0O0(statement, "received");
            int sharingIndex = SQLiteStatementUtil.OooO0O0(statement, "sharing");
            int receivedTimeIndex = SQLiteStatementUtil.OooO0O0(statement, "receivedTime");
            int displayOrderIndex = SQLiteStatementUtil.OooO0O0(statement, "displayOrder");
            int onlineIndex = SQLiteStatementUtil.OooO0O0(statement, "online");
            int deviceIconUrlIndex = SQLiteStatementUtil.OooO0O0(statement, "deviceIconUrl");
            int fvIndex = SQLiteStatementUtil.OooO0O0(statement, "fv");
            int migratedIndex = SQLiteStatementUtil.OooO0O0(statement, "migrated");
            int snIndex = SQLiteStatementUtil.OooO0O0(statement, "sn");
            int silentOtaSwitchIndex = SQLiteStatementUtil.OooO0O0(statement, "silentOtaSwitch");
            int featureSetIndex = SQLiteStatementUtil.OooO0O0(statement, "featureSet");
            int newFeatureSetIndex = SQLiteStatementUtil.OooO0O0(statement, "newFeatureSet");
            int settingJsonIndex = SQLiteStatementUtil.OooO0O0(statement, "settingJson");
            int roomIdIndex = SQLiteStatementUtil.OooO0O0(statement, "roomId");
            int shareTypeIndex = SQLiteStatementUtil.OooO0O0(statement, "shareType");
            int shareExpiredTimeIndex = SQLiteStatementUtil.OooO0O0(statement, "shareExpiredTime");
            int pairWithIndex = SQLiteStatementUtil.OooO0O0(statement, "pairWith");
            int pairWithListIndex = SQLiteStatementUtil.OooO0O0(statement, "pairWithList");
            int extraIndex = SQLiteStatementUtil.OooO0O0(statement, "extra");
            int productIdIndex = SQLiteStatementUtil.OooO0O0(statement, "productId");
            int modelIndex = SQLiteStatementUtil.OooO0O0(statement, "model");
            int schemaMapIndex = SQLiteStatementUtil.OooO0O0(statement, "schemaMap");
            int aliasIdIndex = SQLiteStatementUtil.OooO0O0(statement, "aliasId");
            int cidIndex = SQLiteStatementUtil.OooO0O0(statement, "cid");
            int deviceStatusIndex = SQLiteStatementUtil.OooO0O0(statement, "deviceStatus");
            int deviceJsonStrIndex = SQLiteStatementUtil.OooO0O0(statement, "deviceJsonStr");
            int fIndex = SQLiteStatementUtil.OooO0O0(statement, "f");
            int pvIndex = SQLiteStatementUtil.OooO0O0(statement, "pv");
            ArrayList devices = new ArrayList();
            // step moves on by one row per call and returns false after the last row. The loop
            // therefore builds one device per matching row, in the order the SQL returns them.
            while (statement.step()) {
                String duid = statement.o00000oO(duidIndex);
                long rrHomeId = statement.getLong(homeIdIndex);
                // The type column is stored as text and decoded by the static
                // DeviceDaoImpl.parseDeviceType, not by the converter.
                DeviceType deviceType = DeviceDaoImpl.parseDeviceType(statement.o00000oO(typeIndex));
                DeviceTypeConverter converter = this.deviceDaoImpl.typeConverter;
                String uuid = statement.o00000oO(uuidIndex);
                String name = statement.o00000oO(nameIndex);
                long activeTime = statement.getLong(activeTimeIndex);
                long createTime = statement.getLong(createTimeIndex);
                String timeZone = statement.o00000oO(timeZoneIndex);
                // Flag columns are stored as integers, and a flag is true when the value is not
                // zero. For example, a stored 1 gives true and a stored 0 gives false.
                boolean received = ((int) statement.getLong(receivedIndex)) != 0;
                boolean sharing = ((int) statement.getLong(sharingIndex)) != 0;
                long receivedTime = statement.getLong(receivedTimeIndex);
                int displayOrder = (int) statement.getLong(displayOrderIndex);
                boolean online = ((int) statement.getLong(onlineIndex)) != 0;
                String deviceIconUrl = statement.o00000oO(deviceIconUrlIndex);
                String fv = statement.o00000oO(fvIndex);
                boolean migrated = ((int) statement.getLong(migratedIndex)) != 0;
                String sn = statement.o00000oO(snIndex);
                boolean silentOtaSwitch = ((int) statement.getLong(silentOtaSwitchIndex)) != 0;
                String featureSet = statement.o00000oO(featureSetIndex);
                String newFeatureSet = statement.o00000oO(newFeatureSetIndex);
                String settingJson = statement.o00000oO(settingJsonIndex);
                String roomId = statement.o00000oO(roomIdIndex);
                // These four columns, and cid below, are checked with isNull first, so a SQL NULL
                // there becomes a Java null. The other text columns are read directly.
                String shareType = statement.isNull(shareTypeIndex) ? null : statement.o00000oO(shareTypeIndex);
                String shareExpiredTime = statement.isNull(shareExpiredTimeIndex) ? null : statement.o00000oO(shareExpiredTimeIndex);
                String pairWith = statement.isNull(pairWithIndex) ? null : statement.o00000oO(pairWithIndex);
                String pairWithList = statement.isNull(pairWithListIndex) ? null : statement.o00000oO(pairWithListIndex);
                String extra = statement.o00000oO(extraIndex);
                String productId = statement.o00000oO(productIdIndex);
                String model = statement.o00000oO(modelIndex);
                // schemaMap and deviceStatus hold serialized strings that the converter turns back
                // into maps. Any exception it throws leaves invoke only after the finally block
                // has closed the statement.
                Map<String, SchemaBean2> schemaFromString = converter.getSchemaFromString(statement.o00000oO(schemaMapIndex));
                String aliasId = statement.o00000oO(aliasIdIndex);
                String cid = statement.isNull(cidIndex) ? null : statement.o00000oO(cidIndex);
                Map<Integer, Agreement> deviceStatusMapFromString = converter.getDeviceStatusMapFromString(statement.o00000oO(deviceStatusIndex));
                String deviceJsonStr = statement.o00000oO(deviceJsonStrIndex);
                boolean f = ((int) statement.getLong(fIndex)) != 0;
                String pv = statement.o00000oO(pvIndex);
                // The argument order must match the RRDeviceBeanV2 constructor exactly. Many
                // neighbouring parameters share a type (String, boolean, long), so a swapped pair
                // would still compile and put values in the wrong fields.
                devices.add(new RRDeviceBeanV2(duid, rrHomeId, deviceType, uuid, name, activeTime, createTime, timeZone, received, sharing, receivedTime, displayOrder, online, deviceIconUrl, fv, migrated, sn, silentOtaSwitch, featureSet, newFeatureSet, settingJson, roomId, shareType, shareExpiredTime, pairWith, pairWithList, extra, productId, model, schemaFromString, aliasId, cid, deviceStatusMapFromString, deviceJsonStr, f, pv));
            }
            return devices;
        } finally {
            // Closing in finally releases the prepared statement whether the loop completes or a
            // bind, read or conversion throws.
            statement.close();
        }
    }
}
