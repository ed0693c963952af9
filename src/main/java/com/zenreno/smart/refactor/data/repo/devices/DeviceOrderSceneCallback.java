/*
 * Holds two home-wide operations behind one callable that takes a SQLiteConnection: deleting a
 * home's stored device order for one sort type, and loading all scene relation rows of a home.
 * Each constructor fixes the variant and the type stored in argument, which invoke casts back.
 * Both branches close their statement in a finally block.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.DeviceSortType;
import com.zenreno.smart.refactor.data.models.SceneOrderEntity;
import com.zenreno.smart.refactor.data.repo.scene.SceneDaoImpl;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceOrderSceneCallback implements Function1 {
    // 0: delete the device order of a home, otherwise: load all scene relations of a home
    public final int variant;
    /**
     * Bound as the home filter in both statements, though the two tables name that column
     * differently.
     */
    public final long homeId;
    public final Object argument;

    /**
     * Builds variant 0 and stores the sort type as argument.
     */
    public DeviceOrderSceneCallback(long homeId, DeviceDaoImpl deviceDaoImpl, DeviceSortType sortType) {
        this.variant = 0;
        this.homeId = homeId;
        this.argument = sortType;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.variant) {
            case 0:
                long orderHomeId = this.homeId;
                DeviceSortType sortType = (DeviceSortType) this.argument;
                SQLiteConnection connection = (SQLiteConnection) input;
                // The order table filters on a column named homeId, while the relation table in
                // the other branch uses rrHomeId.
                SQLiteStatement statement = connection.prepare("delete from rr_device_order where homeId=? and type=?");
                try {
                    statement.bindLong(1, orderHomeId);
                    // Only HOME binds a type and runs the delete. Any other sort type throws
                    // NoWhenBranchMatchedException before step, and the finally block still closes
                    // the statement. A null sortType makes the switch itself throw
                    // NullPointerException.
                    switch (sortType) {
                        case HOME:
                            statement.bindText(2, "HOME");
                            statement.step();
                            return Unit.INSTANCE;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } finally {
                    statement.close();
                }
            default:
                long sceneHomeId = this.homeId;
                SceneDaoImpl sceneDaoImpl = (SceneDaoImpl) this.argument;
                SQLiteConnection sceneConnection = (SQLiteConnection) input;
                // Filters by home only, so the list holds the relation rows of every device in the
                // home, or is empty when there are none.
                SQLiteStatement sceneStatement = sceneConnection.prepare("select * from rr_scene_device_relation where rrHomeId=?");
                try {
                    sceneStatement.bindLong(1, sceneHomeId);
                    int homeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sceneStatement, "rrHomeId");
                    int duidIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sceneStatement, "duid");
                    int sceneIdsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sceneStatement, "sceneIds");
                    ArrayList relations = new ArrayList();
                    while (sceneStatement.step()) {
                        relations.add(new SceneOrderEntity(sceneStatement.getLong(homeIdIndex), sceneStatement.getText(duidIndex), sceneDaoImpl.__typeConverter.getSceneIdsFromString(sceneStatement.getText(sceneIdsIndex))));
                    }
                    return relations;
                } finally {
                    sceneStatement.close();
                }
        }
    }

    /**
     * Builds variant 1. invoke sends every variant other than 0 to the relation branch, which
     * casts argument to SceneDaoImpl.
     */
    public DeviceOrderSceneCallback(long homeId, SceneDaoImpl sceneDaoImpl) {
        this.variant = 1;
        this.homeId = homeId;
        this.argument = sceneDaoImpl;
    }
}
