/*
 * Reads every rr_device row whose rrHomeId equals a given home id and turns each row into an
 * RRDeviceBeanV2, returning them together as a List. The query is packaged as a Kotlin Function1:
 * a caller builds it with the home id, a DeviceDaoImpl and a mode, then passes a SQLiteConnection
 * to invoke. invoke routes mode 0 to secondFunct and every other mode to firstFunct. Both methods
 * run the same SQL and the same column-to-field mapping, so the returned list does not depend on
 * mode. Stored text becomes richer values through the DeviceDaoImpl instance: parseDeviceType for
 * type, and its typeConverter for schemaMap and deviceStatus. Each method obtains its own
 * statement from the connection and closes it in a finally block.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.room.util.OooOO0O_2;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.DeviceType;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.data.models.SchemaBean2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import protocol.Agreement;

/**
 * Queries rr_device rows by homeId.
 */
public final class DeviceByHomeQuery implements Function1 {

    /**
     * Passed as the only query parameter and compared with rrHomeId; a home with no matching
     * devices yields an empty list.
     */
    public final long homeId;
    /**
     * Supplies parseDeviceType and typeConverter for every row. This field has the same simple
     * name as its type, so each DeviceDaoImpl.x in the methods below resolves to this field,
     * because Java prefers a variable over a type with that name.
     */
    public final DeviceDaoImpl DeviceDaoImpl;
    /**
     * Fixed at construction, so every invoke on one instance takes the same path.
     */
    public final int mode;

    /**
     * Stores the arguments without checks. A null DeviceDaoImpl is first dereferenced while
     * mapping a row, so it goes unnoticed when no row matches.
     */
    public DeviceByHomeQuery(long homeId, DeviceDaoImpl DeviceDaoImpl,int mode) {
        this.mode = mode;
        this.homeId = homeId;
        this.DeviceDaoImpl = DeviceDaoImpl;
    }



    /**
     * Because the raw Function1 is used, both the argument and the result are Object. The argument
     * must be a SQLiteConnection, or the cast throws ClassCastException before any SQL runs. The
     * result is the List<RRDeviceBeanV2> built by the chosen method.
     */
    @Override
    public final Object invoke(Object connection) {

        if (mode == 0){
            return secondFunct((SQLiteConnection) connection);
        }else {
            return firstFunct((SQLiteConnection) connection);
        }

    }

    /**
     * Runs the query on the given connection and returns one RRDeviceBeanV2 per matching row. It
     * works in three steps: obtain the statement and pass homeId, resolve every column name to a
     * position once, then read each row through those positions into the bean's constructor.
     */
    private Object firstFunct(SQLiteConnection p0) {
        // With select * the column positions follow the table's layout rather than this string,
        // which is why every position below is looked up by name instead of being fixed.
        final String _sql = "select * from rr_device where rrHomeId=?";
        // Obtained before the try, so if this call fails there is no statement to close and the
        // finally block never runs.
        final SQLiteStatement _stmt = p0.o0000OOo(_sql);

        // Declared outside the try so it can be returned once the finally block has closed the
        // statement.
        List<RRDeviceBeanV2> _result;
        try {
            // Parameter indexes count from 1, and 1 is the single ? in _sql.
            int _argIndex = 1;
            _stmt.OooOO0(_argIndex, this.homeId);
            // All 36 lookups run before the first row, so the loop reuses plain ints. Each name
            // must match an rr_device column, and this list must stay aligned with the reads
            // inside the loop.
            final int _cursorIndexOfDuid = OooOO0O_2.OooO0O0(_stmt, "duid");
            final int _cursorIndexOfRrHomeId = OooOO0O_2.OooO0O0(_stmt, "rrHomeId");
            final int _cursorIndexOfType = OooOO0O_2.OooO0O0(_stmt, "type");
            final int _cursorIndexOfUuid = OooOO0O_2.OooO0O0(_stmt, "uuid");
            final int _cursorIndexOfName = OooOO0O_2.OooO0O0(_stmt, "name");
            final int _cursorIndexOfActiveTime = OooOO0O_2.OooO0O0(_stmt, "activeTime");
            final int _cursorIndexOfCreateTime = OooOO0O_2.OooO0O0(_stmt, "createTime");
            final int _cursorIndexOfTimeZone = OooOO0O_2.OooO0O0(_stmt, "timeZone");
            final int _cursorIndexOfReceived = OooOO0O_2.OooO0O0(_stmt, "received");
            final int _cursorIndexOfSharing = OooOO0O_2.OooO0O0(_stmt, "sharing");
            final int _cursorIndexOfReceivedTime = OooOO0O_2.OooO0O0(_stmt, "receivedTime");
            final int _cursorIndexOfDisplayOrder = OooOO0O_2.OooO0O0(_stmt, "displayOrder");
            final int _cursorIndexOfOnline = OooOO0O_2.OooO0O0(_stmt, "online");
            final int _cursorIndexOfDeviceIconUrl = OooOO0O_2.OooO0O0(_stmt, "deviceIconUrl");
            final int _cursorIndexOfFv = OooOO0O_2.OooO0O0(_stmt, "fv");
            final int _cursorIndexOfMigrated = OooOO0O_2.OooO0O0(_stmt, "migrated");
            final int _cursorIndexOfSn = OooOO0O_2.OooO0O0(_stmt, "sn");
            final int _cursorIndexOfSilentOtaSwitch = OooOO0O_2.OooO0O0(_stmt, "silentOtaSwitch");
            final int _cursorIndexOfFeatureSet = OooOO0O_2.OooO0O0(_stmt, "featureSet");
            final int _cursorIndexOfNewFeatureSet = OooOO0O_2.OooO0O0(_stmt, "newFeatureSet");
            final int _cursorIndexOfSettingJson = OooOO0O_2.OooO0O0(_stmt, "settingJson");
            final int _cursorIndexOfRoomId = OooOO0O_2.OooO0O0(_stmt, "roomId");
            final int _cursorIndexOfShareType = OooOO0O_2.OooO0O0(_stmt, "shareType");
            final int _cursorIndexOfShareExpiredTime = OooOO0O_2.OooO0O0(_stmt, "shareExpiredTime");
            final int _cursorIndexOfPairWith = OooOO0O_2.OooO0O0(_stmt, "pairWith");
            final int _cursorIndexOfPairWithList = OooOO0O_2.OooO0O0(_stmt, "pairWithList");
            final int _cursorIndexOfExtra = OooOO0O_2.OooO0O0(_stmt, "extra");
            final int _cursorIndexOfProductId = OooOO0O_2.OooO0O0(_stmt, "productId");
            final int _cursorIndexOfModel = OooOO0O_2.OooO0O0(_stmt, "model");
            final int _cursorIndexOfSchemaMap = OooOO0O_2.OooO0O0(_stmt, "schemaMap");
            final int _cursorIndexOfAliasId = OooOO0O_2.OooO0O0(_stmt, "aliasId");
            final int _cursorIndexOfCid = OooOO0O_2.OooO0O0(_stmt, "cid");
            final int _cursorIndexOfDeviceStatus = OooOO0O_2.OooO0O0(_stmt, "deviceStatus");
            final int _cursorIndexOfDeviceJsonStr = OooOO0O_2.OooO0O0(_stmt, "deviceJsonStr");
            final int _cursorIndexOfF = OooOO0O_2.OooO0O0(_stmt, "f");
            final int _cursorIndexOfPv = OooOO0O_2.OooO0O0(_stmt, "pv");
            // Created after the lookups; when no row matches, this empty list is returned, never
            // null.
            _result = new ArrayList<RRDeviceBeanV2>();
            // One bean is built for each pass in which o0000OO0 returns true, and the loop ends at
            // the first false.
            while (_stmt.o0000OO0()) {
                final RRDeviceBeanV2 _item;

                final String _tmpDuid;
                // Text columns other than shareType, shareExpiredTime, pairWith, pairWithList and
                // cid are read without an isNull check.
                _tmpDuid = _stmt.o00000oO(_cursorIndexOfDuid);
                final long _tmpRrHomeId;
                _tmpRrHomeId = _stmt.getLong(_cursorIndexOfRrHomeId);
                final DeviceType _tmpType;
                final String _tmp;
                _tmp = _stmt.o00000oO(_cursorIndexOfType);
                // type is stored as text and turned into a DeviceType by the DeviceDaoImpl field's
                // parseDeviceType.
                _tmpType = DeviceDaoImpl.parseDeviceType(_tmp);
                final String _tmpUuid;
                _tmpUuid = _stmt.o00000oO(_cursorIndexOfUuid);
                final String _tmpName;
                _tmpName = _stmt.o00000oO(_cursorIndexOfName);
                final long _tmpActiveTime;
                _tmpActiveTime = _stmt.getLong(_cursorIndexOfActiveTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
                final String _tmpTimeZone;
                _tmpTimeZone = _stmt.o00000oO(_cursorIndexOfTimeZone);
                final boolean _tmpReceived;
                final int _tmp_1;
                // Flags are stored as integers. The long is narrowed to int and compared with 0,
                // so 1 gives true and 0 gives false. The narrowing keeps only the low 32 bits, so
                // a stored 4294967296 gives false. sharing, online, migrated, silentOtaSwitch and
                // f follow the same pattern.
                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfReceived));
                _tmpReceived = _tmp_1 != 0;
                final boolean _tmpSharing;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfSharing));
                _tmpSharing = _tmp_2 != 0;
                final long _tmpReceivedTime;
                _tmpReceivedTime = _stmt.getLong(_cursorIndexOfReceivedTime);
                final int _tmpDisplayOrder;
                // Narrowed to int like the flags, so a stored 7 stays 7, while a value outside int
                // range wraps around.
                _tmpDisplayOrder = (int) (_stmt.getLong(_cursorIndexOfDisplayOrder));
                final boolean _tmpOnline;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfOnline));
                _tmpOnline = _tmp_3 != 0;
                final String _tmpDeviceIconUrl;
                _tmpDeviceIconUrl = _stmt.o00000oO(_cursorIndexOfDeviceIconUrl);
                final String _tmpFv;
                _tmpFv = _stmt.o00000oO(_cursorIndexOfFv);
                final boolean _tmpMigrated;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfMigrated));
                _tmpMigrated = _tmp_4 != 0;
                final String _tmpSn;
                _tmpSn = _stmt.o00000oO(_cursorIndexOfSn);
                final boolean _tmpSilentOtaSwitch;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfSilentOtaSwitch));
                _tmpSilentOtaSwitch = _tmp_5 != 0;
                final String _tmpFeatureSet;
                _tmpFeatureSet = _stmt.o00000oO(_cursorIndexOfFeatureSet);
                final String _tmpNewFeatureSet;
                _tmpNewFeatureSet = _stmt.o00000oO(_cursorIndexOfNewFeatureSet);
                final String _tmpSettingJson;
                _tmpSettingJson = _stmt.o00000oO(_cursorIndexOfSettingJson);
                final String _tmpRoomId;
                _tmpRoomId = _stmt.o00000oO(_cursorIndexOfRoomId);
                final String _tmpShareType;
                // One of five columns tested with isNull first, so a SQL NULL becomes a Java null
                // without o00000oO being called on it.
                if (_stmt.isNull(_cursorIndexOfShareType)) {
                    _tmpShareType = null;
                } else {
                    _tmpShareType = _stmt.o00000oO(_cursorIndexOfShareType);
                }
                final String _tmpShareExpiredTime;
                if (_stmt.isNull(_cursorIndexOfShareExpiredTime)) {
                    _tmpShareExpiredTime = null;
                } else {
                    _tmpShareExpiredTime = _stmt.o00000oO(_cursorIndexOfShareExpiredTime);
                }
                final String _tmpPairWith;
                if (_stmt.isNull(_cursorIndexOfPairWith)) {
                    _tmpPairWith = null;
                } else {
                    _tmpPairWith = _stmt.o00000oO(_cursorIndexOfPairWith);
                }
                final String _tmpPairWithList;
                if (_stmt.isNull(_cursorIndexOfPairWithList)) {
                    _tmpPairWithList = null;
                } else {
                    _tmpPairWithList = _stmt.o00000oO(_cursorIndexOfPairWithList);
                }
                final String _tmpExtra;
                _tmpExtra = _stmt.o00000oO(_cursorIndexOfExtra);
                final String _tmpProductId;
                _tmpProductId = _stmt.o00000oO(_cursorIndexOfProductId);
                final String _tmpModel;
                _tmpModel = _stmt.o00000oO(_cursorIndexOfModel);
                final Map<String, SchemaBean2> _tmpSchemaMap;
                final String _tmp_6;
                _tmp_6 = _stmt.o00000oO(_cursorIndexOfSchemaMap);
                // The stored string becomes a Map<String, SchemaBean2> through the field's
                // typeConverter. If the converter throws, the loop stops, the finally block still
                // closes the statement, and no list is returned.
                _tmpSchemaMap = DeviceDaoImpl.typeConverter.getSchemaFromString(_tmp_6);
                final String _tmpAliasId;
                _tmpAliasId = _stmt.o00000oO(_cursorIndexOfAliasId);
                final String _tmpCid;
                if (_stmt.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _stmt.o00000oO(_cursorIndexOfCid);
                }
                final Map<Integer, Agreement> _tmpDeviceStatus;
                final String _tmp_7;
                _tmp_7 = _stmt.o00000oO(_cursorIndexOfDeviceStatus);
                // Same route as schemaMap, producing a Map<Integer, Agreement> from the
                // deviceStatus text.
                _tmpDeviceStatus = DeviceDaoImpl.typeConverter.getDeviceStatusMapFromString(_tmp_7);
                final String _tmpDeviceJsonStr;
                _tmpDeviceJsonStr = _stmt.o00000oO(_cursorIndexOfDeviceJsonStr);
                final boolean _tmpF;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfF));
                _tmpF = _tmp_8 != 0;
                final String _tmpPv;
                _tmpPv = _stmt.o00000oO(_cursorIndexOfPv);

                // Arguments are positional and follow the order of the reads above. Many
                // neighbours share a type (runs of Strings, longs and booleans), so a swapped or
                // skipped column still compiles but lands in the wrong field. A column change
                // means updating the lookup, the read and this list together.
                _item = new RRDeviceBeanV2(
                        _tmpDuid,_tmpRrHomeId,_tmpType,_tmpUuid,_tmpName,_tmpActiveTime,_tmpCreateTime,
                        _tmpTimeZone,_tmpReceived,_tmpSharing,_tmpReceivedTime,_tmpDisplayOrder,
                        _tmpOnline,_tmpDeviceIconUrl,_tmpFv,_tmpMigrated,_tmpSn,_tmpSilentOtaSwitch,
                        _tmpFeatureSet,_tmpNewFeatureSet,_tmpSettingJson,_tmpRoomId,_tmpShareType,
                        _tmpShareExpiredTime,_tmpPairWith,_tmpPairWithList,_tmpExtra,_tmpProductId,
                        _tmpModel,_tmpSchemaMap,_tmpAliasId,_tmpCid,_tmpDeviceStatus,_tmpDeviceJsonStr,
                        _tmpF,_tmpPv
                );

                // Rows are added in the order the statement yields them; the SQL has no ORDER BY,
                // so the query itself fixes no order.
                _result.add(_item);
            }
        } finally {
            // Runs whether the loop ends normally or a read or converter throws, so the statement
            // is closed before the list is returned or the exception leaves the method.
            _stmt.close();
        }
        return _result;
    }



    /**
     * Selected when mode is 0. Its SQL, column lookups and row mapping match firstFunct line for
     * line, so the returned list does not depend on mode, and any change to the rr_device columns
     * has to be made in both methods.
     */
    private Object secondFunct(SQLiteConnection p0) {
        final String _sql = "select * from rr_device where rrHomeId=?";
        final SQLiteStatement _stmt = p0.o0000OOo(_sql);

        List<RRDeviceBeanV2> _result;
        try {
            int _argIndex = 1;
            // As in firstFunct, index 1 is the single ? and homeId is the only argument.
            _stmt.OooOO0(_argIndex, this.homeId);
            final int _cursorIndexOfDuid = OooOO0O_2.OooO0O0(_stmt, "duid");
            final int _cursorIndexOfRrHomeId = OooOO0O_2.OooO0O0(_stmt, "rrHomeId");
            final int _cursorIndexOfType = OooOO0O_2.OooO0O0(_stmt, "type");
            final int _cursorIndexOfUuid = OooOO0O_2.OooO0O0(_stmt, "uuid");
            final int _cursorIndexOfName = OooOO0O_2.OooO0O0(_stmt, "name");
            final int _cursorIndexOfActiveTime = OooOO0O_2.OooO0O0(_stmt, "activeTime");
            final int _cursorIndexOfCreateTime = OooOO0O_2.OooO0O0(_stmt, "createTime");
            final int _cursorIndexOfTimeZone = OooOO0O_2.OooO0O0(_stmt, "timeZone");
            final int _cursorIndexOfReceived = OooOO0O_2.OooO0O0(_stmt, "received");
            final int _cursorIndexOfSharing = OooOO0O_2.OooO0O0(_stmt, "sharing");
            final int _cursorIndexOfReceivedTime = OooOO0O_2.OooO0O0(_stmt, "receivedTime");
            final int _cursorIndexOfDisplayOrder = OooOO0O_2.OooO0O0(_stmt, "displayOrder");
            final int _cursorIndexOfOnline = OooOO0O_2.OooO0O0(_stmt, "online");
            final int _cursorIndexOfDeviceIconUrl = OooOO0O_2.OooO0O0(_stmt, "deviceIconUrl");
            final int _cursorIndexOfFv = OooOO0O_2.OooO0O0(_stmt, "fv");
            final int _cursorIndexOfMigrated = OooOO0O_2.OooO0O0(_stmt, "migrated");
            final int _cursorIndexOfSn = OooOO0O_2.OooO0O0(_stmt, "sn");
            final int _cursorIndexOfSilentOtaSwitch = OooOO0O_2.OooO0O0(_stmt, "silentOtaSwitch");
            final int _cursorIndexOfFeatureSet = OooOO0O_2.OooO0O0(_stmt, "featureSet");
            final int _cursorIndexOfNewFeatureSet = OooOO0O_2.OooO0O0(_stmt, "newFeatureSet");
            final int _cursorIndexOfSettingJson = OooOO0O_2.OooO0O0(_stmt, "settingJson");
            final int _cursorIndexOfRoomId = OooOO0O_2.OooO0O0(_stmt, "roomId");
            final int _cursorIndexOfShareType = OooOO0O_2.OooO0O0(_stmt, "shareType");
            final int _cursorIndexOfShareExpiredTime = OooOO0O_2.OooO0O0(_stmt, "shareExpiredTime");
            final int _cursorIndexOfPairWith = OooOO0O_2.OooO0O0(_stmt, "pairWith");
            final int _cursorIndexOfPairWithList = OooOO0O_2.OooO0O0(_stmt, "pairWithList");
            final int _cursorIndexOfExtra = OooOO0O_2.OooO0O0(_stmt, "extra");
            final int _cursorIndexOfProductId = OooOO0O_2.OooO0O0(_stmt, "productId");
            final int _cursorIndexOfModel = OooOO0O_2.OooO0O0(_stmt, "model");
            final int _cursorIndexOfSchemaMap = OooOO0O_2.OooO0O0(_stmt, "schemaMap");
            final int _cursorIndexOfAliasId = OooOO0O_2.OooO0O0(_stmt, "aliasId");
            final int _cursorIndexOfCid = OooOO0O_2.OooO0O0(_stmt, "cid");
            final int _cursorIndexOfDeviceStatus = OooOO0O_2.OooO0O0(_stmt, "deviceStatus");
            final int _cursorIndexOfDeviceJsonStr = OooOO0O_2.OooO0O0(_stmt, "deviceJsonStr");
            final int _cursorIndexOfF = OooOO0O_2.OooO0O0(_stmt, "f");
            final int _cursorIndexOfPv = OooOO0O_2.OooO0O0(_stmt, "pv");
            // Empty when no row matches; never null.
            _result = new ArrayList<RRDeviceBeanV2>();
            while (_stmt.o0000OO0()) {
                final RRDeviceBeanV2 _item;
                final String _tmpDuid;
                _tmpDuid = _stmt.o00000oO(_cursorIndexOfDuid);
                final long _tmpRrHomeId;
                _tmpRrHomeId = _stmt.getLong(_cursorIndexOfRrHomeId);
                final DeviceType _tmpType;
                final String _tmp;
                _tmp = _stmt.o00000oO(_cursorIndexOfType);
                _tmpType = DeviceDaoImpl.parseDeviceType(_tmp);
                final String _tmpUuid;
                _tmpUuid = _stmt.o00000oO(_cursorIndexOfUuid);
                final String _tmpName;
                _tmpName = _stmt.o00000oO(_cursorIndexOfName);
                final long _tmpActiveTime;
                _tmpActiveTime = _stmt.getLong(_cursorIndexOfActiveTime);
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime);
                final String _tmpTimeZone;
                _tmpTimeZone = _stmt.o00000oO(_cursorIndexOfTimeZone);
                final boolean _tmpReceived;
                final int _tmp_1;
                // Flag columns use the same rule as in firstFunct: narrow to int, then compare
                // with 0.
                _tmp_1 = (int) (_stmt.getLong(_cursorIndexOfReceived));
                _tmpReceived = _tmp_1 != 0;
                final boolean _tmpSharing;
                final int _tmp_2;
                _tmp_2 = (int) (_stmt.getLong(_cursorIndexOfSharing));
                _tmpSharing = _tmp_2 != 0;
                final long _tmpReceivedTime;
                _tmpReceivedTime = _stmt.getLong(_cursorIndexOfReceivedTime);
                final int _tmpDisplayOrder;
                _tmpDisplayOrder = (int) (_stmt.getLong(_cursorIndexOfDisplayOrder));
                final boolean _tmpOnline;
                final int _tmp_3;
                _tmp_3 = (int) (_stmt.getLong(_cursorIndexOfOnline));
                _tmpOnline = _tmp_3 != 0;
                final String _tmpDeviceIconUrl;
                _tmpDeviceIconUrl = _stmt.o00000oO(_cursorIndexOfDeviceIconUrl);
                final String _tmpFv;
                _tmpFv = _stmt.o00000oO(_cursorIndexOfFv);
                final boolean _tmpMigrated;
                final int _tmp_4;
                _tmp_4 = (int) (_stmt.getLong(_cursorIndexOfMigrated));
                _tmpMigrated = _tmp_4 != 0;
                final String _tmpSn;
                _tmpSn = _stmt.o00000oO(_cursorIndexOfSn);
                final boolean _tmpSilentOtaSwitch;
                final int _tmp_5;
                _tmp_5 = (int) (_stmt.getLong(_cursorIndexOfSilentOtaSwitch));
                _tmpSilentOtaSwitch = _tmp_5 != 0;
                final String _tmpFeatureSet;
                _tmpFeatureSet = _stmt.o00000oO(_cursorIndexOfFeatureSet);
                final String _tmpNewFeatureSet;
                _tmpNewFeatureSet = _stmt.o00000oO(_cursorIndexOfNewFeatureSet);
                final String _tmpSettingJson;
                _tmpSettingJson = _stmt.o00000oO(_cursorIndexOfSettingJson);
                final String _tmpRoomId;
                _tmpRoomId = _stmt.o00000oO(_cursorIndexOfRoomId);
                final String _tmpShareType;
                // The same five columns as in firstFunct are null-checked: shareType,
                // shareExpiredTime, pairWith, pairWithList and cid.
                if (_stmt.isNull(_cursorIndexOfShareType)) {
                    _tmpShareType = null;
                } else {
                    _tmpShareType = _stmt.o00000oO(_cursorIndexOfShareType);
                }
                final String _tmpShareExpiredTime;
                if (_stmt.isNull(_cursorIndexOfShareExpiredTime)) {
                    _tmpShareExpiredTime = null;
                } else {
                    _tmpShareExpiredTime = _stmt.o00000oO(_cursorIndexOfShareExpiredTime);
                }
                final String _tmpPairWith;
                if (_stmt.isNull(_cursorIndexOfPairWith)) {
                    _tmpPairWith = null;
                } else {
                    _tmpPairWith = _stmt.o00000oO(_cursorIndexOfPairWith);
                }
                final String _tmpPairWithList;
                if (_stmt.isNull(_cursorIndexOfPairWithList)) {
                    _tmpPairWithList = null;
                } else {
                    _tmpPairWithList = _stmt.o00000oO(_cursorIndexOfPairWithList);
                }
                final String _tmpExtra;
                _tmpExtra = _stmt.o00000oO(_cursorIndexOfExtra);
                final String _tmpProductId;
                _tmpProductId = _stmt.o00000oO(_cursorIndexOfProductId);
                final String _tmpModel;
                _tmpModel = _stmt.o00000oO(_cursorIndexOfModel);
                final Map<String, SchemaBean2> _tmpSchemaMap;
                final String _tmp_6;
                _tmp_6 = _stmt.o00000oO(_cursorIndexOfSchemaMap);
                // Converter calls go through the DeviceDaoImpl field's typeConverter; a throw here
                // skips straight to the finally block.
                _tmpSchemaMap = DeviceDaoImpl.typeConverter.getSchemaFromString(_tmp_6);
                final String _tmpAliasId;
                _tmpAliasId = _stmt.o00000oO(_cursorIndexOfAliasId);
                final String _tmpCid;
                if (_stmt.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _stmt.o00000oO(_cursorIndexOfCid);
                }
                final Map<Integer, Agreement> _tmpDeviceStatus;
                final String _tmp_7;
                _tmp_7 = _stmt.o00000oO(_cursorIndexOfDeviceStatus);
                _tmpDeviceStatus = DeviceDaoImpl.typeConverter.getDeviceStatusMapFromString(_tmp_7);
                final String _tmpDeviceJsonStr;
                _tmpDeviceJsonStr = _stmt.o00000oO(_cursorIndexOfDeviceJsonStr);
                final boolean _tmpF;
                final int _tmp_8;
                _tmp_8 = (int) (_stmt.getLong(_cursorIndexOfF));
                _tmpF = _tmp_8 != 0;
                final String _tmpPv;
                _tmpPv = _stmt.o00000oO(_cursorIndexOfPv);

                // Argument order must match firstFunct's call and the constructor's parameter
                // order.
                _item = new RRDeviceBeanV2(
                        _tmpDuid,_tmpRrHomeId,_tmpType,_tmpUuid,_tmpName,_tmpActiveTime,_tmpCreateTime,
                        _tmpTimeZone,_tmpReceived,_tmpSharing,_tmpReceivedTime,_tmpDisplayOrder,
                        _tmpOnline,_tmpDeviceIconUrl,_tmpFv,_tmpMigrated,_tmpSn,_tmpSilentOtaSwitch,
                        _tmpFeatureSet,_tmpNewFeatureSet,_tmpSettingJson,_tmpRoomId,_tmpShareType,
                        _tmpShareExpiredTime,_tmpPairWith,_tmpPairWithList,_tmpExtra,_tmpProductId,
                        _tmpModel,_tmpSchemaMap,_tmpAliasId,_tmpCid,_tmpDeviceStatus,_tmpDeviceJsonStr,
                        _tmpF,_tmpPv);
                _result.add(_item);
            }
        } finally {
            // Closes the statement on every exit path, whether normal or exceptional.
            _stmt.close();
        }
        return _result;
    }


}
