/*
 * Binds an entity to an insert-or-replace statement and supplies its SQL, either for a full
 * rr_device row or for a rr_scene_device_relation row, chosen by kind. The converters object is
 * the DAO that owns the type converters, a DeviceDaoImpl for kind 0 and a SceneDaoImpl otherwise;
 * passing the other DAO makes the cast in bind throw ClassCastException. bind fills placeholders
 * in the column order of createQuery, 36 for a device and 3 for a relation, so both must change
 * together.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.recyclerview.widget.WhenBranches;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.DeviceType;
import com.zenreno.smart.refactor.data.models.DeviceTypeConverter;
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.data.models.SceneOrderEntity;
import com.zenreno.smart.refactor.data.repo.scene.SceneDaoImpl;

public final class DeviceInsertAdapter extends androidx.room.EntityInsertAdapter {
    // 0: rr_device rows with a DeviceDaoImpl, otherwise: scene relations with a SceneDaoImpl
    public final int kind;
    /**
     * Typed as Object so one field serves both DAO kinds; bind casts it according to kind before
     * reading a converter.
     */
    public final Object converters;

    public DeviceInsertAdapter(Object obj, int i) {
        super();
        this.kind = i;
        this.converters = obj;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                RRDeviceBeanV2 entity = (RRDeviceBeanV2) obj;
                // getClass throws a NullPointerException early if no statement is passed.
                statement.getClass();
                statement.bindText(1, entity.getDuid());
                statement.bindLong(2, entity.getRrHomeId());
                DeviceDaoImpl deviceDaoImpl = (DeviceDaoImpl) this.converters;
                DeviceType deviceType = entity.getType();
                // The converter is fetched before the type switch and later turns the schema map
                // and device status map into text for placeholders 30 and 33.
                DeviceTypeConverter deviceTypeConverter = deviceDaoImpl.getTypeConverter();
                // The text for the first DeviceType constant is the default, so that case only
                // breaks; RR overwrites it.
                String string = "Tuya";
                switch (deviceType) {
                    case Tuya:
                        break;
                    case RR:
                        string = "RR";
                        break;
                    // Any other type calls WhenBranches.noneMatched() and returns, leaving
                    // placeholders 3 to 36 unbound.
                    default:
                        WhenBranches.noneMatched();
                        return;
                }
                statement.bindText(3, string);
                statement.bindText(4, entity.getUuid());
                statement.bindText(5, entity.getName());
                statement.bindLong(6, entity.getActiveTime());
                statement.bindLong(7, entity.getCreateTime());
                statement.bindText(8, entity.getTimeZone());
                // Each boolean column stores 1 for true and 0 for false, as with received,
                // sharing, online, migrated, silentOtaSwitch and f.
                statement.bindLong(9, entity.getReceived() ? 1L : 0L);
                statement.bindLong(10, entity.getSharing() ? 1L : 0L);
                statement.bindLong(11, entity.getReceivedTime());
                statement.bindLong(12, entity.getDisplayOrder());
                statement.bindLong(13, entity.getOnline() ? 1L : 0L);
                statement.bindText(14, entity.getDeviceIconUrl());
                statement.bindText(15, entity.getFv());
                statement.bindLong(16, entity.getMigrated() ? 1L : 0L);
                statement.bindText(17, entity.getSn());
                statement.bindLong(18, entity.getSilentOtaSwitch() ? 1L : 0L);
                statement.bindText(19, entity.getFeatureSet());
                statement.bindText(20, entity.getNewFeatureSet());
                statement.bindText(21, entity.getSettingJson());
                statement.bindText(22, entity.getRoomId());
                // shareType, shareExpiredTime, pairWith, pairWithList and cid are the only text
                // values checked for null and bound with bindNull; the other text getters go
                // straight to bindText.
                String shareType = entity.getShareType();
                if (shareType == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindText(23, shareType);
                }
                String shareExpiredTime = entity.getShareExpiredTime();
                if (shareExpiredTime == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindText(24, shareExpiredTime);
                }
                String pairWith = entity.getPairWith();
                if (pairWith == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindText(25, pairWith);
                }
                String pairWithList = entity.getPairWithList();
                if (pairWithList == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindText(26, pairWithList);
                }
                statement.bindText(27, entity.getExtra());
                statement.bindText(28, entity.getProductId());
                statement.bindText(29, entity.getModel());
                // The schema map is stored as one string from the converter, not as separate
                // columns.
                statement.bindText(30, deviceTypeConverter.getStringFromSchema(entity.getSchemaMap()));
                statement.bindText(31, entity.getAliasId());
                String cid = entity.getCid();
                if (cid == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindText(32, cid);
                }
                statement.bindText(33, deviceTypeConverter.getStringFromDeviceStatusMap(entity.getDeviceStatusMap()));
                statement.bindText(34, entity.getDeviceJsonStr());
                statement.bindLong(35, entity.getF() ? 1L : 0L);
                statement.bindText(36, entity.getPv());
                return;
            default:
                // Any kind other than 0 binds a scene-device relation.
                SceneOrderEntity entity2 = (SceneOrderEntity) obj;
                statement.getClass();
                statement.bindLong(1, entity2.getRrHomeId());
                statement.bindText(2, entity2.getDuid());
                // The scene id list becomes a single string through the scene DAO's converter,
                // using the same method name as the device schema map.
                statement.bindText(3, ((SceneDaoImpl) this.converters).__typeConverter.getStringFromSchema(entity2.getSceneIds()));
                return;
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Under OR REPLACE, an insert that conflicts on a unique key deletes the stored
                // row and writes every column from the entity in its place.
                return "INSERT OR REPLACE INTO `rr_device` (`duid`,`rrHomeId`,`type`,`uuid`,`name`,`activeTime`,`createTime`,`timeZone`,`received`,`sharing`,`receivedTime`,`displayOrder`,`online`,`deviceIconUrl`,`fv`,`migrated`,`sn`,`silentOtaSwitch`,`featureSet`,`newFeatureSet`,`settingJson`,`roomId`,`shareType`,`shareExpiredTime`,`pairWith`,`pairWithList`,`extra`,`productId`,`model`,`schemaMap`,`aliasId`,`cid`,`deviceStatus`,`deviceJsonStr`,`f`,`pv`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Conflicting relation rows are replaced, so the last inserted relation wins.
                return "INSERT OR REPLACE INTO `rr_scene_device_relation` (`rrHomeId`,`duid`,`sceneIds`) VALUES (?,?,?)";
        }
    }
}
