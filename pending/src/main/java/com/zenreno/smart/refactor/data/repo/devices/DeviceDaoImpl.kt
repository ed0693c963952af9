package com.zenreno.smart.refactor.data.repo.devices

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.OooOO0O_2
import androidx.room.util.OooOOO_2
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import com.zenreno.smart.container.web.ConnectionAction
import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.DeviceSource
import com.zenreno.smart.refactor.data.models.DeviceType
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

import kotlinx.coroutines.flow.Flow

import logging.Logger2

/**
 * Room DAO over rr_device and rr_device_order. The read queries call performSuspending with
 * read-only true and no transaction. Single writes pass read-only false with a transaction and
 * hand the statement to a separate action object. The other writes run the DeviceDao default body
 * inside performInTransactionSuspending.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class DeviceDaoImpl(
    __db: RoomDatabase,
) :
    DeviceDao {
    public val __db: RoomDatabase

    /**
     * Converts the deviceSource and deviceType text of rr_device rows into non-null values.
     * parseDeviceSource and parseDeviceType below return null on unknown text instead.
     */
    public val typeConverter: DeviceTypeConverter = DeviceTypeConverter()

    public val deviceInsertAdapter: DeviceInsertAdapter

    public val deviceUpsertAdapter: DeviceUpsertAdapter

    init {
        // __db is assigned before the adapters are built, since both adapters are given this while
        // the object is still being constructed.
        this.__db = __db
        this.deviceInsertAdapter = DeviceInsertAdapter(this, 0)
        this.deviceUpsertAdapter = DeviceUpsertAdapter(this)
    }

    /**
     * Emits the rr_device_order rows of one home. The query re-runs whenever rr_device_order
     * changes, and changes to other tables do not trigger it. Row conversion matches kind 1 of
     * DeviceStatementRunner.
     */
    override fun observeDevices(rrHomeId: Long): Flow<List<DeviceSortEntity>> {
        val _sql = "select * from rr_device_order where homeId=?"
        return createFlow(
            db = __db,
            inTransaction = false,
            tableNames = arrayOf("rr_device_order"),
        ) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                val _columnIndexOfHomeId: Int = OooOO0O_2.OooO0O0(_stmt, "homeId")
                val _columnIndexOfType: Int = OooOO0O_2.OooO0O0(_stmt, "type")
                val _columnIndexOfSource: Int = OooOO0O_2.OooO0O0(_stmt, "source")
                val _columnIndexOfDeviceDuid: Int = OooOO0O_2.OooO0O0(_stmt, "did")
                val _columnIndexOfOrder: Int = OooOO0O_2.OooO0O0(_stmt, "order")
                val _result: MutableList<DeviceSortEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DeviceSortEntity
                    val _tmpHomeId: Long
                    _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId)
                    val _tmpType: DeviceSortType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    // An unknown type throws inside the Flow body. The exception reaches the
                    // collector instead of a partial list being emitted.
                    _tmpType = when (_tmp) {
                        "HOME" -> DeviceSortType.HOME
                        else ->
                            throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
                    }
                    val _tmpSource: DeviceSource?
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfSource)
                    _tmpSource = parseDeviceSource(_tmp_1)
                    val _tmpDeviceDuid: String
                    _tmpDeviceDuid = _stmt.getText(_columnIndexOfDeviceDuid)
                    val _tmpOrder: Int
                    // Only the low 32 bits of the stored order survive the toInt().
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _item =
                        DeviceSortEntity(
                            homeId = _tmpHomeId,
                            type = _tmpType,
                            source = _tmpSource,
                            did = _tmpDeviceDuid,
                            order = _tmpOrder,
                        )
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Only reads: returns the rr_device rows of the home whose duid is in dids, in no set order.
     */
    override suspend fun updateDeviceOrder(rrHomeId: Long, dids: List<String>): List<RRDeviceBeanV2> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("select * from rr_device where rrHomeId=? and duid in (")
        val _inputSize: Int = dids.size
        // The text appended here must hold exactly _inputSize placeholders, because the loop below
        // binds dids at indexes 2 to dids.size + 1.
        OooOOO_2.OooO00o(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                // Index 1 holds rrHomeId, so dids start at 2. With three dids they take indexes 2,
                // 3 and 4.
                _argIndex = 2
                for (_item: String in dids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _columnIndexOfDid: Int = OooOO0O_2.OooO0O0(_stmt, "did")
                val _columnIndexOfProductId: Int = OooOO0O_2.OooO0O0(_stmt, "productId")
                val _columnIndexOfDeviceName: Int = OooOO0O_2.OooO0O0(_stmt, "deviceName")
                val _columnIndexOfDeviceSource: Int = OooOO0O_2.OooO0O0(_stmt, "deviceSource")
                val _columnIndexOfDeviceType: Int = OooOO0O_2.OooO0O0(_stmt, "deviceType")
                val _columnIndexOfData: Int = OooOO0O_2.OooO0O0(_stmt, "data")
                val _columnIndexOfIsOnline: Int = OooOO0O_2.OooO0O0(_stmt, "isOnline")
                val _columnIndexOfOrder: Int = OooOO0O_2.OooO0O0(_stmt, "order")
                val _columnIndexOfRrHomeId: Int = OooOO0O_2.OooO0O0(_stmt, "rrHomeId")
                val _columnIndexOfCreateAt: Int = OooOO0O_2.OooO0O0(_stmt, "createAt")
                val _columnIndexOfStatus: Int = OooOO0O_2.OooO0O0(_stmt, "status")
                val _columnIndexOfAlias: Int = OooOO0O_2.OooO0O0(_stmt, "alias")
                val _result: MutableList<RRDeviceBeanV2> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: RRDeviceBeanV2
                    val _tmpDid: String?
                    if (_stmt.isNull(_columnIndexOfDid)) {
                        _tmpDid = null
                    } else {
                        _tmpDid = _stmt.getText(_columnIndexOfDid)
                    }
                    val _tmpProductId: String?
                    if (_stmt.isNull(_columnIndexOfProductId)) {
                        _tmpProductId = null
                    } else {
                        _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    }
                    val _tmpDeviceName: String?
                    if (_stmt.isNull(_columnIndexOfDeviceName)) {
                        _tmpDeviceName = null
                    } else {
                        _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
                    }
                    val _tmpDeviceSource: DeviceSource
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfDeviceSource)
                    // Unknown source text is handled by DeviceTypeConverter here, not by
                    // parseDeviceSource.
                    _tmpDeviceSource = typeConverter.stringToDeviceSouce(_tmp)
                    val _tmpDeviceType: DeviceType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDeviceType)
                    _tmpDeviceType = typeConverter.stringToDeviceType(_tmp_1)
                    val _tmpData: String?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpData = null
                    } else {
                        _tmpData = _stmt.getText(_columnIndexOfData)
                    }
                    val _tmpIsOnline: Boolean
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsOnline)
                    // Any nonzero isOnline counts as true. The Long is compared directly, so no
                    // narrowing happens first.
                    _tmpIsOnline = _tmp_2 != 0L
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpRrHomeId: Long
                    _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                    val _tmpCreateAt: Long
                    _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpAlias: String?
                    if (_stmt.isNull(_columnIndexOfAlias)) {
                        _tmpAlias = null
                    } else {
                        _tmpAlias = _stmt.getText(_columnIndexOfAlias)
                    }
                    _item_1 =
                        RRDeviceBeanV2(
                            did = _tmpDid,
                            productId = _tmpProductId,
                            deviceName = _tmpDeviceName,
                            deviceSource = _tmpDeviceSource,
                            deviceType = _tmpDeviceType,
                            data = _tmpData,
                            isOnline = _tmpIsOnline,
                            order = _tmpOrder,
                            rrHomeId = _tmpRrHomeId,
                            createAt = _tmpCreateAt,
                            status = _tmpStatus,
                            alias = _tmpAlias,
                        )
                    _result.add(_item_1)
                }
                _result
            }
        }
    }

    override suspend fun updateDeviceFlag(
        rrHomeId: Long,
        did: String,
        isOnline: Boolean,
    ) {
        // A single write, run on a writable connection inside a transaction. The action carries
        // the home, the did and the flag.
        performSuspending(__db, false, true, UpdateDeviceFlagAction(rrHomeId, did, isOnline))
    }

    override suspend fun updateDeviceStatus(
        rrHomeId: Long,
        did: String,
        status: Map<String, Any?>,
    ) {
        // The DeviceDao default body runs inside one transaction. Its statements either all commit
        // or all roll back if it throws.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.updateDeviceStatus(rrHomeId, did, status)
        }
    }

    override suspend fun refreshDevices(rrHomeId: Long, entities: Array<RRDeviceBeanV2>) {
        // Same transactional wrapping as updateDeviceStatus, so a failed refresh leaves the tables
        // as they were.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.refreshDevices(rrHomeId, entities)
        }
    }

    override suspend fun refreshOrder(rrHomeId: Long, type: DeviceSortType, dids: List<String>) {
        // Wrapped in one transaction like refreshDevices, so other readers never see a
        // half-written order.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.refreshOrder(rrHomeId, type, dids)
        }
    }

    override suspend fun upsertDevices(items: Array<RRDeviceBeanV2>) {
        performSuspending(__db, false, true, ConnectionAction(1, this, items))
    }

    override suspend fun getDevice(rrHomeId: Long, did: String): RRDeviceBeanV2? {
        val _sql = "select * from rr_device where rrHomeId=? and did=?"
        return performSuspending(__db, true, false) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                _argIndex = 2
                _stmt.bindText(_argIndex, did)
                val _columnIndexOfDid: Int = OooOO0O_2.OooO0O0(_stmt, "did")
                val _columnIndexOfProductId: Int = OooOO0O_2.OooO0O0(_stmt, "productId")
                val _columnIndexOfDeviceName: Int = OooOO0O_2.OooO0O0(_stmt, "deviceName")
                val _columnIndexOfDeviceSource: Int = OooOO0O_2.OooO0O0(_stmt, "deviceSource")
                val _columnIndexOfDeviceType: Int = OooOO0O_2.OooO0O0(_stmt, "deviceType")
                val _columnIndexOfData: Int = OooOO0O_2.OooO0O0(_stmt, "data")
                val _columnIndexOfIsOnline: Int = OooOO0O_2.OooO0O0(_stmt, "isOnline")
                val _columnIndexOfOrder: Int = OooOO0O_2.OooO0O0(_stmt, "order")
                val _columnIndexOfRrHomeId: Int = OooOO0O_2.OooO0O0(_stmt, "rrHomeId")
                val _columnIndexOfCreateAt: Int = OooOO0O_2.OooO0O0(_stmt, "createAt")
                val _columnIndexOfStatus: Int = OooOO0O_2.OooO0O0(_stmt, "status")
                val _columnIndexOfAlias: Int = OooOO0O_2.OooO0O0(_stmt, "alias")
                val _result: RRDeviceBeanV2?
                if (_stmt.step()) {
                    val _tmpDid: String?
                    if (_stmt.isNull(_columnIndexOfDid)) {
                        _tmpDid = null
                    } else {
                        _tmpDid = _stmt.getText(_columnIndexOfDid)
                    }
                    val _tmpProductId: String?
                    if (_stmt.isNull(_columnIndexOfProductId)) {
                        _tmpProductId = null
                    } else {
                        _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    }
                    val _tmpDeviceName: String?
                    if (_stmt.isNull(_columnIndexOfDeviceName)) {
                        _tmpDeviceName = null
                    } else {
                        _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
                    }
                    val _tmpDeviceSource: DeviceSource
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfDeviceSource)
                    _tmpDeviceSource = typeConverter.stringToDeviceSouce(_tmp)
                    val _tmpDeviceType: DeviceType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDeviceType)
                    _tmpDeviceType = typeConverter.stringToDeviceType(_tmp_1)
                    val _tmpData: String?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpData = null
                    } else {
                        _tmpData = _stmt.getText(_columnIndexOfData)
                    }
                    val _tmpIsOnline: Boolean
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsOnline)
                    _tmpIsOnline = _tmp_2 != 0L
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpRrHomeId: Long
                    _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                    val _tmpCreateAt: Long
                    _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpAlias: String?
                    if (_stmt.isNull(_columnIndexOfAlias)) {
                        _tmpAlias = null
                    } else {
                        _tmpAlias = _stmt.getText(_columnIndexOfAlias)
                    }
                    _result =
                        RRDeviceBeanV2(
                            did = _tmpDid,
                            productId = _tmpProductId,
                            deviceName = _tmpDeviceName,
                            deviceSource = _tmpDeviceSource,
                            deviceType = _tmpDeviceType,
                            data = _tmpData,
                            isOnline = _tmpIsOnline,
                            order = _tmpOrder,
                            rrHomeId = _tmpRrHomeId,
                            createAt = _tmpCreateAt,
                            status = _tmpStatus,
                            alias = _tmpAlias,
                        )
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    override suspend fun updateSortOrders(items: List<DeviceSortEntity>) {
        performSuspending(__db, false, true, ConnectionAction(2, this, items))
    }

    override suspend fun clearDeviceOrder(rrHomeId: Long, type: DeviceSortType) {
        performSuspending(__db, false, true, ClearDeviceOrderAction(rrHomeId, this, type))
    }

    override suspend fun deleteDevice(rrHomeId: Long): Int {
        // The action's result is cast to Int, and any other result type throws ClassCastException
        // here.
        return performSuspending(__db, true, false, DeviceHomeQuery(rrHomeId, this, 0)) as Int
    }

    override suspend fun updateDeviceAlias(
        rrHomeId: Long,
        did: String,
        alias: String,
    ) {
        performSuspending(__db, false, true, DeviceDidAction(rrHomeId, alias, did))
    }

    /**
     * Emits every rr_device row of one home. The query re-runs only when rr_device changes, so
     * edits to rr_device_order alone do not re-emit.
     */
    override fun observeAllDevices(rrHomeId: Long): Flow<List<RRDeviceBeanV2>> {
        val _sql = "select * from rr_device where rrHomeId=?"
        return createFlow(
            db = __db,
            inTransaction = false,
            tableNames = arrayOf("rr_device"),
        ) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                val _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                val _columnIndexOfDid: Int = OooOO0O_2.OooO0O0(_stmt, "did")
                val _columnIndexOfProductId: Int = OooOO0O_2.OooO0O0(_stmt, "productId")
                val _columnIndexOfDeviceName: Int = OooOO0O_2.OooO0O0(_stmt, "deviceName")
                val _columnIndexOfDeviceSource: Int = OooOO0O_2.OooO0O0(_stmt, "deviceSource")
                val _columnIndexOfDeviceType: Int = OooOO0O_2.OooO0O0(_stmt, "deviceType")
                val _columnIndexOfData: Int = OooOO0O_2.OooO0O0(_stmt, "data")
                val _columnIndexOfIsOnline: Int = OooOO0O_2.OooO0O0(_stmt, "isOnline")
                val _columnIndexOfOrder: Int = OooOO0O_2.OooO0O0(_stmt, "order")
                val _columnIndexOfRrHomeId: Int = OooOO0O_2.OooO0O0(_stmt, "rrHomeId")
                val _columnIndexOfCreateAt: Int = OooOO0O_2.OooO0O0(_stmt, "createAt")
                val _columnIndexOfStatus: Int = OooOO0O_2.OooO0O0(_stmt, "status")
                val _columnIndexOfAlias: Int = OooOO0O_2.OooO0O0(_stmt, "alias")
                val _result: MutableList<RRDeviceBeanV2> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RRDeviceBeanV2
                    val _tmpDid: String?
                    if (_stmt.isNull(_columnIndexOfDid)) {
                        _tmpDid = null
                    } else {
                        _tmpDid = _stmt.getText(_columnIndexOfDid)
                    }
                    val _tmpProductId: String?
                    if (_stmt.isNull(_columnIndexOfProductId)) {
                        _tmpProductId = null
                    } else {
                        _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    }
                    val _tmpDeviceName: String?
                    if (_stmt.isNull(_columnIndexOfDeviceName)) {
                        _tmpDeviceName = null
                    } else {
                        _tmpDeviceName = _stmt.getText(_columnIndexOfDeviceName)
                    }
                    val _tmpDeviceSource: DeviceSource
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfDeviceSource)
                    _tmpDeviceSource = typeConverter.stringToDeviceSouce(_tmp)
                    val _tmpDeviceType: DeviceType
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfDeviceType)
                    _tmpDeviceType = typeConverter.stringToDeviceType(_tmp_1)
                    val _tmpData: String?
                    if (_stmt.isNull(_columnIndexOfData)) {
                        _tmpData = null
                    } else {
                        _tmpData = _stmt.getText(_columnIndexOfData)
                    }
                    val _tmpIsOnline: Boolean
                    val _tmp_2: Long
                    _tmp_2 = _stmt.getLong(_columnIndexOfIsOnline)
                    _tmpIsOnline = _tmp_2 != 0L
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpRrHomeId: Long
                    _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                    val _tmpCreateAt: Long
                    _tmpCreateAt = _stmt.getLong(_columnIndexOfCreateAt)
                    val _tmpStatus: String?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getText(_columnIndexOfStatus)
                    }
                    val _tmpAlias: String?
                    if (_stmt.isNull(_columnIndexOfAlias)) {
                        _tmpAlias = null
                    } else {
                        _tmpAlias = _stmt.getText(_columnIndexOfAlias)
                    }
                    _item =
                        RRDeviceBeanV2(
                            did = _tmpDid,
                            productId = _tmpProductId,
                            deviceName = _tmpDeviceName,
                            deviceSource = _tmpDeviceSource,
                            deviceType = _tmpDeviceType,
                            data = _tmpData,
                            isOnline = _tmpIsOnline,
                            order = _tmpOrder,
                            rrHomeId = _tmpRrHomeId,
                            createAt = _tmpCreateAt,
                            status = _tmpStatus,
                            alias = _tmpAlias,
                        )
                    _result.add(_item)
                }
                _result
            }
        }
    }

    override suspend fun deleteDeviceByDid(rrHomeId: Long, did: String) {
        performSuspending(__db, false, true, DeleteDeviceByDidAction(rrHomeId, did))
    }

    override suspend fun clearDevices(rrHomeId: Long) {
        // Kind 0 of DeviceStatementRunner deletes every rr_device row of the home, and only from
        // that table. rr_device_order rows stay.
        performSuspending(__db, false, true, DeviceStatementRunner(rrHomeId, 0))
    }

    public companion object {
        @JvmStatic
        public fun parseDeviceSource(value: String): DeviceSource? {
            // Matching is exact and case-sensitive, so "tuya" is not recognised. Unknown text is
            // logged and null is returned rather than thrown.
            when(value) {
                "THIRD_PARTY" ->
                        return DeviceSource.THIRD_PARTY
                "TUYA" ->
                        return DeviceSource.TUYA
                "RR" ->
                        return DeviceSource.RR
                "UNDEFINED" ->
                        return DeviceSource.UNDEFINED
            }
            Logger2.error("Can't convert value to enum, unknown value: ${value}")
            return null
        }

        @JvmStatic
        public fun parseDeviceType(value: String): DeviceType? {
            // The spellings differ from parseDeviceSource: "Tuya" is accepted here, while
            // parseDeviceSource accepts "TUYA".
            when(value) {
                "Tuya" ->
                        return DeviceType.Tuya
                "RR" ->
                        return DeviceType.RR
            }
            Logger2.error("Can't convert value to enum, unknown value: ${value}")
            return null
        }
    }
}
