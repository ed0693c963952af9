/*
 * Binds one entity to an insert statement and supplies that statement's SQL for one of six tables
 * chosen by kind: device order, homes, marketing counts, categories, scenes and widget devices.
 * createQuery and bind switch on the same kind, and each bind case fills placeholders in the
 * column order of its query, so a column added to one must be added at the same position in the
 * other. The conflict rule differs by table: device order, marketing count and category inserts
 * abort, home and scene inserts replace, and widget inserts are ignored on conflict.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.recyclerview.widget.o000O00_2;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.CategoryEntity;
import com.zenreno.smart.refactor.data.models.DeviceSortEntity;
import com.zenreno.smart.refactor.data.models.DeviceSortType;
import com.zenreno.smart.refactor.data.models.DeviceSource;
import com.zenreno.smart.refactor.data.models.MarketingCountEntity;
import com.zenreno.smart.refactor.data.models.RRHome;
import com.zenreno.smart.refactor.data.models.SceneEntity;

import app.widget.AppWidgetInfo;

public final class MultiEntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // selects the entity type and table this adapter inserts into
    public final int kind;

    /**
     * Fixes kind at 0, the device-order case.
     */
    public MultiEntityInsertAdapter(DeviceDaoImpl deviceDaoImpl) {
        super();
        this.kind = 0;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                DeviceSortEntity value = (DeviceSortEntity) obj;
                // getClass throws a NullPointerException early if no statement is passed; every
                // case starts the same way.
                statement.getClass();
                statement.bindLong(1, value.getHomeId());
                DeviceSortType deviceSortType = value.getType();
                // Only the HOME sort type is written; any other type calls o000O00_2.OooO0Oo() and
                // returns with placeholders 2 to 5 unbound.
                switch (deviceSortType) {
                    case HOME:
                        statement.bindText(2, "HOME");
                        DeviceSource deviceSource = value.getSource();
                        // The source is stored as its constant name, so renaming a DeviceSource
                        // constant changes the stored text; an unlisted source returns before
                        // placeholders 3 to 5 are bound.
                        switch (deviceSource) {
                            case UNDEFINED:
                                str = "UNDEFINED";
                                break;
                            case TUYA:
                                str = "TUYA";
                                break;
                            case RR:
                                str = "RR";
                                break;
                            case THIRD_PARTY:
                                str = "THIRD_PARTY";
                                break;
                            default:
                                o000O00_2.OooO0Oo();
                                return;
                        }
                        statement.bindText(3, str);
                        statement.bindText(4, value.getDid());
                        statement.bindLong(5, value.getOrder());
                        return;
                    default:
                        o000O00_2.OooO0Oo();
                        return;
                }
            case 1:
                RRHome entity = (RRHome) obj;
                statement.getClass();
                // Placeholder order follows the rr_home column list: uid, id, name, then the two
                // home ids.
                statement.bindLong(1, entity.getUid());
                statement.bindLong(2, entity.getId());
                statement.bindText(3, entity.getName());
                statement.bindLong(4, entity.getTuyaHomeId());
                statement.bindLong(5, entity.getRrHomeId());
                return;
            case 2:
                MarketingCountEntity entity2 = (MarketingCountEntity) obj;
                statement.getClass();
                statement.bindLong(1, entity2.getId());
                statement.bindLong(2, entity2.getUid());
                statement.bindLong(3, entity2.getMid());
                statement.bindLong(4, entity2.getTotal());
                statement.bindLong(5, entity2.getLastShowTime());
                return;
            case 3:
                CategoryEntity entity3 = (CategoryEntity) obj;
                statement.getClass();
                statement.bindLong(1, entity3.getUid());
                statement.bindText(2, entity3.getCardspec());
                statement.bindText(3, entity3.getCode());
                statement.bindText(4, entity3.getDisplayName());
                statement.bindText(5, entity3.getIconUrl());
                statement.bindText(6, entity3.getMinVersion());
                statement.bindLong(7, entity3.getId());
                return;
            case 4:
                SceneEntity entity4 = (SceneEntity) obj;
                statement.getClass();
                statement.bindLong(1, entity4.getId());
                statement.bindLong(2, entity4.getRrHomeId());
                statement.bindText(3, entity4.getName());
                // The enabled flag is stored as an integer, 1 for true and 0 for false.
                statement.bindLong(4, entity4.getEnabled() ? 1L : 0L);
                statement.bindText(5, entity4.getParamJson());
                statement.bindText(6, entity4.getExtra());
                statement.bindText(7, entity4.getType());
                return;
            default:
                AppWidgetInfo appWidgetInfo = (AppWidgetInfo) obj;
                statement.getClass();
                statement.bindLong(1, appWidgetInfo.id);
                statement.bindLong(2, appWidgetInfo.widgetId);
                String userId = appWidgetInfo.userId;
                // A null userId or deviceId goes to OooOO0o on that placeholder index instead of
                // bindText, which the other widget columns never do.
                if (userId == null) {
                    statement.OooOO0o(3);
                } else {
                    statement.bindText(3, userId);
                }
                String deviceId = appWidgetInfo.deviceId;
                if (deviceId == null) {
                    statement.OooOO0o(4);
                } else {
                    statement.bindText(4, deviceId);
                }
                statement.bindLong(5, appWidgetInfo.widgetType);
                return;
        }
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `rr_device_order` (`homeId`,`type`,`source`,`did`,`order`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `rr_home` (`uid`,`id`,`name`,`tuyaHomeId`,`rrHomeId`) VALUES (?,?,?,?,?)";
            case 2:
                // nullif turns an id of 0 into NULL: an entity with id 0 inserts NULL for id,
                // while id 7 inserts 7. The widget query handles its id the same way.
                return "INSERT OR ABORT INTO `rr_marketing_count` (`id`,`uid`,`mid`,`total`,`lastShowTime`) VALUES (nullif(?, 0),?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `rr_category` (`uid`,`cardspec`,`code`,`displayName`,`iconUrl`,`minVersion`,`id`) VALUES (?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `rr_scene` (`id`,`rrHomeId`,`name`,`enabled`,`paramJson`,`extra`,`type`) VALUES (?,?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `AppWidgetDevice` (`id`,`widgetId`,`userId`,`deviceId`,`widgetType`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    /**
     * Accepts any int; values outside 0 to 4 act as the widget-device case.
     */
    public MultiEntityInsertAdapter(int i) {
        super();
        this.kind = i;
    }
}
