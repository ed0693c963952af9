/*
 * Runs one of the DAO's two bulk insert adapters on the connection it is invoked with, passing the
 * whole stored entity list in a single insert call. Mode 0 selects __insertAdapter_1 and any other
 * value selects __insertAdapter; the result is always Unit.
 */
package com.zenreno.smart.refactor.data.repo.scene;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SceneInsertAction implements Function1 {

    public final int mode;
    public final SceneDaoImpl dao;
    public final List entities;

    public SceneInsertAction(SceneDaoImpl sceneDaoImpl, List sceneEntities, int i) {
        this.mode = i;
        this.dao = sceneDaoImpl;
        this.entities = sceneEntities;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The argument must be a SQLiteConnection, because anything else fails this cast before
        // either adapter runs.
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                connection.getClass();
                this.dao.__insertAdapter_1.insert(connection, (Iterable) this.entities);
                break;
            default:
                connection.getClass();
                this.dao.__insertAdapter.insert(connection, (Iterable) this.entities);
                break;
        }
        return Unit.INSTANCE;
    }
}
