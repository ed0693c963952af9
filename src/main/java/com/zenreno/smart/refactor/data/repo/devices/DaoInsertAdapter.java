/*
 * Binds a SceneEntity into one INSERT OR REPLACE on the rr_scene table for Room. The constructor
 * accepts kind 1 and no other value.
 */
package com.zenreno.smart.refactor.data.repo.devices;

import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.SceneEntity;

/**
 * Room insert adapter for DAO tables that DeviceInsertAdapter does not cover. kind 1: rr_scene
 * rows (SceneEntity) of a SceneDaoImpl.
 */
public final class DaoInsertAdapter extends androidx.room.EntityInsertAdapter {
    public final int kind;
    public final Object dao;

    public DaoInsertAdapter(Object dao, int kind) {
        // Any other kind throws at construction, so createQuery and bind only ever run for kind 1.
        if (kind != 1) {
            throw new IllegalArgumentException("unknown insert adapter kind " + kind);
        }
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one replaces it instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `rr_scene` (`id`,`rrHomeId`,`name`,`enabled`,`paramJson`,`extra`,`type`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        SceneEntity entity = (SceneEntity) obj;
        // Placeholders are 1-based and follow the column order in createQuery. For example,
        // enabled true is bound at position 4 as 1, and false as 0.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getRrHomeId());
        statement.bindText(3, entity.getName());
        statement.bindLong(4, entity.getEnabled() ? 1L : 0L);
        statement.bindText(5, entity.getParamJson());
        statement.bindText(6, entity.getExtra());
        statement.bindText(7, entity.getType());
    }
}
