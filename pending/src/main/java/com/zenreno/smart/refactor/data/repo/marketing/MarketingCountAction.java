/*
 * Runs one write of a single MarketingCountEntity against an open SQLite connection, as a callback
 * that receives the connection as its argument. The classId chosen at construction decides whether
 * the entity goes through the insert adapter or the update adapter held by the given
 * MarketingCountDaoImpl.
 */
package com.zenreno.smart.refactor.data.repo.marketing;

import androidx.sqlite.SQLiteConnection;

import com.zenreno.smart.refactor.data.models.MarketingCountEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MarketingCountAction implements Function1 {

    public final int classId;
    public final MarketingCountDaoImpl dao;
    public final MarketingCountEntity entity;

    public MarketingCountAction(MarketingCountDaoImpl marketingCountDaoImpl,
                                MarketingCountEntity marketingCountEntity,
                                int i) {
        this.classId = i;
        this.dao = marketingCountDaoImpl;
        this.entity = marketingCountEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Only 0 selects insert; every other classId value falls through to the update adapter.
        switch (classId) {
            case 0:
                this.dao.__insertAdapterOfMarketingCountEntity.insert(connection, this.entity);
                break;
            default:
                this.dao.__updateAdapterOfMarketingCountEntity.handle(connection, this.entity);
                break;
        }
        return Unit.INSTANCE;
    }
}
