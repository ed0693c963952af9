/*
 * Builds one data-access implementation per call. The kind is picked by an index fixed at
 * construction, and each object is wired to the database given to the constructor. As a Function0,
 * it lets callers put off creation until invoke runs, and every call returns a new object rather
 * than a cached one.
 */
package app.data.factory;

import com.zenreno.smart.refactor.data.database.RRAppDatabase_Impl;
import com.zenreno.smart.refactor.data.repo.devices.DeviceDaoImpl;
import com.zenreno.smart.refactor.data.repo.home.HomeDaoImpl;
import com.zenreno.smart.refactor.data.repo.marketing.MarketingCountDaoImpl;
import com.zenreno.smart.refactor.data.repo.product.ProductDaoImpl;
import com.zenreno.smart.refactor.data.repo.scene.SceneDaoImpl;

import kotlin.jvm.functions.Function0;

public final class RepositoryFactory implements Function0 {
    public final int index;
    public final RRAppDatabase_Impl database;

    public RepositoryFactory(RRAppDatabase_Impl database, int index) {
        this.index = index;
        this.database = database;
    }

    // Creates the implementation selected by index on the given database.
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return new HomeDaoImpl(database);
            case 1:
                return new DeviceDaoImpl(database);
            case 2:
                return new SceneDaoImpl(database);
            case 3:
                return new ProductDaoImpl(database);
            // Any index outside 0 to 3, negative values included, ends up here, so an unexpected
            // index gives a MarketingCountDaoImpl instead of failing.
            default:
                return new MarketingCountDaoImpl(database);
        }
    }
}
