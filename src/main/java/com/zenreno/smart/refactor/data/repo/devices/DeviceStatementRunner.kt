/*
 * Runs one of several fixed single-parameter SQL statements on a connection it is given, chosen by
 * kind, always binding rrHomeId as the only argument. Because it is a function from
 * SQLiteConnection to Any?, an instance can be passed straight to performSuspending as the block,
 * as DeviceDaoImpl.clearDevices does with kind 0. The delete kinds 0, 5, 6, 7 and 8 return Unit,
 * kind 2 returns one RRHome or null, and the remaining select kinds return mutable lists, so a
 * caller must cast the result to the type its kind produces.
 */
package com.zenreno.smart.refactor.data.repo.devices

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import com.zenreno.smart.refactor.data.models.DeviceSortEntity
import com.zenreno.smart.refactor.data.models.DeviceSortType
import com.zenreno.smart.refactor.data.models.DeviceSource
import com.zenreno.smart.refactor.data.models.MarketingCountEntity
import com.zenreno.smart.refactor.data.models.RRHome
import com.zenreno.smart.refactor.data.models.SceneEntity

/**
 * @ClassName: DeviceStatementRunner
 * @Description: 合并多个DaoImpl里对应的单参数Statement,按kind选择执行
 */
class DeviceStatementRunner(val rrHomeId: Long, val kind: Int) :
    (SQLiteConnection) -> Any? {

    /**
     * Builds a runner for kind 1, the rr_device_order select, from just the home id.
     */
    constructor(rrHomeId: Long, dao: DeviceDaoImpl) : this(rrHomeId, 1)

    /**
     * Each branch prepares its statement, binds index 1 and closes the statement through use
     * before returning, so the statement is released even when an exception is thrown. The type of
     * the returned value depends only on kind.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        return when (kind) {
            // Kind 0 deletes all devices of the home; it does not report how many rows were
            // removed.
            0 -> {
                val _sql = "delete from rr_device where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    _stmt.step()
                }
                // Unit is returned explicitly because use gives back step's Boolean, which would
                // otherwise become this branch's value.
                Unit
            }

            // Kind 1 reads the sort rows of the home the same way DeviceDaoImpl.observeDevices
            // does, but once and without a flow, giving a List<DeviceSortEntity> that is empty
            // when the home has none.
            1 -> {
                val _sql = "select * from rr_device_order where homeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    // Column positions are resolved once before the loop; a missing column throws
                    // before any row is read.
                    val _columnIndexOfHomeId = getColumnIndexOrThrow(_stmt, "homeId")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfSource = getColumnIndexOrThrow(_stmt, "source")
                    val _columnIndexOfDeviceDuid = getColumnIndexOrThrow(_stmt, "did")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
                    val _result = mutableListOf<DeviceSortEntity>()
                    while (_stmt.step()) {
                        val _item: DeviceSortEntity
                        val _tmpHomeId: Long
                        _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId)
                        val _tmpType: DeviceSortType
                        val _tmp: String
                        _tmp = _stmt.getText(_columnIndexOfType)
                        // Only HOME is a known sort type; any other value throws
                        // IllegalArgumentException out of invoke.
                        _tmpType = when (_tmp) {
                            "HOME" -> DeviceSortType.HOME
                            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_tmp")
                        }
                        val _tmpSource: DeviceSource?
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_columnIndexOfSource)
                        // Unknown sources are logged by the shared parser and become UNDEFINED
                        // below, so a bad source never fails the read.
                        _tmpSource = DeviceDaoImpl.parseDeviceSource(_tmp_1)
                        val _tmpDeviceDuid: String
                        _tmpDeviceDuid = _stmt.getText(_columnIndexOfDeviceDuid)
                        val _tmpOrder: Int
                        // The stored 64-bit order is narrowed to Int by keeping its low 32 bits.
                        _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                        _item = DeviceSortEntity(
                            homeId = _tmpHomeId,
                            type = _tmpType,
                            source = _tmpSource ?: DeviceSource.UNDEFINED,
                            did = _tmpDeviceDuid,
                            order = _tmpOrder,
                        )
                        _result.add(_item)
                    }
                    // The list built inside use is what use returns, and so becomes the value of
                    // the when and of invoke.
                    _result
                }
            }

            // Kind 2 binds rrHomeId against the uid column and returns the first matching rr_home
            // row as an RRHome, or null when there is none; later matches are ignored because step
            // runs once.
            2 -> {
                val _sql = "select * from rr_home where uid=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    val _columnIndexOfUid = getColumnIndexOrThrow(_stmt, "uid")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfTuyaHomeId = getColumnIndexOrThrow(_stmt, "tuyaHomeId")
                    val _columnIndexOfRrHomeId = getColumnIndexOrThrow(_stmt, "rrHomeId")
                    val _result: RRHome?
                    if (_stmt.step()) {
                        val _tmpUid: Long
                        _tmpUid = _stmt.getLong(_columnIndexOfUid)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpTuyaHomeId: Long
                        _tmpTuyaHomeId = _stmt.getLong(_columnIndexOfTuyaHomeId)
                        val _tmpRrHomeId: Long
                        _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                        _result = RRHome(
                            uid = _tmpUid,
                            id = _tmpId,
                            name = _tmpName,
                            tuyaHomeId = _tmpTuyaHomeId,
                            rrHomeId = _tmpRrHomeId,
                        )
                    } else {
                        _result = null
                    }
                    _result
                }
            }

            // Kind 3 runs the same uid query as kind 2 but collects every matching row into a
            // List<RRHome>, which is empty when nothing matches.
            3 -> {
                val _sql = "select * from rr_home where uid=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    val _columnIndexOfUid = getColumnIndexOrThrow(_stmt, "uid")
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfTuyaHomeId = getColumnIndexOrThrow(_stmt, "tuyaHomeId")
                    val _columnIndexOfRrHomeId = getColumnIndexOrThrow(_stmt, "rrHomeId")
                    val _result = mutableListOf<RRHome>()
                    while (_stmt.step()) {
                        val _item: RRHome
                        val _tmpUid: Long
                        _tmpUid = _stmt.getLong(_columnIndexOfUid)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpTuyaHomeId: Long
                        _tmpTuyaHomeId = _stmt.getLong(_columnIndexOfTuyaHomeId)
                        val _tmpRrHomeId: Long
                        _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                        _item = RRHome(
                            uid = _tmpUid,
                            id = _tmpId,
                            name = _tmpName,
                            tuyaHomeId = _tmpTuyaHomeId,
                            rrHomeId = _tmpRrHomeId,
                        )
                        _result.add(_item)
                    }
                    _result
                }
            }

            // Kind 4 lists the rr_marketing_count rows whose uid equals the bound value, each
            // mapped to a MarketingCountEntity.
            4 -> {
                val _sql = "SELECT * FROM rr_marketing_count WHERE uid=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUid = getColumnIndexOrThrow(_stmt, "uid")
                    val _columnIndexOfMid = getColumnIndexOrThrow(_stmt, "mid")
                    val _columnIndexOfTotal = getColumnIndexOrThrow(_stmt, "total")
                    val _columnIndexOfLastShowTime = getColumnIndexOrThrow(_stmt, "lastShowTime")
                    val _result = mutableListOf<MarketingCountEntity>()
                    while (_stmt.step()) {
                        val _item: MarketingCountEntity
                        val _tmpId: Int
                        // id and total are narrowed from Long to Int, so values past the Int range
                        // wrap: 2147483648 becomes -2147483648.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpUid: Long
                        _tmpUid = _stmt.getLong(_columnIndexOfUid)
                        val _tmpMid: Long
                        _tmpMid = _stmt.getLong(_columnIndexOfMid)
                        val _tmpTotal: Int
                        _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
                        val _tmpLastShowTime: Long
                        _tmpLastShowTime = _stmt.getLong(_columnIndexOfLastShowTime)
                        _item = MarketingCountEntity(
                            id = _tmpId,
                            uid = _tmpUid,
                            mid = _tmpMid,
                            total = _tmpTotal,
                            lastShowTime = _tmpLastShowTime,
                        )
                        _result.add(_item)
                    }
                    _result
                }
            }

            // Kind 5 deletes the marketing count rows for that uid.
            5 -> {
                val _sql = "DELETE FROM rr_marketing_count WHERE uid=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    _stmt.step()
                }
                Unit
            }

            // Kind 6 deletes the rr_iot_product rows of the home.
            6 -> {
                val _sql = "delete from rr_iot_product where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    _stmt.step()
                }
                Unit
            }

            // Kind 7 deletes the rr_scene rows of the home. Kind 8 clears rr_scene_device_relation
            // separately and nothing here ties the two together, so a caller needing both must run
            // two runners.
            7 -> {
                val _sql = "delete from rr_scene where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    _stmt.step()
                }
                Unit
            }

            8 -> {
                val _sql = "delete from rr_scene_device_relation where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    _stmt.step()
                }
                Unit
            }

            // Kind 9 returns every scene of the home as a List<SceneEntity>, which is empty when
            // none exist.
            9 -> {
                val _sql = "select * from rr_scene where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRrHomeId = getColumnIndexOrThrow(_stmt, "rrHomeId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfEnabled = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfParamJson = getColumnIndexOrThrow(_stmt, "paramJson")
                    val _columnIndexOfExtra = getColumnIndexOrThrow(_stmt, "extra")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _result = mutableListOf<SceneEntity>()
                    while (_stmt.step()) {
                        val _item: SceneEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpRrHomeId: Long
                        _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        // enabled is stored as an integer: 0 maps to false, and any other value,
                        // such as 1 or 2, maps to true.
                        _tmpEnabled = _tmp != 0
                        val _tmpParamJson: String
                        _tmpParamJson = _stmt.getText(_columnIndexOfParamJson)
                        val _tmpExtra: String
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                        val _tmpType: String
                        // The scene type stays raw text with no enum conversion, so unlike the
                        // sort readers any stored value is accepted.
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        _item = SceneEntity(
                            id = _tmpId,
                            rrHomeId = _tmpRrHomeId,
                            name = _tmpName,
                            enabled = _tmpEnabled,
                            paramJson = _tmpParamJson,
                            extra = _tmpExtra,
                            type = _tmpType,
                        )
                        _result.add(_item)
                    }
                    _result
                }
            }

            else -> {
                // Every kind outside 0 to 9, negatives included, lands here and runs the same
                // scene query as kind 9, so an unexpected kind returns a scene list rather than
                // failing.
                val _sql = "select * from rr_scene where rrHomeId=?"
                _connection.prepare(_sql).use { _stmt ->
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, rrHomeId)
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfRrHomeId = getColumnIndexOrThrow(_stmt, "rrHomeId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfEnabled = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfParamJson = getColumnIndexOrThrow(_stmt, "paramJson")
                    val _columnIndexOfExtra = getColumnIndexOrThrow(_stmt, "extra")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _result = mutableListOf<SceneEntity>()
                    while (_stmt.step()) {
                        val _item: SceneEntity
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpRrHomeId: Long
                        _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpParamJson: String
                        _tmpParamJson = _stmt.getText(_columnIndexOfParamJson)
                        val _tmpExtra: String
                        _tmpExtra = _stmt.getText(_columnIndexOfExtra)
                        val _tmpType: String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        _item = SceneEntity(
                            id = _tmpId,
                            rrHomeId = _tmpRrHomeId,
                            name = _tmpName,
                            enabled = _tmpEnabled,
                            paramJson = _tmpParamJson,
                            extra = _tmpExtra,
                            type = _tmpType,
                        )
                        _result.add(_item)
                    }
                    _result
                }
            }
        }
    }
}
