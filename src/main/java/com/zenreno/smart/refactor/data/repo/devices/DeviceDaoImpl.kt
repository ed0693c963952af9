/*
 * Implements DeviceDao on a Room database by preparing SQL directly on the connections Room
 * supplies. It covers two tables: rr_device, which holds devices, and rr_device_order, which holds
 * per-home sort positions. Reads go through performSuspending as read-only and outside a
 * transaction, and most writes go through it as writable and inside a transaction. observeDevices
 * and observeAllDevices use createFlow, so their queries run again whenever their table changes.
 * Every device row is mapped by readDevice, and stored enum text is turned back into enums by the
 * companion parsers, which DeviceStatementRunner also calls.
 */
package com.zenreno.smart.refactor.data.repo.devices

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import androidx.sqlite.SQLiteStatement
import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.DeviceSource
import com.zenreno.smart.refactor.data.models.DeviceType
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

import app.logging.Logger2

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class DeviceDaoImpl(
    __db: RoomDatabase,
) :
    DeviceDao {
    /**
     * The database every query runs against; it is handed to createFlow, performSuspending and
     * performInTransactionSuspending, which supply the connection each block prepares its
     * statements on.
     */
    public val __db: RoomDatabase

    /**
     * Turns the stored schemaMap and deviceStatus text back into objects inside readDevice; one
     * instance serves every row and every call.
     */
    public val typeConverter: DeviceTypeConverter = DeviceTypeConverter()

    public val deviceInsertAdapter: DeviceInsertAdapter

    /**
     * The adapter that upsertDevices hands its items and connection to.
     */
    public val deviceUpsertAdapter: DeviceInsertAdapter

    init {
        this.__db = __db
        this.deviceInsertAdapter = DeviceInsertAdapter(this, 0)
        this.deviceUpsertAdapter = DeviceInsertAdapter(this, 0)
    }

    /**
     * Emits the sort rows of one home, re-querying whenever rr_device_order changes; a home with
     * no rows yields an empty list rather than an error.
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
                // Parameter indices start at 1, so the single ? for homeId is index 1.
                _stmt.bindLong(_argIndex, rrHomeId)
                val _columnIndexOfHomeId: Int = getColumnIndexOrThrow(_stmt, "homeId")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfDeviceDuid: Int = getColumnIndexOrThrow(_stmt, "did")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _result: MutableList<DeviceSortEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DeviceSortEntity
                    val _tmpHomeId: Long
                    _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId)
                    val _tmpType: DeviceSortType
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfType)
                    // Only the text HOME maps to a sort type; any other stored value throws
                    // IllegalArgumentException, which ends the flow with that error instead of
                    // skipping the row.
                    _tmpType = when (_tmp) {
                        "HOME" -> DeviceSortType.HOME
                        else ->
                            throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
                    }
                    val _tmpSource: DeviceSource?
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfSource)
                    // An unknown source does not throw: parseDeviceSource logs it and returns
                    // null, and the constructor below substitutes UNDEFINED, so a stored value of
                    // rr in lower case reads back as UNDEFINED.
                    _tmpSource = parseDeviceSource(_tmp_1)
                    val _tmpDeviceDuid: String
                    _tmpDeviceDuid = _stmt.getText(_columnIndexOfDeviceDuid)
                    val _tmpOrder: Int
                    // SQLite integers are 64-bit; toInt keeps the low 32 bits, so an order outside
                    // the Int range wraps instead of failing.
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    _item =
                        DeviceSortEntity(
                            homeId = _tmpHomeId,
                            type = _tmpType,
                            source = _tmpSource ?: DeviceSource.UNDEFINED,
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
     * Returns the devices of one home whose duid is in dids; ids with no matching row are simply
     * absent, and repeating an id in dids does not repeat its row.
     */
    override suspend fun getDevices(rrHomeId: Long, dids: List<String>): List<RRDeviceBeanV2> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("select * from rr_device where rrHomeId=? and duid in (")
        val _inputSize: Int = dids.size
        // Adds one ? per id, comma separated: for three ids the SQL ends in in (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The flags mean read-only and no transaction.
        return performSuspending(__db, true, false) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                // Index 1 holds rrHomeId, so the ids fill indices 2 onward: dids = [a, b, c] binds
                // to 2, 3 and 4, matching the three placeholders.
                _argIndex = 2
                for (_item: String in dids) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<RRDeviceBeanV2> = mutableListOf()
                while (_stmt.step()) {
                    val _item_1: RRDeviceBeanV2
                    _item_1 = readDevice(_stmt)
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
        // Writable, inside a transaction. The flag is stored as 1 or 0, which readDevice turns
        // back into a Boolean by testing for non-zero; if the device is not in that home no row
        // changes and nothing reports it.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("update rr_device set online=? where rrHomeId=? and duid=?").use { _stmt ->
                _stmt.bindLong(1, if (isOnline) 1L else 0L)
                _stmt.bindLong(2, rrHomeId)
                _stmt.bindText(3, did)
                _stmt.step()
            }
        }
    }

    override suspend fun updateDeviceStatus(
        rrHomeId: Long,
        did: String,
        status: Map<Int, JsonElement>,
    ) {
        // Runs the interface's default updateDeviceStatus inside one transaction, so its
        // statements commit together, or are rolled back together if one throws.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.updateDeviceStatus(rrHomeId, did, status)
        }
    }

    override suspend fun refreshDevices(rrHomeId: Long, entities: Array<RRDeviceBeanV2>) {
        // Same pattern: the default refreshDevices body runs as a single transaction.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.refreshDevices(rrHomeId, entities)
        }
    }

    override suspend fun refreshOrder(homeId: Long, sortType: DeviceSortType, list: List<DeviceSortEntity>) {
        // The default refreshOrder body for this home and sort type likewise runs as one
        // transaction.
        return performInTransactionSuspending(__db) {
            super<DeviceDao>.refreshOrder(homeId, sortType, list)
        }
    }

    override suspend fun upsertDevices(vararg items: RRDeviceBeanV2) {
        // Every item goes to deviceUpsertAdapter on one connection inside a single transaction.
        performSuspending(__db, false, true) { _connection -> deviceUpsertAdapter.insert(_connection, items) }
    }

    /**
     * Only the first row is read because step runs once: further rows for the same home and duid
     * are ignored, and no row gives null.
     */
    override suspend fun getDevice(rrHomeId: Long, did: String): RRDeviceBeanV2? {
        val _sql = "select * from rr_device where rrHomeId=? and duid=?"
        return performSuspending(__db, true, false) { _connection->
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, rrHomeId)
                _argIndex = 2
                _stmt.bindText(_argIndex, did)
                val _result: RRDeviceBeanV2?
                if (_stmt.step()) {
                    _result = readDevice(_stmt)
                } else {
                    _result = null
                }
                _result
            }
        }
    }

    override suspend fun updateSortOrders(items: List<DeviceSortEntity>) {
        // Writes the items one by one through a single prepared statement. INSERT OR REPLACE
        // removes any row that clashes on a primary or unique key before inserting, so re-sending
        // an entity overwrites its order. Enums are stored by name, which is the form
        // observeDevices parses back. order is quoted with backticks because it is an SQL keyword.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("INSERT OR REPLACE INTO `rr_device_order` (`homeId`,`type`,`source`,`did`,`order`) VALUES (?,?,?,?,?)").use { _stmt ->
                for (item in items) {
                    _stmt.bindLong(1, item.homeId)
                    _stmt.bindText(2, item.type.name)
                    _stmt.bindText(3, item.source.name)
                    _stmt.bindText(4, item.did)
                    _stmt.bindLong(5, item.order.toLong())
                    _stmt.step()
                    // reset rewinds the statement so the same prepared insert is reused for the
                    // next item, whose bindings then replace the previous ones.
                    _stmt.reset()
                }
            }
        }
    }

    override suspend fun clearDeviceOrder(rrHomeId: Long, type: DeviceSortType) {
        // The work is a DeviceOrderSceneCallback built from the home id, this DAO and the sort
        // type, run writable inside a transaction.
        performSuspending(__db, false, true, DeviceOrderSceneCallback(rrHomeId, this, type))
    }

    /**
     * Deletes every device of the home and returns how many rows were removed.
     */
    override suspend fun deleteDevice(rrHomeId: Long): Int {
        return performSuspending(__db, false, true) { _connection ->
            _connection.prepare("delete from rr_device where rrHomeId=?").use { _stmt ->
                _stmt.bindLong(1, rrHomeId)
                _stmt.step()
            }
            // changes() reports the rows touched by the most recent finished statement on this
            // connection, which is the delete above. Deleting three devices therefore returns 3,
            // and an unknown home returns 0. Both statements must run on the same connection, in
            // this order, for the count to be right.
            _connection.prepare("select changes()").use { _stmt ->
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            }
        }
    }

    override suspend fun updateDeviceAlias(
        rrHomeId: Long,
        did: String,
        alias: String,
    ) {
        // The update runs as a DeviceDbCallback built from the home id, alias and did, in that
        // argument order, writable and in a transaction.
        performSuspending(__db, false, true, DeviceDbCallback(rrHomeId, alias, did))
    }

    /**
     * Matches on duid alone, with no home id, so a device row present under several homes is
     * renamed in every one of them.
     */
    override suspend fun updateDeviceName(duid: String, name: String) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("update rr_device set name=? where duid=?").use { _stmt ->
                _stmt.bindText(1, name)
                _stmt.bindText(2, duid)
                _stmt.step()
            }
        }
    }

    /**
     * Like observeDevices but for whole device rows: the list is re-queried whenever rr_device
     * changes, and each row is mapped by readDevice.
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
                val _result: MutableList<RRDeviceBeanV2> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RRDeviceBeanV2
                    _item = readDevice(_stmt)
                    _result.add(_item)
                }
                _result
            }
        }
    }

    /**
     * Removes one device from one home; a missing row is not an error and nothing is returned.
     */
    override suspend fun deleteDeviceByDid(homeId: Long, deviceId: String) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("delete from rr_device where rrHomeId=? and duid=?").use { _stmt ->
                _stmt.bindLong(1, homeId)
                _stmt.bindText(2, deviceId)
                _stmt.step()
            }
        }
    }

    override suspend fun clearDevices(rrHomeId: Long) {
        // Kind 0 of DeviceStatementRunner deletes every rr_device row of this home, run writable
        // inside a transaction.
        performSuspending(__db, false, true, DeviceStatementRunner(rrHomeId, 0))
    }

    // Maps the current row of a select * on rr_device (the columns DeviceInsertAdapter writes).
    private fun readDevice(_stmt: SQLiteStatement): RRDeviceBeanV2 {
        // Each helper looks up its column by name on every call, so the mapping does not depend on
        // column order, but a renamed or dropped column throws while reading. textOrNull checks
        // isNull first and returns null for an SQL NULL; text does no such check.
        fun text(name: String): String = _stmt.getText(getColumnIndexOrThrow(_stmt, name))
        fun textOrNull(name: String): String? =
            getColumnIndexOrThrow(_stmt, name).let { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        fun long(name: String): Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, name))
        // Unlike source in the order table, an unknown type is fatal: parseDeviceType returns null
        // and the elvis below turns it into an exception, so one bad row fails the whole query.
        // Boolean columns are read as true for any non-zero value.
        val typeText = text("type")
        return RRDeviceBeanV2(
            duid = text("duid"),
            rrHomeId = long("rrHomeId"),
            type = parseDeviceType(typeText)
                ?: throw IllegalArgumentException("Can't convert value to enum, unknown value: $typeText"),
            uuid = text("uuid"),
            name = text("name"),
            activeTime = long("activeTime"),
            createTime = long("createTime"),
            timeZone = text("timeZone"),
            received = long("received") != 0L,
            sharing = long("sharing") != 0L,
            receivedTime = long("receivedTime"),
            displayOrder = long("displayOrder").toInt(),
            online = long("online") != 0L,
            deviceIconUrl = text("deviceIconUrl"),
            fv = text("fv"),
            migrated = long("migrated") != 0L,
            sn = text("sn"),
            silentOtaSwitch = long("silentOtaSwitch") != 0L,
            featureSet = text("featureSet"),
            newFeatureSet = text("newFeatureSet"),
            settingJson = text("settingJson"),
            roomId = text("roomId"),
            shareType = textOrNull("shareType"),
            shareExpiredTime = textOrNull("shareExpiredTime"),
            pairWith = textOrNull("pairWith"),
            pairWithList = textOrNull("pairWithList"),
            extra = text("extra"),
            productId = text("productId"),
            model = text("model"),
            schemaMap = typeConverter.getSchemaFromString(text("schemaMap")),
            aliasId = text("aliasId"),
            cid = textOrNull("cid"),
            deviceStatusMap = typeConverter.getDeviceStatusMapFromString(text("deviceStatus")),
            deviceJsonStr = text("deviceJsonStr"),
            f = long("f") != 0L,
            pv = text("pv"),
        )
    }

    /**
     * Shared parsers; DeviceStatementRunner calls parseDeviceSource through the class name.
     */
    public companion object {
        @JvmStatic
        public fun parseDeviceSource(value: String): DeviceSource? {
            // Matching is exact and case-sensitive on the stored name: "RR" gives RR, while "rr"
            // falls through.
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
            // Reached only when no branch returned; logging instead of throwing lets each caller
            // choose a fallback, as the sort readers do with UNDEFINED.
            Logger2.error("Can't convert value to enum, unknown value: ${value}")
            return null
        }

        @JvmStatic
        public fun parseDeviceType(value: String): DeviceType? {
            // Accepts only the two stored type names; anything else is logged and yields null,
            // which readDevice turns into an error.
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
